/*
 * List adapter that shows each college as a thumbnail and a name. A row layout is inflated only
 * when the list passes in no view to reuse. The adapter keeps the caller's list by reference, so
 * changes to that list appear once the caller notifies the adapter.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.BusinessFirstModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Colleges of the business school tab: thumbnail and name. The fragment opens a tapped row
 * itself.
 */
public class BusinessAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount treats a null list as empty.
     */
    private List<BusinessFirstModel.ContentBean> lists;

    /**
     * tag: the one caller passes "less"; every row is shown the same way.
     */
    public BusinessAdapter(Context context, String tag, List<BusinessFirstModel.ContentBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old content until the lines below overwrite it, so every
            // field must be set for every row.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_image_title_detail, parent, false);
        }
        BusinessFirstModel.ContentBean bean = lists.get(position);
        // ImageLoader fills the row's image view from the thumbnail address asynchronously, so the
        // image can appear after the text.
        ImageLoader.getInstance().displayImage(bean.getThumbnail(), (ImageView) convertView.findViewById(R.id.row_image));
        ((TextView) convertView.findViewById(R.id.row_title)).setText(bean.getName());
        return convertView;
    }
}
