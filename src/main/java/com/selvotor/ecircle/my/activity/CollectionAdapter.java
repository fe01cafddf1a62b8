/*
 * Binds a list of string maps, one per collected item, to rows showing title, source, creation
 * time, an optional picture and a checkbox. Callers replace the data through refreshData and set
 * the public flag to show or hide the checkbox on every row. Each checkbox is ticked only when its
 * map's "flag" entry equals "true". Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentAdapter.BaseAdapters;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionAdapter extends BaseAdapters {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<HashMap<String, String>> hashList;
	/**
	 * Shared field overwritten on each getView call, so it only ever holds the holder of the row
	 * being bound.
	 */
	ViewHolder viewHolder = null;
    public boolean flag = false;// 控制CheckBox的显示状态
    
	public CollectionAdapter(Context context, ArrayList<HashMap<String, String>> hashList) {
    	this.context = context;
    	this.hashList = hashList;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null list keeps the current data, but the list still redraws.
	 */
	public void refreshData(ArrayList<HashMap<String,String>> list){
		if(list!=null){
			this.hashList=list;
		}
		
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return hashList== null ? 0 : hashList.size();
	}

	@Override
	public Object getItem(int position) {
		return hashList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.collection_list_item, null);
	        viewHolder = new ViewHolder();
	        viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
	        viewHolder.collectionItemImg=(ImageView) convertView.findViewById(R.id.collection_itemImg);
	        viewHolder.collectionItemTitle=(TextView) convertView.findViewById(R.id.collection_itemTitle);
	        viewHolder.collectionItemSource=(TextView) convertView.findViewById(R.id.collection_itemSource);
	        viewHolder.collectionItemTime=(TextView) convertView.findViewById(R.id.collection_itemTime);
	        convertView.setTag(viewHolder);
	        
	    } else {
	    	// A recycled row reuses the holder saved in its tag, which avoids repeating the
	    	// findViewById lookups.
	    	viewHolder = (ViewHolder) convertView.getTag();
	    }
	    viewHolder.collectionItemTitle.setText(hashList.get(position).get("title").toString());
		viewHolder.collectionItemSource.setText(hashList.get(position).get("source").toString());
		viewHolder.collectionItemTime.setText(hashList.get(position).get("createtime").toString());
				String pic = hashList.get(position).get("pic");
				// With a null or empty pic no load starts, so a recycled row keeps whatever image
				// it showed before.
				if (!TextUtils.isEmpty(pic)) {
					ImageLoader.getInstance().displayImage(pic, viewHolder.collectionItemImg);
				}
	    
		// CheckBox选中状态
		// 取得checkbox的选中状态
		viewHolder.checkbox.setChecked((hashList.get(position).get("flag").equals("true")));
		// Both branches set visibility, because a recycled row still carries its previous
		// visibility.
		if (!flag) {
			viewHolder.checkbox.setVisibility(View.GONE);
		} else {
			viewHolder.checkbox.setVisibility(View.VISIBLE);
		}
	 	
	    return convertView;
	}
	public class ViewHolder{
		ImageView collectionItemImg;
		TextView collectionItemTitle;
		TextView collectionItemTime;
		TextView collectionItemSource;
		CheckBox checkbox;
		
	}
}
