/*
 * Binds a list of DQInfo.ContentBean entries to rows of the head_f_xv layout. getView inflates a
 * row once and keeps its child views in a ViewHolder stored as the view's tag. Recycled rows then
 * skip the view lookups and only have their text, image and status styling rewritten. Each row's
 * status string picks one of three looks for the timer area: a countdown, an in-progress label or
 * a greyed finished label.
 */
package com.selvotor.ecircle.home.DqActivity.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.DqActivity.model.DQInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 描述： 首页XV的列表
 */
public class AllClassifyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is shared with the caller rather than copied here. getCount treats null as empty,
     * while getItem and getView index into it directly.
     */
    public List<DQInfo.ContentBean> list;
    private Boolean show;

    public AllClassifyListAdapter(Context context, List<DQInfo.ContentBean> list, Boolean show) {
        this.context = context;
        this.list = list;
        this.show = show;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no positions are requested.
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
        ViewHolder holder = null;
        // Only a fresh inflation looks up child views; a recycled convertView already carries its
        // ViewHolder in the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.head_f_xv, null);
            holder.task_img = (ImageView) convertView.findViewById(R.id.task_img);
            holder.task_titile = (TextView) convertView.findViewById(R.id.task_titile);
            holder.task_minute = (TextView) convertView.findViewById(R.id.task_minute);
            holder.task_city = (TextView) convertView.findViewById(R.id.task_city);
            holder.task_text = (TextView) convertView.findViewById(R.id.task_text);
            holder.task_time = (TextView) convertView.findViewById(R.id.task_time);
            holder.task_content = (TextView) convertView.findViewById(R.id.task_content);
            holder.task_money = (TextView) convertView.findViewById(R.id.task_money);
            holder.task_province = (TextView) convertView.findViewById(R.id.task_province);
            holder.task_town = (TextView) convertView.findViewById(R.id.task_town);
            holder.task_timing = (ImageView) convertView.findViewById(R.id.task_timing);
            // Storing the holder as the tag is what lets the else branch recover the same child
            // references when this row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The shared ImageLoader singleton fills task_img from the headimg URL asynchronously, so
        // the row is returned before the image arrives.
        ImageLoader.getInstance().displayImage(list.get(position).getHeadimg(),
                holder.task_img);

        holder.task_titile.setText(list.get(position).getName());

        holder.task_minute.setText(list.get(position).getCreate_time());
        holder.task_city.setText(list.get(position).getAuth_city());

        // Each branch rewrites task_text, its color and the timing background, because a recycled
        // row may still show the previous item's status. A status matching none of the three
        // strings leaves those views as the recycled row had them.
        switch (list.get(position).getStatus()) {
            case "待定中":
                holder.task_time.setVisibility(View.VISIBLE);
                holder.task_text.setText("距截止还有");
                // Builds the countdown from last_time; for example, day 2 and hour 5 give "2天5小时".
                holder.task_time.setText(list.get(position).getLast_time().getDay()
                        + "天"
                        + list.get(position).getLast_time().getHour() + "小时");
                holder.task_time.setTextColor(Color.parseColor("#ffffffff"));
                holder.task_text.setTextColor(Color.parseColor("#ffffffff"));
                holder.task_timing.setBackgroundResource(R.drawable.wait_time);
                break;
            case "进行中":
                holder.task_time.setVisibility(View.GONE);
                holder.task_text.setText("进行中");
                holder.task_text.setTextColor(Color.parseColor("#ffffffff"));
                holder.task_time.setVisibility(View.GONE);
                holder.task_timing.setBackgroundResource(R.drawable.wait_center);
                break;
            case "已完成":
                holder.task_text.setText("已完成");
                holder.task_text.setTextColor(Color.parseColor("#808080"));
                holder.task_timing.setBackgroundResource(R.drawable.wait_finish);
                holder.task_time.setVisibility(View.GONE);
                break;
        }

        holder.task_content.setText(list.get(position).getTitle());
        // Prefixes the budget with a yuan sign and a space; for example, a budget of 300 shows "¥
        // 300".
        holder.task_money.setText("¥ " + list.get(position).getBudget());
        // Province and city are joined with no separator after the fixed label.
        holder.task_town.setText("任务地区："+list.get(position).getProvince() + list.get(position).getCity());

        return convertView;
    }

    /**
     * Caches the child views of one inflated row so getView can refill them without searching the
     * view tree again.
     */
    class ViewHolder {
        ImageView task_img, task_timing;
        TextView task_titile, task_minute, task_city, task_text,
                task_time, task_content, task_money, task_province, task_town;
    }
}
