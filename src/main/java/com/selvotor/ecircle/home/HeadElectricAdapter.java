/*
 * Binds each HeadElectricBean to a row built from the layout id given to the constructor, setting
 * the row's name text and image resource.
 */
package com.selvotor.ecircle.home;

import android.content.Context;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;

import java.util.List;

/**
 * 头部广播电台适配器
 */
public class HeadElectricAdapter extends CommentRecyclerAdapter<HeadElectricBean> {


  public HeadElectricAdapter(Context mContext, List<HeadElectricBean> mList, int layoutId) {
    super(mContext, mList, layoutId);
  }

  @Override
  public void convert(CommentViewHolder holder, HeadElectricBean item, int position) {
    // The holder's setters chain, so the text and the image are set in one expression.
    holder.setText(R.id.tv_head_electric, item.getElectricName())
        .setImageResource(R.id.iv_head_electric, item.getImageResouse());
  }
}
