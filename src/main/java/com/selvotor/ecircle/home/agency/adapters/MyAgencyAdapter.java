/*
 * Binds agency posts to rows showing a bracketed category, the title and the first picture,
 * followed by one of two footer blocks chosen by a type string. Type "1", set by default in the
 * constructor, shows the hall block with time and view count. Any other non-empty type shows the
 * personal block, whose delete button reports to OnDeleteClickListener. Callers switch modes with
 * setType before refreshing the data.
 */
package com.selvotor.ecircle.home.agency.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.agency.beans.AgencyBean;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的经纪页面的适配器
 */

public class MyAgencyAdapter extends CommentRecyclerAdapter<AgencyBean.ContentBean> {
    /**
     * Display mode: "1" selects the hall block, and any other value selects the personal block.
     */
    private String type;
    private List<AgencyBean.ContentBean> mList;
    private MyAgencyAdapter.OnDeleteClickListener onDeleteClickListener;

    public MyAgencyAdapter(Context mContext, List<AgencyBean.ContentBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.type = "1";
        this.mList = mList;
    }

    public void setType(String type) {
        // Null or empty input is ignored, so the previous mode stays; for example, setType("")
        // leaves "1" in place.
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
        }
    }

    @Override
    public void convert(CommentViewHolder holder, AgencyBean.ContentBean item, final int position) {
        // Only the first picture is shown, so each item's picture list must hold at least one
        // entry.
        String imagePic = item.getPicture().get(0).getPic();
        holder.setText(R.id.tv_category, "【" + item.getCategory() + "】")
                .setText(R.id.tv_title, item.getTitle())
                .setImageByUrl(R.id.iv_pic, new CommentViewHolder.HolderImageLoader(imagePic) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String imagePath) {
                        // Sizes the view through ImageUtils with 750, 300 and the HEIGHT mode
                        // before the image is requested.
                        ImageUtils.getInstance().setImageWH(imageView, 750, 300, ImageUtils.HEIGHT);
                        ImageLoader.getInstance().displayImage(imagePath, imageView);
                    }
                });
        // Each branch hides the other block, so a recycled row shows exactly one footer.
        if ("1".equals(type)) {
            holder.setViewVisibility(R.id.rl_agency_hall, View.VISIBLE)
                    .setViewVisibility(R.id.rl_my_agency, View.GONE)
                    .setText(R.id.tv_createtime_hall, item.getCreatetime())
                    .setText(R.id.tv_num_hall, item.getViewnumber() + "人感兴趣");
        } else {
            holder.setViewVisibility(R.id.rl_agency_hall, View.GONE)
                    .setViewVisibility(R.id.rl_my_agency, View.VISIBLE)
                    .setText(R.id.tv_createtime_my, item.getCreatetime())
                    .setText(R.id.tv_num_my, item.getViewnumber() + "人感兴趣")
                    .setOnBtnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onDeleteClickListener != null) {
                                onDeleteClickListener.onDelete(position);
                            }
                        }
                    });
        }
    }


    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public MyAgencyAdapter.OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(MyAgencyAdapter.OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
