/*
 * Shows a draft's endorsement records in two-line rows: the title joins the endorser and the
 * endorsee after their labels, and the detail line shows the endorsement date after its label. A
 * null list counts as empty.
 */
package com.selvotor.ecircle.epay.financing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.epay.financing.bean.DraftDetailBean;

import java.util.List;

/**
 * The draft's endorsements: endorser and endorsee, then the date.
 */
public class DraftBackAdapter extends BaseAdapter {
    private Context mContext;
    private List<DraftDetailBean.ContentBean.EndorsementsBean> datas;

    public DraftBackAdapter(Context mContext, List<DraftDetailBean.ContentBean.EndorsementsBean> datas) {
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
            // Views are looked up by id on every call; no holder is cached.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_title_detail, parent, false);
        }
        // Example: endorser A and endorsee B give "背书人：A  被背书人：B"; a null value is concatenated as
        // the text "null".
        DraftDetailBean.ContentBean.EndorsementsBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.row_title)).setText("背书人：" + bean.getEndorser() + "  被背书人：" + bean.getEndorsee());
        ((TextView) convertView.findViewById(R.id.row_detail)).setText("背书日期：" + bean.getDate());
        return convertView;
    }
}
