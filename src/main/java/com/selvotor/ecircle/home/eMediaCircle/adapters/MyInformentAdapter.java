/*
 * Shows a list of media entries, one row each with a thumbnail, a shortened subtitle, the source,
 * the view count and the creation time. The list can be replaced by setList, extended by addAll or
 * have one entry's count raised by setNotify, and each change calls notifyDataSetChanged. Rows are
 * recycled through a ViewHolder whose views ButterKnife binds once per inflated row.
 */
package com.selvotor.ecircle.home.eMediaCircle.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentAdapter.BaseAdapters;
import com.selvotor.ecircle.home.eMediaCircle.beans.MediaListBean;
import com.selvotor.ecircle.utils.ToolUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class MyInformentAdapter extends BaseAdapters {

    private Context mContext;
    private List<MediaListBean.ContentBean> datas;

    /**
     * The list is kept by reference. It may be null, which getCount treats as empty.
     */
    public MyInformentAdapter(Context mContext, List<MediaListBean.ContentBean> list) {
        this.mContext = mContext;
        this.datas = list;
    }

    /**
     * Raises one entry's view count only when NumberUtils reports the text as a number, so "9"
     * becomes "10". Otherwise the text stays as it is, and the redraw happens either way.
     */
    public void setNotify(int position) {
        String listPvs = datas.get(position).getPvs();
        if (NumberUtils.isNumber(listPvs)) {
            int pvsInt = Integer.valueOf(listPvs);
            datas.get(position).setPvs(String.valueOf(pvsInt + 1));
        }
        this.notifyDataSetChanged();
    }

    /**
     * Swaps in the caller's list itself rather than a copy, so later edits to that list show after
     * the next notification.
     */
    public void setList(List<MediaListBean.ContentBean> list) {
        datas = list;
        this.notifyDataSetChanged();
    }

    public void addAll(List<MediaListBean.ContentBean> list) {
        // Null input is ignored without a redraw.
        if (list != null) {
            datas.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view draws nothing.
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
        ViewHolder holder;
        // A new row is inflated and bound only when no recycled row is passed in. Otherwise the
        // holder comes from the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.informent_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String subtitle = datas.get(position).getSubtitle();
        // The content text shows a non-empty subtitle shortened by cutStrEl2 with 44, and is
        // cleared otherwise.
        if (!TextUtils.isEmpty(subtitle)) {
            holder.textViewContent.setText(ToolUtil.cutStrEl2(subtitle, 44));
        } else {
            holder.textViewContent.setText("");
        }
        holder.textViewNewspaper.setText(datas.get(position).getSource());
        holder.textViewNumber.setText(datas.get(position).getPvs());
        holder.textViewTime.setText(datas.get(position).getCreatetime());
        // The thumbnail string goes straight to the shared ImageLoader, which loads it into the
        // reused ImageView.
        String thumbnail = datas.get(position).getThumbnail();
        ImageLoader.getInstance().displayImage(thumbnail, holder.imageViewInformation);
        return convertView;
    }


    static class ViewHolder {

        @Bind(R.id.imageView_information)
        ImageView imageViewInformation;
        @Bind(R.id.textView_content)
        TextView textViewContent;
        @Bind(R.id.textView_newspaper)
        TextView textViewNewspaper;
        @Bind(R.id.textView_number)
        TextView textViewNumber;
        @Bind(R.id.textView_time)
        TextView textViewTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
