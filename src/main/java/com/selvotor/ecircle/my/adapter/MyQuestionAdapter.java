/*
 * Feeds a list of question entries to a ListView and draws each entry with one of two row layouts,
 * chosen from the entry's type field. The caller's list is held by reference: refreshView swaps
 * it, and the setNotify methods edit one entry's counters in place, each ending with
 * notifyDataSetChanged so the rows are redrawn. getView picks a holder for the row's layout and
 * reads the entry's text, avatar and picture URLs into the matching views. It also wires the
 * answer controls to open ResponseActivity through the fragment, so the fragment receives the
 * result.
 */
package com.selvotor.ecircle.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.BaiWen.adapter.ImageHeaderGridViewAdapter;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.model.AskingModel;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ToolUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {

    /**
     * Entries shown by the adapter; may be null, which getCount treats as zero rows.
     */
    private List<AskingModel.ContentBean> mList;
    private Context mContext;
    /**
     * Fragment used to start ResponseActivity, so the result is delivered to this fragment rather
     * than only to the hosting activity.
     */
    private BaseFragment baseFragment;

    public MyQuestionAdapter(Context context, BaseFragment baseFragment,List<AskingModel.ContentBean> mList) {
        this.mContext = context;
        this.mList = mList;
        this.baseFragment = baseFragment;
    }
    /**
     * A null list keeps the current entries but still redraws the rows.
     */
    public void refreshView(List<AskingModel.ContentBean> list){
        if (list != null){
            this.mList = list;
        }
        notifyDataSetChanged();
    }
    /**
     * Adds one to the answer count of the entry at index id, which is kept as a decimal string:
     * "4" becomes "5". The stored value must parse as a long, otherwise Long.valueOf throws
     * NumberFormatException.
     */
    public void setNotify(int id){
        long responseNumber = Long.valueOf(mList.get(id).getAnswer());
        mList.get(id).setAnswer(String.valueOf(responseNumber+1));
        notifyDataSetChanged();
    }
    /**
     * Replaces the entry's answer count with responseNumber and adds one to its pvs count, also
     * stored as a decimal string, so pvs "9" becomes "10". A pvs value that does not parse as a
     * long throws.
     */
    public void setNotify(int id,long responseNumber){
        long pvs = Long.valueOf(mList.get(id).getPvs());
        mList.get(id).setAnswer(String.valueOf(responseNumber));
        mList.get(id).setPvs(String.valueOf(pvs+1));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * View type codes returned by getItemViewType; both lie within 0 to getViewTypeCount() - 1, as
     * the ListView recycler requires.
     */
    private final int FIRST = 1;
    private final int SECOND = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" selects the header-style layout (SECOND); any other value, including null or
        // empty, falls back to FIRST.
        String value = mList.get(position).getType();
        if (!TextUtils.isEmpty(value)){
            if (value.equals("1")){
                return SECOND;
            }else {
                return FIRST;
            }
        }else {
            return FIRST;
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        // The ListView only hands back a recycled view that was made for the same view type, so
        // the tag cast in each branch matches the holder stored when that view was inflated. Only
        // the holder for the current type is set; the other stays null and is not touched below.
        switch (getItemViewType(position)) {
            case FIRST:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.question_item, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                break;
            case SECOND:
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.baiwen_listitem_header, null);
                    viewHolder2 = new ViewHolder2(view);
                    view.setTag(viewHolder2);
                }else {
                    viewHolder2 = (ViewHolder2) view.getTag();
                }
                break;
        }

        //初始化各种数据
        String question = mList.get(position).getContent();
        String time = mList.get(position).getCreatetime();
        String personName = mList.get(position).getUname();
        String responseNumber = mList.get(position).getAnswer();
        String personNumber = mList.get(position).getPvs();
        String imageUrl = mList.get(position).getAvatar();
        // Picture URLs are copied out of the entry's pic beans. When the entry has no pics the
        // list stays empty, so the grid shows no cells and the header gets its shorter height.
        List<String> pics = new ArrayList<>();
        if (mList.get(position).getPics() != null){
            List<AskingModel.ContentBean.PicsBean> picsName = new ArrayList<>();
            picsName.addAll(mList.get(position).getPics());
            for (int i = 0; i < picsName.size(); i++) {
                pics.add(picsName.get(i).getPic());
            }
        }
        //数据显示
        switch (getItemViewType(position)){
            case FIRST:
                viewHolder.textView_question.setText(ToolUtil.cutStrEl(question,60));
                // An empty value clears the field, so the recycled view shows nothing from the
                // item it showed before.
                if (!TextUtils.isEmpty(time)){
                    viewHolder.textView_time.setText(time);
                }else {
                    viewHolder.textView_time.setText("");
                }
                if (!TextUtils.isEmpty(personName)){
                    viewHolder.textView_name.setText(personName);
                }else {
                    viewHolder.textView_name.setText("");
                }
                if (!TextUtils.isEmpty(responseNumber)){
                    viewHolder.textView_response_number.setText(responseNumber);
                }else {
                    viewHolder.textView_response_number.setText("");
                }
                if (!TextUtils.isEmpty(personNumber)){
                    viewHolder.baiwen_head_personNum.setText(personNumber);
                }else {
                    viewHolder.baiwen_head_personNum.setText("");
                }
                // Without a URL, any pending load into this recycled image view is cancelled and
                // its image cleared, so a late download for the previous entry cannot appear here.
                if (!TextUtils.isEmpty(imageUrl)){
                    ImageLoader.getInstance().displayImage(imageUrl,viewHolder.imageView_header);
                }else {
                    ImageLoader.getInstance().cancelDisplayTask(viewHolder.imageView_header);
                    viewHolder.imageView_header.setImageDrawable(null);
                }
                // A fresh grid adapter is set on every bind, replacing whatever the recycled row
                // showed. The grid is then made unclickable and disabled so it does not respond to
                // touches on its own.
                ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(mContext, pics);
                viewHolder.gridView_question.setAdapter(imageGridViewAdapter);
                viewHolder.gridView_question.setClickable(false);
                viewHolder.gridView_question.setPressed(false);
                viewHolder.gridView_question.setEnabled(false);
                //我要回答点击事件
                viewHolder.textView_response.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ResponseActivity.class);
                        intent.putExtra("question",mList.get(position).getContent());
                        intent.putExtra("id",mList.get(position).getId());
                        intent.putExtra("position", String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                break;
            case SECOND:
                if (!TextUtils.isEmpty(question)){
                    viewHolder2.textViewQuestion.setText(ToolUtil.cutStrEl(question,60));
                }else {
                    viewHolder2.textViewQuestion.setText("");
                }
                if (!TextUtils.isEmpty(time)){
                    viewHolder2.textViewTime.setText(time);
                }else {
                    viewHolder2.textViewTime.setText("");
                }
                if (!TextUtils.isEmpty(personName)){
                    viewHolder2.textViewName.setText(personName);
                }else {
                    viewHolder2.textViewName.setText("");
                }
                if (!TextUtils.isEmpty(responseNumber)){
                    viewHolder2.textViewResponseNumber.setText(responseNumber);
                }else {
                    viewHolder2.textViewResponseNumber.setText("");
                }
                if (!TextUtils.isEmpty(personNumber)){
                    viewHolder2.baiwenHeadPersonNum.setText(personNumber);
                }else {
                    viewHolder2.baiwenHeadPersonNum.setText("");
                }
                if (!TextUtils.isEmpty(imageUrl)){
                    ImageLoader.getInstance().displayImage(imageUrl,viewHolder2.imageViewHeader);
                }else {
                    ImageLoader.getInstance().cancelDisplayTask(viewHolder2.imageViewHeader);
                    viewHolder2.imageViewHeader.setImageDrawable(null);
                }
                //根据是否有图片，动态改变ll_baiwen_header的高度；
                //两行比一行多20dp
                if (pics == null || pics.size() == 0){
                    LinearLayout.LayoutParams params;
                    if (ToolUtil.getStrLen(question) <= 36){
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) getRawSize(TypedValue.COMPLEX_UNIT_DIP,140));
                    }else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) getRawSize(TypedValue.COMPLEX_UNIT_DIP,160));
                    }
                    viewHolder2.llBaiwenHeader.setLayoutParams(params);
                }else {
                    LinearLayout.LayoutParams params;
                    if (ToolUtil.getStrLen(question) <= 36){
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) getRawSize(TypedValue.COMPLEX_UNIT_DIP,240));
                    }else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) getRawSize(TypedValue.COMPLEX_UNIT_DIP,260));
                    }
                    viewHolder2.llBaiwenHeader.setLayoutParams(params);
                }
                ImageHeaderGridViewAdapter baiwenGridViewAdapter = new ImageHeaderGridViewAdapter(mContext, pics);
                viewHolder2.gridViewBaiwen.setAdapter(baiwenGridViewAdapter);
                viewHolder2.gridViewBaiwen.setClickable(false);
                viewHolder2.gridViewBaiwen.setPressed(false);
                viewHolder2.gridViewBaiwen.setEnabled(false);

                //点击事件
                viewHolder2.textViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ResponseActivity.class);
                        intent.putExtra("question",mList.get(position).getContent());
                        intent.putExtra("id",mList.get(position).getId());
                        intent.putExtra("position", String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                viewHolder2.imageViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ResponseActivity.class);
                        intent.putExtra("question",mList.get(position).getContent());
                        intent.putExtra("id",mList.get(position).getId());
                        intent.putExtra("position", String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                break;
        }
        return view;
    }
    /**
     * Holder for the question_item layout, filled by plain findViewById lookups. Each cast assumes
     * the view with that id has the listed type; otherwise a ClassCastException is raised when the
     * row is first inflated.
     */
    static class ViewHolder {
        TextView textView_question;
        TextView textView_time;
        TextView textView_name;
        TextView baiwen_head_personNum;
        TextView textView_response_number;
        TextView textView_response;
        GridView gridView_question;
        CircleImageView imageView_header;
        public ViewHolder(View view){
            textView_question = (TextView) view.findViewById(R.id.textView_question);
            textView_time = (TextView) view.findViewById(R.id.textView_time);
            textView_name = (TextView) view.findViewById(R.id.textView_name);
            baiwen_head_personNum = (TextView) view.findViewById(R.id.baiwen_head_personNum);
            textView_response_number = (TextView) view.findViewById(R.id.textView_response_number);
            textView_response = (TextView) view.findViewById(R.id.textView_response);
            gridView_question = (GridView) view.findViewById(R.id.gridView_question);
            imageView_header = (CircleImageView) view.findViewById(R.id.imageView_header);
        }
    }
    /**
     * Converts a size in the given TypedValue unit to pixels using the display metrics of
     * mContext: 140 dip at density 1.5 gives 210.0. Callers truncate the result to int.
     */
    public float getRawSize(int unit, float size) {
        Resources r = mContext.getResources();
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    class ViewHolder2 {
        @Bind(R.id.baiwen_head_collect)
        ImageView baiwenHeadCollect;
        @Bind(R.id.textView_question)
        TextView textViewQuestion;
        @Bind(R.id.gridView_baiwen)
        GridView gridViewBaiwen;
        @Bind(R.id.textView_time)
        TextView textViewTime;
        @Bind(R.id.baiwen_head_personNum)
        TextView baiwenHeadPersonNum;
        @Bind(R.id.imageView_header)
        CircleImageView imageViewHeader;
        @Bind(R.id.textView_name)
        TextView textViewName;
        @Bind(R.id.textView_response_number)
        TextView textViewResponseNumber;
        @Bind(R.id.imageView_response)
        ImageView imageViewResponse;
        @Bind(R.id.textView_response)
        TextView textViewResponse;
        @Bind(R.id.ll_baiwen_header)
        LinearLayout llBaiwenHeader;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
