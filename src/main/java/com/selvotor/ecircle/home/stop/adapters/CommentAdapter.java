/*
 * Fills one comment row: the commenter's name, time and comment text go into three text views, and
 * the avatar path is given to a holder image loader. That loader's displayImage hands the path
 * unchanged to the Universal Image Loader singleton. The setters are chained, so each one returns
 * the holder for the next call.
 */
package com.selvotor.ecircle.home.stop.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.stop.beans.CommentBean;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentAdapter extends CommentRecyclerAdapter<CommentBean.ContentBean>{
    public CommentAdapter(Context mContext, List<CommentBean.ContentBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(CommentViewHolder holder, CommentBean.ContentBean item, int position) {
        holder
                .setText(R.id.tv_name, item.getUname())
                .setText(R.id.tv_time, item.getCreatetime())
                .setText(R.id.tv_response, item.getContent())
                .setImageByUrl(R.id.iv_header, new CommentViewHolder.HolderImageLoader(item.getAvatar()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String imagePath) {
                        // The avatar path is used as the URL directly, unlike the stop list
                        // adapter, which first passes its logo path through ImageUtils.
                        ImageLoader.getInstance().displayImage(imagePath, imageView);
                    }
                });
    }
}
