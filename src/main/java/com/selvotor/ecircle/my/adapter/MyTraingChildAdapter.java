/*
 * Feeds a ListView from one category's course list, reusing a single-text row per course.
 */
package com.selvotor.ecircle.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.my.model.TrainModel;
import com.selvotor.ecircle.utils.ViewHolder;

import java.util.List;

/**
 * The courses of one training category, one name per row. getItemId returns the position,
 * which MyTraingAdapter uses as the index into the category's list.
 */
public class MyTraingChildAdapter extends BaseAdapter {
    private Context context;
    private List<TrainModel.ContentBean.ListBean> list;

    public MyTraingChildAdapter(Context context, List<TrainModel.ContentBean.ListBean> list) {
        this.context = context;
        // Kept by reference, not copied; the adapter has no way to swap it, so edits to it show
        // after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so the adapter can be set before the data arrives and the
        // list then asks for no items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Attach false: the list attaches the row itself, and attaching here as well would
            // throw.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_plain_text, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.row_text);
        name.setText(list.get(position).getName());
        return convertView;
    }
}
