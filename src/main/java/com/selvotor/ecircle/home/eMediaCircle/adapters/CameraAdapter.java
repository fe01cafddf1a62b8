/*
 * Backs a list of video entries with a BaseAdapter. The caller's list is held by reference and
 * changed in place by clear, addAll and setNotify, and each change calls notifyDataSetChanged so
 * the attached list view redraws. getView fills one row per entry with its thumbnail, title,
 * creation time and view count, reusing rows through a holder stored in the row's tag.
 */
package com.selvotor.ecircle.home.eMediaCircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.eMediaCircle.beans.VideoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CameraAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * The given list is kept, not copied, so it must be non-null and mutable for clear and addAll
     * to work.
     */
    public CameraAdapter(Context context, List<VideoBean.ContentBean> list) {
        this.mContext = context;
        this.list = list;
    }

    private List<VideoBean.ContentBean> list;

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and triggers no redraw.
     */
    public void addAll(List<VideoBean.ContentBean> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }


    /**
     * Raises one entry's view-count text by one, so "41" becomes "42". The text must parse as a
     * long.
     */
    public void setNotify(int position) {
        long listPvs = Long.valueOf(list.get(position).getPvs());
        list.get(position).setPvs(String.valueOf(listPvs + 1));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever entries are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated, and its holder stored as the tag, only when no recycled row is
        // passed in. A recycled row reuses its holder, so every field below is set again to
        // overwrite the previous entry's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.camera_items, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(list.get(position).getThumbnail(), viewHolder.imageView_start);

        viewHolder.textView_title.setText(list.get(position).getTitle());
        viewHolder.textView_time.setText(list.get(position).getCreatetime());
        viewHolder.textView_number.setText(list.get(position).getPvs());
        return convertView;
    }

    class ViewHolder {
        ImageView imageView_start;
        TextView textView_title;
        TextView textView_time;
        TextView textView_number;

        public ViewHolder(View view) {
            imageView_start = (ImageView) view.findViewById(R.id.imageView_start);
            textView_title = (TextView) view.findViewById(R.id.textView_title);
            textView_time = (TextView) view.findViewById(R.id.textView_time);
            textView_number = (TextView) view.findViewById(R.id.textView_number);
        }
    }
}
