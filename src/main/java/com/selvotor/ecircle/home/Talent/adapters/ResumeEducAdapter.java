/*
 * Renders education entries from either a PersonResumeModel list or a ResumeInfo list into
 * item_resumeeducate rows. Each constructor sets one of the two lists. getCount and getView check
 * lists first and then lists2. Both branches fill the same five text views by the same rules: the
 * school is shortened, the dates are joined, and a separator is appended to the major.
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

public class ResumeEducAdapter extends BaseAdapter {

    private Context context;
    private List<PersonResumeModel.ContentBean.EducationsBean> lists;

    private List<ResumeInfo.ContentBean.EducationsBean> lists2;
    public ResumeEducAdapter(Context context, List<PersonResumeModel.ContentBean.EducationsBean> lists) {
        this.context = context;
        this.lists = lists;
    }
    /**
     * Context comes second here because both constructors take a Context and a List, and those
     * lists erase to the same type. The differing order is what keeps the two overloads distinct.
     */
    public ResumeEducAdapter(List<ResumeInfo.ContentBean.EducationsBean> lists2 , Context context) {
        this.context = context;
        this.lists2 = lists2;
    }

    @Override
    public int getCount() {
        // For example, lists with 2 entries gives 2 whatever lists2 holds; lists null and lists2
        // with 3 gives 3; both null gives 0.
        return lists != null ? lists.size() : lists2 != null ? lists2.size() : 0;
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
        ViewHolder holder = null;
        // The five text views are looked up once per inflated row and reused from the holder after
        // that.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_resumeeducate, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.degree = (TextView) convertView.findViewById(R.id.degree);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.major = (TextView) convertView.findViewById(R.id.major);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (lists != null) {
            PersonResumeModel.ContentBean.EducationsBean model = lists.get(position);
            // The school name goes through ToolUtil.cutStrEl with a limit of 24 before display.
            holder.name.setText(ToolUtil.cutStrEl(model.getSchool(), 24));
            // The start and end values are joined by a hyphen as given, so start A and end B show
            // as A-B.
            holder.time.setText(model.getStartdate() + "-" + model.getEnddate());
            holder.degree.setText(model.getDegree());
            // A bar padded with two spaces on each side is appended to the major, so a major X
            // shows as "X  |  ".
            holder.major.setText(model.getMajor() + "  |  ");
            holder.content.setText(model.getExperience());

        } else if (lists2 != null) {
            ResumeInfo.ContentBean.EducationsBean bean = lists2.get(position);
            // This branch applies the same display rules as the one above to ResumeInfo beans.
            holder.name.setText(ToolUtil.cutStrEl(bean.getSchool(), 24));
            holder.time.setText(bean.getStartdate() + "-" + bean.getEnddate());
            holder.degree.setText(bean.getDegree());
            holder.major.setText(bean.getMajor() + "  |  ");
            holder.content.setText(bean.getExperience());
        }
        return convertView;
    }
    static class ViewHolder {
        TextView name;
        TextView time;
        TextView degree;
        TextView major;
        TextView content;
    }
}
