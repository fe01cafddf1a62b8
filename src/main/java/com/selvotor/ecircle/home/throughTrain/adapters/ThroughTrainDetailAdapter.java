/*
 * Feeds a ListView with comment rows from one of two data sources: comment beans or inventory
 * beans. The constructor chosen decides which list is filled, and the comment list wins whenever
 * it is non-null. getView inflates response_item once per recycled row and keeps its ViewHolder in
 * the view tag. It then fills name, time, text, avatar and an image grid, and shows the delete
 * area only on the current user's own entries. A tap on that area is passed to an
 * OnDeleteClickListener together with the row position.
 */
package com.selvotor.ecircle.home.throughTrain.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.BaiWen.adapter.ImageBWGridViewAdapter;
import com.selvotor.ecircle.home.inventory.beans.InventoryDetailBean;
import com.selvotor.ecircle.home.throughTrain.beans.PartnerDetailBean;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.xGridView.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThroughTrainDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only by the first constructor or by refreshView.
     */
    private List<PartnerDetailBean.ContentBean.CommentBean> mList;
    /**
     * Set only by the second constructor or by refreshInventoryView.
     */
    private List<InventoryDetailBean.ContentBean.List1Bean> mInventoryDatas;
    private TalentDialog deleteDialog;
    private DeleteSuccessDialog deleteSuccessDialog;

    /**
     * Receives the adapter position of the tapped row and the clicked delete view.
     */
    public interface OnDeleteClickListener {
        void setOnDeleteClickListener(int position, View view);
    }

    private OnDeleteClickListener onDeleteClickListener;

    public OnDeleteClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public ThroughTrainDetailAdapter(Context context, List<PartnerDetailBean.ContentBean.CommentBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The reversed parameter order is what tells this overload apart from the comment-list
     * constructor.
     */
    public ThroughTrainDetailAdapter(List<InventoryDetailBean.ContentBean.List1Bean> mList, Context context) {
        this.context = context;
        this.mInventoryDatas = mList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list keeps the current data but still redraws, so refreshView(null) just re-binds the
     * visible rows.
     */
    public void refreshView(List<PartnerDetailBean.ContentBean.CommentBean> list) {
        if (list != null) {
            this.mList = list;
        }
        notifyDataSetChanged();
    }

    public void refreshInventoryView(List<InventoryDetailBean.ContentBean.List1Bean> list) {
        if (list != null){
            this.mInventoryDatas = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, mList null and three inventory items gives 3; both lists null gives 0, so
        // the list shows nothing.
        return mList == null ? (mInventoryDatas == null ? 0 : mInventoryDatas.size()) : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the same precedence as getCount: mList when set, otherwise the inventory list.
        return mList != null ? mList.get(position) : mInventoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of a row inflates the layout and caches the holder in the tag, so recycled
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.response_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mList != null) {
            // Rebuilt on every bind and final, because the grid's click listener captures it to
            // pass the URLs on.
            final List<String> imageViews = new ArrayList<>();
            if (mList.get(position).getPics() != null) {
                List<PartnerDetailBean.ContentBean.CommentBean.PicsBean> pics = new ArrayList<>();
                pics.addAll(mList.get(position).getPics());
                for (int i = 0; i < pics.size(); i++) {
                    imageViews.add(pics.get(i).getPic());
                }
            }

            // Each bind installs a new grid adapter, so a recycled row never shows the previous
            // item's images.
            ImageBWGridViewAdapter imageBWGridViewAdapter = new ImageBWGridViewAdapter(context, imageViews);
            viewHolder.gridViewBaiwen.setAdapter(imageBWGridViewAdapter);
            viewHolder.textViewTime.setText(mList.get(position).getCreatetime());
            viewHolder.textViewName.setText(mList.get(position).getName());
            String content = mList.get(position).getContent();
            // Empty or null text hides the text view, and the grid's top position is set to 10 px.
            if (!TextUtils.isEmpty(content)) {
                viewHolder.textViewResponse.setVisibility(View.VISIBLE);
                viewHolder.textViewResponse.setText(content);
            } else {
                viewHolder.textViewResponse.setVisibility(View.GONE);
                viewHolder.gridViewBaiwen.setTop(10);
            }
            ImageLoader.getInstance().displayImage(mList.get(position).getAvatar(), viewHolder.imageViewHeader);
            // Visibility is set in both branches because a recycled row may still show the delete
            // area from another user's item.
            if (Hawk.get("uid").equals(mList.get(position).getUid())) {
                viewHolder.llDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llDelete.setVisibility(View.GONE);
            }
            // Inside this listener, position is the tapped image's index within the grid, not the
            // row position; it opens the large-picture screen at that image.
            viewHolder.gridViewBaiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 显示大图
                    Intent intent = new Intent(context, ShowbigpicActivity.class);
                    // The cast works because imageViews is an ArrayList, which is Serializable.
                    intent.putExtra("showlist", (Serializable) imageViews);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

            // Overrides the GONE set in the ViewHolder constructor: the accept text becomes a grey
            // "删除" label next to the delete icon.
            viewHolder.ivDeleteIcon.setVisibility(View.VISIBLE);
            viewHolder.textViewAccept.setVisibility(View.VISIBLE);
            viewHolder.textViewAccept.setText("删除");
            viewHolder.textViewAccept.setTextColor(Color.parseColor("#cccccc"));
            // The existing layout params object is changed in place to wrap content in both
            // directions.
            ViewGroup.LayoutParams params = viewHolder.textViewAccept.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (mInventoryDatas != null) {
            final List<String> imageViews = new ArrayList<>();
            if (mInventoryDatas.get(position).getPicture() != null) {
                List<InventoryDetailBean.ContentBean.List1Bean.PictureBean> pics = new ArrayList<>();
                pics.addAll(mInventoryDatas.get(position).getPicture());
                for (int i = 0; i < pics.size(); i++) {
                    imageViews.add(pics.get(i).getPic());
                }
            }

            ImageBWGridViewAdapter imageBWGridViewAdapter = new ImageBWGridViewAdapter(context, imageViews);
            viewHolder.gridViewBaiwen.setAdapter(imageBWGridViewAdapter);
            viewHolder.textViewTime.setText(mInventoryDatas.get(position).getCreatetime());
            viewHolder.textViewName.setText(mInventoryDatas.get(position).getUname());
            String content = mInventoryDatas.get(position).getContent();
            if (!TextUtils.isEmpty(content)) {
                viewHolder.textViewResponse.setVisibility(View.VISIBLE);
                viewHolder.textViewResponse.setText(content);
            } else {
                viewHolder.textViewResponse.setVisibility(View.GONE);
                viewHolder.gridViewBaiwen.setTop(10);
            }
            ImageLoader.getInstance().displayImage(mInventoryDatas.get(position).getAvatar(), viewHolder.imageViewHeader);
            if (Hawk.get("uid").equals(mInventoryDatas.get(position).getUid())) {
                viewHolder.llDelete.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llDelete.setVisibility(View.GONE);
            }
            viewHolder.gridViewBaiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 显示大图
                    Intent intent = new Intent(context, ShowbigpicActivity.class);
                    intent.putExtra("showlist", (Serializable) imageViews);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }
            });

            viewHolder.ivDeleteIcon.setVisibility(View.VISIBLE);
            viewHolder.textViewAccept.setVisibility(View.VISIBLE);
            viewHolder.textViewAccept.setText("删除");
            viewHolder.textViewAccept.setTextColor(Color.parseColor("#cccccc"));
            ViewGroup.LayoutParams params = viewHolder.textViewAccept.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Set for both data sources and replaced on every bind, so the captured position always
        // matches the row currently shown.
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps on the delete area do nothing.
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.setOnDeleteClickListener(position, v);
                }
            }
        });

        return convertView;
    }

    /**
     * Creates a DeleteSuccessDialog tagged "ttDelete" that shares the countdown below, then
     * dismisses deleteDialog through dismiss1.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteSuccessDialog =  new DeleteSuccessDialog(context, "ttDelete", countDownTimer);
            deleteDialog.dismiss1();

        }
    };

    /**
     * Runs for 3000 ms with 1000 ms ticks and does nothing on each tick. When it finishes it
     * closes deleteSuccessDialog, so that dialog must be assigned first. The field is declared
     * after deleteClickListener but is read only when that listener runs, by which time it is
     * initialised.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            deleteSuccessDialog.dismissDialog();
        }
    };

    /**
     * Holds one row's views so that getView can skip the id lookups on recycled rows.
     */
    static class ViewHolder {
        @Bind(R.id.imageView_header)
        CircleImageView imageViewHeader;
        @Bind(R.id.textView_name)
        TextView textViewName;
        @Bind(R.id.textView_response)
        TextView textViewResponse;
        @Bind(R.id.gridView_baiwen)
        MyGridView gridViewBaiwen;
        @Bind(R.id.textView_time)
        TextView textViewTime;
        @Bind(R.id.textView_accept)
        TextView textViewAccept;
        @Bind(R.id.iv_delete_icon)
        ImageView ivDeleteIcon;
        @Bind(R.id.ll_delete)
        LinearLayout llDelete;

        /**
         * Binds every annotated field first, then hides the accept text; getView makes it visible
         * again in both data branches.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            textViewAccept.setVisibility(View.GONE);
        }
    }
}
