/*
 * Fills one product row with the product's name, description and picture. The picture path is
 * passed unchanged to the Universal Image Loader singleton, which loads it into the row's icon
 * view.
 */
package com.selvotor.ecircle.home.stop.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.stop.beans.StopDetailBean;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductAdapter extends CommentRecyclerAdapter<StopDetailBean.ContentBean.ProductBean>{
    public ProductAdapter(Context mContext, List<StopDetailBean.ContentBean.ProductBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(CommentViewHolder holder, StopDetailBean.ContentBean.ProductBean item, int position) {
        holder
                .setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getDescription())
                .setImageByUrl(R.id.iv_img_icon, new CommentViewHolder.HolderImageLoader(item.getPicture()) {

                    @Override
                    public void displayImage(Context context, ImageView imageView, String imagePath) {
                        // The path is used as the URL directly, with no ImageUtils conversion.
                        ImageLoader.getInstance().displayImage(imagePath, imageView);
                    }
                });
    }
}
