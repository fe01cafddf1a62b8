package com.selvotor.ecircle.messeage.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.messeage.beans.MessageBean;
import com.selvotor.ecircle.messeage.interfaces.DeleteCallBack;

import java.util.List;

/**
 * Message categories: name with its unread count, the latest message, and a delete button that
 * hands the row position to the DeleteCallBack; a swipe on the row shows it (SilderListView).
 * getItemId is the position, which Message_F uses as the index into its list.
 */
public class MyMessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageBean.ContentBean.MsgsummaryBean> list;
    private DeleteCallBack deleteCallBack;

    public MyMessageAdapter(Context context, List<MessageBean.ContentBean.MsgsummaryBean> list, DeleteCallBack deleteCallBack) {
        this.context = context;
        this.list = list;
        this.deleteCallBack = deleteCallBack;
    }

    public void initData(List<MessageBean.ContentBean.MsgsummaryBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_title_detail, parent, false);
            TextView delete = (TextView) convertView.findViewById(R.id.row_action);
            delete.setText("删除");
        }
        MessageBean.ContentBean.MsgsummaryBean bean = list.get(position);
        String unread = bean.getUnreadnum();
        boolean hasUnread = !TextUtils.isEmpty(unread) && !unread.equals("0");
        ((TextView) convertView.findViewById(R.id.row_title)).setText(hasUnread ? bean.getName() + " (" + unread + ")" : bean.getName());
        ((TextView) convertView.findViewById(R.id.row_detail)).setText(bean.getContent());
        // A reused row comes with its swipe undone, so no other category shows its delete button.
        convertView.findViewById(R.id.row_action).setVisibility(View.GONE);
        convertView.findViewById(R.id.row_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCallBack.deleteCallBack(position);
            }
        });
        return convertView;
    }
}
