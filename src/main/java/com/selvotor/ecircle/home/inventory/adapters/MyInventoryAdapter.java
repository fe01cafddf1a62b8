/*
 * Binds inventory posts from a list of InventoryBean.ContentBean into rows, and shows a single
 * placeholder row with an empty icon when the list is null or empty. Each data row shows the
 * author, time, text, view and comment counts, an avatar and a picture grid. Taps on the reply
 * control go to a listener that the owner sets. The owner calls refreshItem after a reply to raise
 * that row's comment count and redraw.
 */
package com.selvotor.ecircle.home.inventory.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.home.inventory.beans.InventoryBean;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyInventoryAdapter extends CommentRecyclerAdapter<InventoryBean.ContentBean> {
    /**
     * Used for the colour lookup and for the picture grid adapter built on each bind.
     */
    private Context mContext;

    public MyInventoryAdapter(Context context, List<InventoryBean.ContentBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    /**
     * Raises the comment count of the item at pos in place, e.g. 4 becomes 5, then redraws the
     * whole list; pos must be a valid index into mList.
     */
    public void refreshItem(int pos) {
        int num = mList.get(pos).getCommentnumber();
        InventoryBean.ContentBean bean = mList.get(pos);
        num++;
        bean.setCommentnumber(num);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is null or empty, so onBindViewHolder is called for
        // position 0 and can show the placeholder instead of an empty list.
        if (mList != null && mList.size() != 0) {
            return super.getItemCount();
        }
        return 1;
    }

    @Override
    public void convert(CommentViewHolder holder, InventoryBean.ContentBean item, int position) {

    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Uses the same emptiness test as getItemCount; the placeholder hides ll_items and shows
        // ll_emptyIcon, and data rows do the reverse because holders can be reused.
        if (mList == null || mList.size() == 0) {
            holder.setViewVisibility(R.id.ll_items, View.GONE)
                    .setViewVisibility(R.id.ll_emptyIcon, View.VISIBLE);
        } else {
            InventoryBean.ContentBean item = mList.get(position);
            holder.setViewVisibility(R.id.ll_items, View.VISIBLE)
                    .setViewVisibility(R.id.ll_emptyIcon, View.GONE)

                    .setImageResource(R.id.iv_icon_delete, R.mipmap.icon_response_purple)

                    .setTextColor(R.id.tv_response, ContextCompat.getColor(mContext, R.color.purple))
                    .setOnBtnClickListener(R.id.tv_response, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is optional; the position captured at bind time is
                            // passed on unchanged.
                            if (responseClickListener != null) {
                                responseClickListener.clickListener(position);
                            }
                        }
                    });

            holder.setText(R.id.tv_nick, item.getUname())
                    .setText(R.id.tv_time, item.getCreatetime())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_click, String.valueOf(item.getViewnumber()))
                    .setText(R.id.tv_response_num, String.valueOf(item.getCommentnumber()))
                    .setViewVisibility(R.id.tv_cooperate, View.GONE)
                    .setImageByUrl(R.id.iv_header, new CommentViewHolder.HolderImageLoader(item.getAvatar()) {
                        @Override
                        public void displayImage(Context context, ImageView imageView, String imagePath) {
                            // The avatar URL taken from the item is loaded through the Universal
                            // Image Loader singleton.
                            ImageLoader.getInstance().displayImage(imagePath, imageView);
                        }
                    });


            //设置item中布局
            List<String> imageViews = new ArrayList<>();

            // Collects each picture URL in order for the grid.
            List<InventoryBean.ContentBean.PictureBean> picsBeanList = item.getPicture();
            for (int i = 0; i < picsBeanList.size(); i++) {
                imageViews.add(picsBeanList.get(i).getPic());
            }
            ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(mContext, imageViews);
            GridView gridView = (GridView) holder.getView(R.id.gridView_throughTrain);
            gridView.setAdapter(imageGridViewAdapter);
            // The grid is made unclickable, unpressed and disabled so that it does not react to
            // touches on its own.
            gridView.setClickable(false);
            gridView.setPressed(false);
            gridView.setEnabled(false);
        }

    }

    /**
     * Set by the owning screen through setResponseClickListener and null until then.
     */
    private ResponseClickListener responseClickListener;

    public ResponseClickListener getResponseClickListener() {
        return responseClickListener;
    }

    public void setResponseClickListener(ResponseClickListener responseClickListener) {
        this.responseClickListener = responseClickListener;
    }

    /**
     * Callback for the reply control, which receives the row's adapter position.
     */
    public interface ResponseClickListener {
        void clickListener(int position);
    }

}
