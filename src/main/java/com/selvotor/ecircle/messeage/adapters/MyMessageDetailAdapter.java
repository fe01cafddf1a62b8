/*
 * Feeds a ListView from a list of message beans, one reused title-and-detail row per message.
 */
package com.selvotor.ecircle.messeage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.messeage.beans.MessageDetailBean;

import java.util.List;

/**
 * Messages of one category: title, then text and time.
 */
public class MyMessageDetailAdapter extends BaseAdapter {
    private Context context;
    private List<MessageDetailBean.ContentBean> list;

    public MyMessageDetailAdapter(Context context, List<MessageDetailBean.ContentBean> list) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show only after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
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
            // Passing parent with attach false lets the row take the list's layout params while
            // the ListView does the attaching itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_title_detail, parent, false);
        }
        MessageDetailBean.ContentBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.row_detail)).setText(bean.getContent() + "\n" + bean.getCreatetime());
        return convertView;
    }
}
