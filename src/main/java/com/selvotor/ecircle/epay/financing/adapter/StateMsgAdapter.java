/*
 * Lists the log entries of a StateMsgBean, one row each, with the prompt as the title and the
 * operation time as the detail. Both are passed through without labels or formatting, and a null
 * list counts as empty.
 */
package com.selvotor.ecircle.epay.financing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.epay.financing.bean.StateMsgBean;

import java.util.List;

/**
 * The order's state log: one step per row, its prompt and its time.
 */
public class StateMsgAdapter extends BaseAdapter {
    private Context mContext;
    private List<StateMsgBean.ContentBean.LogBean> datas;

    public StateMsgAdapter(Context mContext, List<StateMsgBean.ContentBean.LogBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Shares the row_title_detail layout with DraftBackAdapter; both fill row_title and
            // row_detail.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_title_detail, parent, false);
        }
        // Rows are filled in list order, so the order of the log in the data decides what appears
        // first.
        StateMsgBean.ContentBean.LogBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText(bean.getPrompt());
        ((TextView) convertView.findViewById(R.id.row_detail)).setText(bean.getOperationtime());
        return convertView;
    }
}
