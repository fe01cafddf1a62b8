/*
 * Fills a list of work-experience rows for a résumé from one of two job-bean list types, chosen by
 * which constructor was used. Only one list field is set per instance, and getCount and getView
 * both check lists first and fall back to list2, so the two types never mix. getView inflates
 * item_resumework only for new rows and caches their four TextViews in a ViewHolder on the view's
 * tag. It then writes the industry and enterprise, the dates, the position and the description.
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
import com.selvotor.ecircle.utils.ToolUtil;

import java.util.List;

/**
 * 简历的工作经历
 */
public class ResumeWorkAdapter extends BaseAdapter{
    private Context context;
    private List<PersonResumeModel.ContentBean.JobsBean> lists;
    private List<ResumeInfo.ContentBean.JobsBean> list2;
    /**
     * The two constructors take the same arguments in swapped order because both List types erase
     * to List, so overloading on the element type alone would clash. Each constructor leaves the
     * other list null.
     */
    public ResumeWorkAdapter(Context context, List<PersonResumeModel.ContentBean.JobsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    public ResumeWorkAdapter(List<ResumeInfo.ContentBean.JobsBean> list2, Context context) {
        this.context = context;
        this.list2 = list2;
    }

    @Override
    public int getCount() {
        // Returns 0 when neither list was given, for example a null list passed to either
        // constructor, so the view shows no rows instead of throwing.
        return lists!=null?lists.size():(list2!=null?list2.size():0);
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
        // A new row is inflated only when the ListView has no recycled view. Otherwise the holder
        // stored by setTag is reused, which keeps findViewById calls out of scrolling.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_resumework,null);
            viewHolder.companyName = (TextView)convertView.findViewById(R.id.companyName);
            viewHolder.companyTime = (TextView)convertView.findViewById(R.id.companyTime);
            viewHolder.workName = (TextView)convertView.findViewById(R.id.workName);
            viewHolder.workContent = (TextView)convertView.findViewById(R.id.workContent);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
            if (lists!=null){
                PersonResumeModel.ContentBean.JobsBean jobsBean = lists.get(position);
                viewHolder.companyName.setText(ToolUtil.cutStrEl(jobsBean.getIndustry()+" | "+jobsBean.getEnterprise(),28));
                // Start and end dates are joined with a hyphen exactly as the bean returns them. A
                // null field appears as the text "null" through string concatenation.
                viewHolder.companyTime.setText(jobsBean.getStartdate()+"-"+jobsBean.getEnddate());
                viewHolder.workName.setText(jobsBean.getPosition());
                viewHolder.workContent.setText(jobsBean.getDescription());
            }else if (list2!=null){
                ResumeInfo.ContentBean.JobsBean jobsBean = list2.get(position);
                viewHolder.companyName.setText(ToolUtil.cutStrEl(jobsBean.getIndustry()+" | "+jobsBean.getEnterprise(),28));
                viewHolder.companyTime.setText(jobsBean.getStartdate()+"-"+jobsBean.getEnddate());
                viewHolder.workName.setText(jobsBean.getPosition());
                viewHolder.workContent.setText(jobsBean.getDescription());
            }
        return convertView;
    }
    static class  ViewHolder{
        TextView companyName,companyTime,workName,workContent;
    }
}
