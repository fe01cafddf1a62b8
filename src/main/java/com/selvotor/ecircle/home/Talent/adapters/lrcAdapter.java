/*
 * Fills a list of certificate rows, each showing a labelled certificate name, a labelled
 * certificate number and a description. Like ResumeWorkAdapter, it accepts one of two
 * certificate-bean list types through constructors with swapped argument order. getCount and
 * getView prefer lists over lists2.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.PersonResumeModel;
import com.selvotor.ecircle.my.model.ResumeInfo;

import java.util.List;

public class lrcAdapter extends BaseAdapter {
    private List<PersonResumeModel.ContentBean.CertsBean> lists;
    private List<ResumeInfo.ContentBean.CertsBean> lists2;
    private Context context;

    public lrcAdapter(Context context, List<PersonResumeModel.ContentBean.CertsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public lrcAdapter(List<ResumeInfo.ContentBean.CertsBean> lists2, Context context) {
        this.context = context;
        this.lists2 = lists2;
    }

    @Override
    public int getCount() {
        // Yields 0 when neither list is set, for example when a null list was passed in.
        return lists!=null?lists.size():(lists2!=null?lists2.size():0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled rows reuse the three TextViews cached on the tag, so only new rows pay for
        // inflation and lookups.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lrc,null);
            viewHolder.lceName = (TextView) convertView.findViewById(R.id.lceName);
            viewHolder.lceNum = (TextView)convertView.findViewById(R.id.lceNum);
            viewHolder.applyContent = (TextView)convertView.findViewById(R.id.applyContent);
            convertView.setTag(viewHolder);
            }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        if (lists != null){
            // The Chinese prefixes are fixed labels meaning certificate name and certificate
            // number. A null bean field is appended as the text "null".
            viewHolder.lceName.setText("证书名称 | "+lists.get(position).getCertname());
            viewHolder.lceNum.setText("证书编号 "+lists.get(position).getCode());
            viewHolder.applyContent.setText(lists.get(position).getDescription());
        }else if (lists2!=null){
            viewHolder.lceName.setText("证书名称 | "+lists2.get(position).getCertname());
            viewHolder.lceNum.setText("证书编号 "+lists2.get(position).getCode());
            viewHolder.applyContent.setText(lists2.get(position).getDescription());
        }
        return convertView;
    }
    static class ViewHolder{
        TextView lceName,lceNum,applyContent;
    }
}
