/*
 * Backs a list with one text row per ResultModel, showing its name; a null list counts as zero
 * rows.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.model.ResultModel;

import java.util.List;

/**
 * Rows of EtalentListviewDialog: one name per row.
 */
public class DialogAdapter extends BaseAdapter {
    private List<ResultModel> lists;
    private Context context;

    public DialogAdapter(List<ResultModel> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes the list is non-null, which holds because a list view only
        // asks for positions below getCount.
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and the inflated layout's root must be a TextView,
        // because the row is cast to one when its text is set.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_plain_text, parent, false);
        }
        ((TextView) convertView).setText(lists.get(position).getName());
        return convertView;
    }
}
