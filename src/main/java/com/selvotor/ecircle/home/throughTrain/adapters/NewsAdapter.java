/*
 * Feeds a RecyclerView with posts from ReleaseListBean. Each row shows an avatar, name, time, a
 * text preview cut to three lines, view and comment counts, a type label and a grid of pictures.
 * When the list is null or empty, getItemCount reports one row and onBindViewHolder turns that row
 * into the empty placeholder. The tag given at construction decides which row controls are hidden.
 * Taps on a row and on its reply area go to two optional listeners with the bound position, and
 * updateItems or addItems change the data and rebind every row.
 */
package com.selvotor.ecircle.home.throughTrain.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.home.throughTrain.beans.ReleaseListBean;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表适配器, 无数据时显示一个空视图
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.VH> {
    private Context context;
    private List<ReleaseListBean.ContentBean> mDatas;
    /**
     * Compared with equals against "newPublish" and "myPublish"; a null tag or any other value
     * matches neither.
     */
    private String tag;//判断处于哪种状态的标志

    /**
     * Both listeners may stay null; the click handlers check for that before calling them.
     */
    private OnItemClickListener onItemClickListener;
    private OnRseponseClickListener onRseponseClickListener;
    private DeleteSuccessDialog deleteSuccessDialog;
    private TalentDialog deleteDialog;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnRseponseClickListener(OnRseponseClickListener onRseponseClickListener) {
        this.onRseponseClickListener = onRseponseClickListener;
    }
    /**
     * Keeps the caller's list by reference, so addItems later appends into that same list.
     */
    public NewsAdapter(Context context, List<ReleaseListBean.ContentBean> mDatas,String tag) {
        this.context = context;
        this.mDatas = mDatas;
        this.tag=tag;

    }
    /**
     * Leaves mDatas null, so the adapter shows the single placeholder row until updateItems or
     * addItems supplies data.
     */
    public NewsAdapter(Context context,String tag) {
        this.context = context;
        this.tag=tag;

    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.through_train_items, parent, false);
        VH VH = new VH(view);
        return VH;

    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {
        // Matches getItemCount. With no data the only position is 0 and it is bound as the
        // placeholder, so mDatas is never indexed on this path.
        if(mDatas==null||mDatas.size()==0){
            viewHolder.ll_items.setVisibility(View.GONE);
            viewHolder.ll_emptyIcon.setVisibility(View.VISIBLE);
        }else{
            // Both visibilities are set on every bind because holders are recycled; otherwise a
            // holder last used as the placeholder would keep its post layout hidden.
            viewHolder.ll_items.setVisibility(View.VISIBLE);
            viewHolder.ll_emptyIcon.setVisibility(View.GONE);
            // Both known tags hide the delete area and its divider. For any other tag this code
            // leaves their visibility unchanged.
            if("newPublish".equals(tag)){
                viewHolder.ll_delete.setVisibility(View.GONE);
                viewHolder.lines.setVisibility(View.GONE);
            }else if("myPublish".equals(tag)){
                viewHolder.ll_delete.setVisibility(View.GONE);
                viewHolder.lines.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(mDatas.get(position).getAvatar(),viewHolder.iv_header);
            viewHolder.tv_nick.setText(mDatas.get(position).getName());
            viewHolder.tv_time.setText(mDatas.get(position).getCreatetime());
            String desc = mDatas.get(position).getContent();
            viewHolder.tv_content.setText(desc);
            viewHolder.tv_click.setText(mDatas.get(position).getAccessnumber());
            viewHolder.tv_response_num.setText(mDatas.get(position).getCommentnumber());
            String type=mDatas.get(position).getType();
            viewHolder.tv_cooperate.setText(type);
            // Collects each picture URL into a new list and builds a fresh grid adapter on every
            // bind, so a recycled grid never shows the previous row's pictures. An empty picture
            // list gives an empty grid.
            List<String> imageViews = new ArrayList<>();
            List<ReleaseListBean.ContentBean.PicsBean> picsBeanList=mDatas.get(position).getPics();
            for(int i=0;i<picsBeanList.size();i++){
                imageViews.add(picsBeanList.get(i).getPic());
            }
            ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(context, imageViews);
            viewHolder.gridView_throughTrain.setAdapter(imageGridViewAdapter);

            // Makes the grid non-clickable, unpressed and disabled so that its cells do not act on
            // taps.
            viewHolder.gridView_throughTrain.setClickable(false);
            viewHolder.gridView_throughTrain.setPressed(false);
            viewHolder.gridView_throughTrain.setEnabled(false);
            // The listeners get the position captured at bind time. Every data change here calls
            // notifyDataSetChanged, which rebinds the rows and refreshes the captured value; the
            // reply listener also receives the whole list.
            viewHolder.ll_response.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRseponseClickListener != null) {
                        onRseponseClickListener.onRseponseClick(mDatas, position);
                    }
                }
            });
            viewHolder.ll_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Never less than 1: null or empty data gives one placeholder row, while 3 posts give 3
        // rows.
        return mDatas!=null&&mDatas.size()!=0?mDatas.size():1;
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView tv_nick, tv_content, tv_time, tv_response, tv_response_num, tv_click, tv_cooperate;
        CircleImageView iv_header;
        GridView gridView_throughTrain;
        RelativeLayout rl_header;
        ImageView iv_cooperate;
        LinearLayout ll_response,ll_delete;
        View lines;
        LinearLayout ll_emptyIcon;//空视图
        LinearLayout ll_items;

        public VH(View convertView) {
            super(convertView);

            tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_response = (TextView) convertView.findViewById(R.id.tv_response);
            tv_response_num = (TextView) convertView.findViewById(R.id.tv_response_num);
            tv_click = (TextView) convertView.findViewById(R.id.tv_click);
            tv_cooperate = (TextView) convertView.findViewById(R.id.tv_cooperate);
            iv_cooperate = (ImageView) convertView.findViewById(R.id.iv_cooperate);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            iv_header = (CircleImageView) convertView.findViewById(R.id.iv_header);
            gridView_throughTrain = (GridView) convertView.findViewById(R.id.gridView_throughTrain);
            rl_header = (RelativeLayout) convertView.findViewById(R.id.rl_header);
            ll_response = (LinearLayout) convertView.findViewById(R.id.ll_response);
            ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            lines =  convertView.findViewById(R.id.lines);
            // Set once per holder rather than on every bind, since the three-line limit is the
            // same for every post.
            tv_content.setMaxLines(3);
            tv_content.setEllipsize(TextUtils.TruncateAt.END);
            ll_emptyIcon = (LinearLayout) convertView.findViewById(R.id.ll_emptyIcon);//空视图
            ll_items= (LinearLayout) convertView.findViewById(R.id.ll_items);//正常展示


        }

    }

    public interface OnRseponseClickListener {
        public void onRseponseClick(List<ReleaseListBean.ContentBean> mDatas, int position);
    }
    /**
     * Implementers must provide both methods; a tap on a row in this adapter calls onItemClick.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
        public void onDeleteClickListener(View v, int position);
    }
    /**
     * Replaces the list by reference without copying and rebinds all rows. Passing null or an
     * empty list switches back to the placeholder.
     */
    public void updateItems(List<ReleaseListBean.ContentBean> items ) {
        mDatas = items;
        notifyDataSetChanged();
    }
    public void addItems(List<ReleaseListBean.ContentBean> items ) {
        // the adapter may have been created without a list
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        int from = mDatas.size();
        // Appends into the current list, which may be the list the caller passed in, then rebinds
        // every row rather than only the new range.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

}
