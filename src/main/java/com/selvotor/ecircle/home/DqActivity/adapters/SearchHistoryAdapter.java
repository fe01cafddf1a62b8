/*
 * Shows at most the first three Dq_CityModel entries, each as a head_f_city_gv_item view
 * displaying the entry's value name. Views are inflated once, and their children are cached in a
 * ViewHolder tag for reuse.
 */
package com.selvotor.ecircle.home.DqActivity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private List<Dq_CityModel> listmodel;
	private Context mContext;

	public SearchHistoryAdapter(Context context, List<Dq_CityModel> listmodel) {
		this.mContext = context;
		this.listmodel = listmodel;
	}
	
	@Override
	public int getCount() {
		// Caps the row count at three. For example, five entries give 3 rows and two give 2, so
		// positions past index 2 are never requested.
		return listmodel.size()<3?listmodel.size():3;
	}

	@Override
	public Object getItem(int position) {
		
		return listmodel.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.head_f_city_gv_item, parent, false);
			holder.head_hot_lv_item = (LinearLayout) convertView
					.findViewById(R.id.head_hot_lv_item);
			// The container is made visible once at inflation, and recycled views keep that state.
			holder.head_hot_lv_item.setVisibility(View.VISIBLE);
			holder.head_hot_lv_tv = (TextView) convertView
					.findViewById(R.id.head_hot_lv_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
			// Runs for fresh and recycled views alike, so each reused row is relabeled for its
			// position.
			holder.head_hot_lv_tv.setText(listmodel.get(position).getValueName());
		return convertView;
	}

	private class ViewHolder {
		LinearLayout head_hot_lv_item;
		TextView head_hot_lv_tv;
	}
}
