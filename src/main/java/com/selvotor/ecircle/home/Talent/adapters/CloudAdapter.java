/*
 * Binds course entries from either a CloudModel direction list or a TalentModel direction list
 * into selecttrian_item rows. Each row shows a thumbnail, a name, study, collection and
 * application counts, and an introduction behind a bold label. The constructor stores only the
 * lists that are non-null. getCount and getView both prefer lists over lists2, so when both are
 * given, lists2 is ignored. Each branch shows one of the two RelativeLayout containers and hides
 * the other, and the two branches write the name to different title views.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.CloudModel;
import com.selvotor.ecircle.home.Talent.model.TalentModel;
import com.selvotor.ecircle.utils.ToolUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CloudAdapter extends BaseAdapter {

    private Context context;
    private List<CloudModel.ContentBean.DirectionBean> lists;
    private List<TalentModel.ContentBean.DirectionBean> lists2;
    private String has;
           

    public CloudAdapter(Context context,String has,List<CloudModel.ContentBean.DirectionBean> lists,List<TalentModel.ContentBean.DirectionBean> lists2) {
        this.context = context;
        this.has = has;
        // Skipping a null argument leaves the field null, which is how getCount and getView tell
        // that this source is absent.
        if (lists != null) {
            this.lists = lists;
        }
        if (lists2 != null) {
            this.lists2 = lists2;
        }
    }

    @Override
    public int getCount() {
        // For example, lists with 3 items and lists2 with 5 gives 3; lists null and lists2 with 5
        // gives 5; both null gives 0.
        return lists != null ? lists.size() : lists2 != null? lists2.size() : 0 ;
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
        // The holder caches all nine child views on first inflation, so recycled rows only rebind
        // data.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.selecttrian_item, null);
            holder.rltHas = (RelativeLayout) convertView.findViewById(R.id.rltHas);
            holder.rltNoHas = (RelativeLayout) convertView.findViewById(R.id.rltNoHas);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.studytext = (TextView) convertView.findViewById(R.id.studytext);
            holder.collecttext = (TextView) convertView.findViewById(R.id.collecttext);
            holder.registtext = (TextView) convertView.findViewById(R.id.registtext);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.title1 = (TextView) convertView.findViewById(R.id.title1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both containers get their visibility set on every bind, so a recycled row never keeps
        // the state from an earlier bind.
        if (lists != null) {
            holder.rltHas.setVisibility(View.VISIBLE);
            holder.rltNoHas.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(lists.get(position).getThumbnail(), holder.avatar);
            // The introduction goes through ToolUtil.cutStrEl with a limit of 100 and is appended
            // after the bold label. The whole string is then parsed by Html.fromHtml, so any
            // markup inside the introduction is interpreted too.
            holder.content.setText(Html.fromHtml("<b><tt>课程简介:</tt></b>"+ ToolUtil.cutStrEl(lists.get(position).getIntroduction(), 100)));
            holder.studytext.setText(lists.get(position).getStudynumber() + "人已学习");
            holder.collecttext.setText(lists.get(position).getCollectionnumber() + "人已收藏");
            holder.registtext.setText(lists.get(position).getApplicationnumber() + "人已报名");
            holder.title.setText(lists.get(position).getName());
        } else if (lists2 != null) {
            holder.rltHas.setVisibility(View.GONE);
            holder.rltNoHas.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(lists2.get(position).getThumbnail(), holder.avatar);
            holder.studytext.setText(lists2.get(position).getStudynumber() + "人已学习");
            holder.collecttext.setText(lists2.get(position).getCollectionnumber() + "人已收藏");
            holder.registtext.setText(lists2.get(position).getApplicationnumber() + "人已报名");
            // This branch writes the name to title1, while the lists branch writes it to title.
            holder.title1.setText(lists2.get(position).getName());
            holder.content.setText(Html.fromHtml("<b><tt>课程简介:</tt></b>"+ ToolUtil.cutStrEl(lists2.get(position).getIntroduction(), 100)));
        }

        return convertView;
    }
    static class ViewHolder {
        RelativeLayout rltHas;
        RelativeLayout rltNoHas;
        ImageView avatar;
        TextView content;
        TextView title;
        TextView title1;
        TextView studytext;
        TextView collecttext;
        TextView registtext;
    }
}
