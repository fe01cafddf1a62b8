/*
 * Fills one stop-list row with the company name, logo, a top marker and up to three label tags.
 * The logo path is first turned into a URL by ImageUtils, and the Universal Image Loader then
 * loads it into the icon view. Labels are shown in order, and a label only appears when every
 * earlier label is non-empty. Every path through the label code sets the visibility of all three
 * tag views.
 */
package com.selvotor.ecircle.home.stop.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.stop.beans.StopListBean;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyStopListAdapter extends CommentRecyclerAdapter<StopListBean.ContentBean.ListBean>{
    public MyStopListAdapter(Context mContext, List<StopListBean.ContentBean.ListBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(CommentViewHolder holder, StopListBean.ContentBean.ListBean item, int position) {
        holder
                .setText(R.id.tv_com_name, item .getName())
                .setImageByUrl(R.id.iv_com_icon, new CommentViewHolder.HolderImageLoader(item.getLogo()) {

                    @Override
                    public void displayImage(Context context, ImageView imageView, String imagePath) {
                        // Unlike the comment and product adapters, the raw logo path is passed
                        // through ImageUtils.getImageUrl before loading.
                        ImageLoader.getInstance().displayImage(ImageUtils.getInstance().getImageUrl(imagePath), imageView);
                    }
                });
        String isTop = item.getIstop();
        // Switching on a null String throws NullPointerException, so null is mapped to an empty
        // string that matches neither case.
        if (isTop ==  null) isTop = "";
        // Any value other than "0" or "1", including null, leaves tv_top's visibility as it
        // already was, so a reused row keeps the setting from its previous item.
        switch (isTop){
            case "0":
                holder.setViewVisibility(R.id.tv_top, View.GONE);
                break;
            case "1":
                holder.setViewVisibility(R.id.tv_top, View.VISIBLE);
                break;
        }
        String label1 = item.getLabel1();
        String label2 = item.getLabel2();
        String label3 = item.getLabel3();
        // Example: label1 "A", label2 "" and label3 "C" shows only tv_icons1 and hides the other
        // two, because label3 is only checked when label2 is non-empty.
        if (!TextUtils.isEmpty(label1)){
            holder
                    .setText(R.id.tv_icons1, item.getLabel1())
                    .setViewVisibility(R.id.tv_icons1, View.VISIBLE);
            // TextUtils.isEmpty treats null and "" the same, so either hides this tag and every
            // tag after it.
            if (!TextUtils.isEmpty(label2)){
                holder
                        .setText(R.id.tv_icons2, item.getLabel2())
                        .setViewVisibility(R.id.tv_icons2, View.VISIBLE);
                if (!TextUtils.isEmpty(label3)){
                    holder
                            .setText(R.id.tv_icons3, item.getLabel3())
                            .setViewVisibility(R.id.tv_icons3, View.VISIBLE);
                }else {
                    holder.setViewVisibility(R.id.tv_icons3, View.GONE);
                }
            }else {
                holder.setViewVisibility(R.id.tv_icons2, View.GONE);
                holder.setViewVisibility(R.id.tv_icons3, View.GONE);
            }
        }
        else {
            holder.setViewVisibility(R.id.tv_icons1, View.GONE);
            holder.setViewVisibility(R.id.tv_icons2, View.GONE);
            holder.setViewVisibility(R.id.tv_icons3, View.GONE);
        }
    }
}
