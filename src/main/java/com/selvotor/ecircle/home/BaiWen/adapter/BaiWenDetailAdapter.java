/*
 * Adapts a list of answers for one question into rows showing avatar, name, time, text, an image
 * grid and an adoption label. The owner supplies the list and calls setHasadoption before rows are
 * drawn, since getView reads that flag for every row. Touches on empty grid space report the row
 * position through AcceptQuestionListener. Tapping an image opens ShowbigpicActivity with all of
 * that row's image URLs and the tapped index.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.BaiWen.beans.BaiWenDetailBean;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.xGridView.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaiWenDetailAdapter extends BaseAdapter {
    private Context context;
    private List<BaiWenDetailBean.ContentBean.AnswersBean> mList;
    private LayoutInflater inflater;
    private AcceptQuestionListener acceptQuestionListener;
    private String uid;
    private String hasadoption;//是否已有采纳的答案

    public BaiWenDetailAdapter(Context context, List<BaiWenDetailBean.ContentBean.AnswersBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    public AcceptQuestionListener getAcceptQuestionListener() {
        return acceptQuestionListener;
    }

    public void setAcceptQuestionListener(AcceptQuestionListener acceptQuestionListener) {
        this.acceptQuestionListener = acceptQuestionListener;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHasadoption() {
        return hasadoption;
    }

    public void setHasadoption(String hasadoption) {
        this.hasadoption = hasadoption;
    }

    /**
     * A null argument keeps the current list, but the view is still told to redraw.
     */
    public void refreshView(List<BaiWenDetailBean.ContentBean.AnswersBean> mList) {
        if (mList != null) {
            this.mList = mList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet the adapter reports zero rows, so getView is never asked for a row.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row inflates the layout and stores its holder in the view's tag. A recycled row
        // reads the holder back from that tag, which avoids binding the views again.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.response_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // This is built fresh on each call and captured by the item click listener below, so the
        // big-picture screen gets this row's URLs. For example, two pics give a list of their two
        // pic strings.
        final List<String> imageViews = new ArrayList<>();
        if (mList.get(position).getPics() != null) {
            List<BaiWenDetailBean.ContentBean.AnswersBean.PicsBean> pics = new ArrayList<BaiWenDetailBean.ContentBean.AnswersBean.PicsBean>();
            pics.addAll(mList.get(position).getPics());
            for (int i = 0; i < pics.size(); i++) {
                imageViews.add(pics.get(i).getPic());
            }
        }

        // A new grid adapter is made on each bind because a recycled row may belong to a different
        // answer.
        ImageBWGridViewAdapter imageBWGridViewAdapter = new ImageBWGridViewAdapter(context, imageViews);
        viewHolder.gridViewBaiwen.setAdapter(imageBWGridViewAdapter);
        viewHolder.textViewTime.setText(mList.get(position).getCreatetime());
        viewHolder.textViewName.setText(mList.get(position).getUname());
        String content = mList.get(position).getContent();
        if (!TextUtils.isEmpty(content)) {
            viewHolder.textViewResponse.setVisibility(View.VISIBLE);
            viewHolder.textViewResponse.setText(content);
        } else {
            viewHolder.textViewResponse.setVisibility(View.GONE);
            // The grid's top is set to 10 only on this branch, when the text is hidden.
            viewHolder.gridViewBaiwen.setTop(10);
        }

        // The label changes only when the question already has an adopted answer. If hasadoption
        // is not "1", or isadopted is neither "1" nor "0", the label keeps its current state,
        // which is GONE on a newly created holder.
        if (getHasadoption().equals("1")) {
            if (mList.get(position).getIsadopted().equals("1")) {
                viewHolder.textViewAccept.setVisibility(View.VISIBLE);
                viewHolder.textViewAccept.setText("已采纳");
                viewHolder.textViewAccept.setTextColor(Color.GRAY);
            } else if (mList.get(position).getIsadopted().equals("0")) {
                // INVISIBLE keeps the label's space in the row, whereas GONE would remove it.
                viewHolder.textViewAccept.setVisibility(View.INVISIBLE);
            }

        }
        ImageLoader.getInstance().displayImage(mList.get(position).getAvatar(), viewHolder.imageViewHeader);

        /**
         * 监听gridview空白处的触摸事件
         */
        viewHolder.gridViewBaiwen.setOnTouchBlankPositionListener(new MyGridView.OnTouchBlankPositionListener() {
            @Override
            public void onTouchBlank(MotionEvent event) {
                // The row's position is the one captured from getView, so the listener learns
                // which answer was touched.
                acceptQuestionListener.acceptQuestion(position);
            }
        });
        viewHolder.gridViewBaiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowbigpicActivity.class);
                intent.putExtra("showlist", (Serializable) imageViews);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Implemented by the owner to act on an answer when blank space in its image grid is touched.
     */
    public interface AcceptQuestionListener {
        void acceptQuestion(int position);
    }

    /**
     * These fields are filled by the generated binder when the constructor calls ButterKnife.bind.
     */
    class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The adoption label starts hidden, and getView shows it only for adopted answers.
            textViewAccept.setVisibility(View.GONE);
        }
    }
}
