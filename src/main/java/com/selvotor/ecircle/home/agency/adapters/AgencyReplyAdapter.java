/*
 * Renders the reply rows on the agency detail screen: author name, time, text and avatar, a delete
 * button only on the current user's own replies, and an optional picture grid whose cells open a
 * full-size viewer. Delete taps are passed on through OnDeleteClickListener with the row position,
 * so whoever owns the list does the actual removal. The listener is read when the tap happens, so
 * it can be set before or after rows are bound.
 */
package com.selvotor.ecircle.home.agency.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.BaiWen.adapter.ImageBWGridViewAdapter;
import com.selvotor.ecircle.home.agency.beans.AgencyDetailBean;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentViewHolder;
import com.selvotor.ecircle.utils.xGridView.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 经纪详情页面的回复适配器
 */

public class AgencyReplyAdapter extends CommentRecyclerAdapter<AgencyDetailBean.ContentBean.List1Bean> {

    /**
     * Optional; while it is null, taps on the delete button do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;

    private Context mContext;

    public AgencyReplyAdapter(Context mContext, List<AgencyDetailBean.ContentBean.List1Bean> mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.mContext = mContext;
    }

    @Override
    public void convert(CommentViewHolder holder, AgencyDetailBean.ContentBean.List1Bean item, final int position) {
        // Picture URLs for this row. The grid adapter and the viewer intent both use this same
        // list.
        List<String> imageViews = new ArrayList<>();
        holder.setText(R.id.tv_uname, item.getUname())
                .setText(R.id.tv_createtime, item.getCreatetime())
                .setText(R.id.tv_reply, item.getContent())
                .setImageByUrl(R.id.iv_header, new CommentViewHolder.HolderImageLoader(item.getAvatar()) {
                    @Override
                    public void displayImage(Context context, ImageView imageView, String imagePath) {
                        ImageLoader.getInstance().displayImage(imagePath, imageView);
                    }
                });
        // Compares the uid stored in Hawk with the reply's uid. The else branch hides the button
        // again so a recycled row cannot keep a delete button it does not own.
        if (Hawk.get("uid").equals(item.getUid())) {
            holder.setViewVisibility(R.id.tv_delete, View.VISIBLE)
                    .setOnBtnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is captured when the row is bound, so the listener receives
                            // the row's position as it was at bind time.
                            if (onDeleteClickListener != null) {
                                onDeleteClickListener.onDelete(position);
                            }
                        }
                    });
        } else {
            holder.setViewVisibility(R.id.tv_delete, View.GONE);
        }
        MyGridView gridView = (MyGridView) holder.getView(R.id.gv_reply_image);
        // A null picture list hides the grid. An empty but non-null list still shows the grid,
        // with no cells.
        if (item.getPicture() != null) {
            gridView.setVisibility(View.VISIBLE);
            List<AgencyDetailBean.ContentBean.List1Bean.PictureBean> pics = new ArrayList<>();
            pics.addAll(item.getPicture());
            // Flattens the PictureBean objects into plain URL strings, the form both the grid
            // adapter and the viewer take.
            for(int i=0;i<pics.size();i++){
                imageViews.add(pics.get(i).getPic());
            }
            ImageBWGridViewAdapter imageBWGridViewAdapter = new ImageBWGridViewAdapter(mContext, imageViews);
            gridView.setAdapter(imageBWGridViewAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the tapped cell inside the grid, not the reply row. For
                    // example, tapping the second of three images sends the three URLs with
                    // position 1. The cast to Serializable holds because imageViews is an
                    // ArrayList.
                    Intent intent = new Intent(mContext, ShowbigpicActivity.class);
                    //传递点击的图片集合
                    intent.putExtra("showlist", (Serializable) imageViews);
                    //传递点击图片所在的位置
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter position of the reply whose delete button was tapped.
     */
    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
