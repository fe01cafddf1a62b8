/*
 * Fills each row of a meeting list from an EComMeetBean.ContentBean. convert writes six text
 * fields and the picture through the holder's chained setters. It then picks a left icon for the
 * name label from the item's type and shows or hides the top marker from its istop flag. Rows are
 * recycled, so each branch below sets state on views that may still hold a previous item's icon or
 * visibility.
 */
package com.selvotor.ecircle.home.eComMeet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetBean;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyEComAdapter extends CommentRecyclerAdapter<EComMeetBean.ContentBean> {
    /**
     * Kept so convert can look up the type icons from resources.
     */
    private Context mContext;

    public MyEComAdapter(Context context, List<EComMeetBean.ContentBean> data, int layoutId) {
        super(context, data, layoutId);
        mContext = context;
    }

    @Override
    public void convert(CommentViewHolder holder, EComMeetBean.ContentBean s, int position) {
        holder.setText(R.id.tv_title, s.getTitle())
                .setText(R.id.tv_content, s.getDescription())
                .setText(R.id.tv_meet_place_name, s.getVenue())
                .setText(R.id.tv_meet_name, s.getType_name())
                .setText(R.id.tv_place, s.getCity())
                .setText(R.id.tv_time, s.getTime())
                .setImageByUrl(R.id.iv_com_icon, new CommentViewHolder.HolderImageLoader(s.getPicture()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String s) {
                        // The loader fills the image on its own schedule. setImageWH runs right
                        // after it and sizes the view to 294 by 180 (588/2, 360/2) with the HEIGHT
                        // option, whether or not the bitmap has arrived yet.
                        ImageLoader.getInstance().displayImage(s, imageView);
                        ImageUtils.getInstance().setImageWH(imageView, 588 / 2, 360 / 2, ImageUtils.HEIGHT);
                    }
                });


        String type = s.getType();//1线下 2线上
        TextView textView = holder.getView(R.id.tv_meet_name);
        // A type other than "1" or "2" leaves the label's drawables as they were, so a recycled
        // row keeps the earlier item's icon.
        if ("1".equals(type)) {
            Drawable drawable_on = mContext.getResources().getDrawable(R.mipmap.icon_meet_name);
            // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to
            // the minimum size first; without them the icon has zero size and does not show.
            drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth(), drawable_on.getMinimumHeight());
            textView.setCompoundDrawables(drawable_on, null, null, null);
        } else if ("2".equals(type)) {
            Drawable drawable_off = mContext.getResources().getDrawable(R.mipmap.icon_meet_meet);
            drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth(), drawable_off.getMinimumHeight());
            textView.setCompoundDrawables(drawable_off, null, null, null);
        }


        String stick = s.getIstop();//1 top 0 no top
        // Values other than "0" and "1" change nothing, so the recycled row's marker keeps its
        // previous visibility.
        switch (stick) {
            case "0"://no top
                holder.setViewVisibility(R.id.tv_top, View.GONE);
                break;
            case "1"://top
                holder.setViewVisibility(R.id.tv_top, View.VISIBLE);
                break;
        }

    }

}
