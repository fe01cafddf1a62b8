/*
 * Binds each CategoryBean to one category chip in the release screen's list. The chip shows the
 * item's name, and its background and text color follow the item's selected flag.
 */
package com.selvotor.ecircle.home.agency.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.agency.beans.CategoryBean;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;

import java.util.List;

/**
 * 经纪发布页面的
 */

public class AgencyReleaseAdapter extends CommentRecyclerAdapter<CategoryBean> {
    private Context mContext;

    public AgencyReleaseAdapter(Context mContext, List<CategoryBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
    }

    @Override
    public void convert(CommentViewHolder holder, CategoryBean item, int position) {
        holder.setText(R.id.tv_category,item.getName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of an earlier item. Selected items get the blue drawable with white text;
        // unselected items get the red drawable with gray_666 text.
        if (item.isSelect()) {
            holder.setViewBackgroundResource(R.id.tv_category,R.drawable.login_btn_bg_blue)
                    .setTextColor(R.id.tv_category, ContextCompat.getColor(mContext,R.color.white));
        } else {
            holder.setViewBackgroundResource(R.id.tv_category,R.drawable.login_btn_unbg_red)
                    .setTextColor(R.id.tv_category, ContextCompat.getColor(mContext,R.color.gray_666));
        }
    }
}
