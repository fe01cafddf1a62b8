/*
 * Adapts one of two lists to single-TextView dialog rows: plain strings, or work-year beans whose
 * codename is the row text. The constructor that ran decides which list is set, and every method
 * tests lists first, so the string list wins whenever it is set.
 */
package com.selvotor.ecircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.my.model.ResumeModel;

import java.util.List;

/**
 * Rows of ListviewDialog: plain strings, or work-year beans shown by their codename. Each
 * constructor fills one of the two lists.
 */
public class DialoglistAdapter extends BaseAdapter {
    private Context context;
    private List<String> lists;
    private List<ResumeModel.ContentBean.WorkyearsBean> years;

    public DialoglistAdapter(List<String> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public DialoglistAdapter(Context context, List<ResumeModel.ContentBean.WorkyearsBean> years) {
        this.context = context;
        this.years = years;
    }

    @Override
    public int getCount() {
        // Example: built with three strings, lists is non-null and the count is 3; built with
        // beans, lists is null and years.size() is used instead.
        return lists != null ? lists.size() : years != null ? years.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists != null ? lists.get(position) : years.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root must itself be a TextView, because getView casts convertView
            // directly rather than finding a child by id.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_plain_text, parent, false);
        }
        ((TextView) convertView).setText(lists != null ? lists.get(position) : years.get(position).getCodename());
        return convertView;
    }
}
