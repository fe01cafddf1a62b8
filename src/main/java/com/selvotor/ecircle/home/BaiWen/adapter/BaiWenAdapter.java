/*
 * Feeds a ListView of question entries from a list of BaiWenBeans.ContentBean and picks one of two
 * row layouts for each entry by its type field. getView inflates or reuses a row and caches its
 * widgets in a ViewHolder or ViewHolder2 bound through ButterKnife. It then copies the entry's
 * text, avatar and picture URLs into the row and wires the reply controls to open ResponseActivity
 * through the owning fragment. Header rows also get a fixed height in dp, chosen from content
 * length and whether there are pictures. The setNotify methods change counts in the shared list in
 * place and redraw.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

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
import com.selvotor.ecircle.home.BaiWen.beans.BaiWenBeans;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ToolUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BaiWenAdapter extends android.widget.BaseAdapter {

    /**
     * Marked for ButterKnife binding on the adapter itself; getView sizes header rows through
     * ViewHolder2's own llBaiwenHeader field instead.
     */
    @Bind(R.id.ll_baiwen_header)
    LinearLayout llBaiwenHeader;
    /**
     * View type values from getItemViewType; the switch that fills rows in getView uses the
     * literals 1 and 2, so these must stay 1 and 2.
     */
    private final int FIRST = 1;
    private final int SECOND = 2;
    private Context context;
    /**
     * Held by reference, not copied, so setNotify changes the same bean objects the caller passed
     * in.
     */
    private List<BaiWenBeans.ContentBean> mList;
    /**
     * Starts ResponseActivity, so the result returns to this fragment's onActivityResult with
     * request code 1115.
     */
    private BaseFragment baseFragment;
    private LayoutInflater inflater;

    public BaiWenAdapter(Context context, BaseFragment baseFragment, List<BaiWenBeans.ContentBean> mList) {
        this.context = context;
        this.mList = mList;
        this.baseFragment = baseFragment;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument keeps the current list but still triggers a redraw.
     */
    public void refreshView(List<BaiWenBeans.ContentBean> mList) {
        if (mList != null) {
            this.mList = mList;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getItem or getItemViewType, which do
        // not check for null, for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType only returns 1 or 2, and both lie below this count, as ListView's
        // recycler needs every type in the range 0 to count minus one.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "1" picks the header layout (SECOND), and null, empty or any other value falls back
        // to FIRST; for example, "0" gives 1 and "1" gives 2.
        String type = mList.get(position).getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                return SECOND;
            } else {
                return FIRST;
            }
        } else {
            return FIRST;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        // A new row is inflated for its type and its holder is stored as the tag, so reuse skips
        // the view lookups.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case FIRST:
                    convertView = inflater.inflate(R.layout.baiwen_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case SECOND:
                    convertView = inflater.inflate(R.layout.baiwen_listitem_header, null);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            // The tag cast matches because ListView only hands back a recycled row built for the
            // same view type; after this block only one of the two holders is non-null.
            switch (getItemViewType(position)) {
                case FIRST:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case SECOND:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        // Picture URLs are flattened into plain strings; with no pics the list stays empty, which
        // the header branch reads as having no pictures.
        List<String> imageViews = new ArrayList<>();
        if (mList.get(position).getPics() != null) {
            List<BaiWenBeans.ContentBean.PicsBean> pics = new ArrayList<>();
            pics.addAll(mList.get(position).getPics());
            for (int i = 0; i < pics.size(); i++) {
                imageViews.add(pics.get(i).getPic());
            }
        }
        String content = mList.get(position).getContent();
        String createtime = mList.get(position).getCreatetime();
        String uname = mList.get(position).getUname();
        String answer = mList.get(position).getAnswer();
        String pvs = mList.get(position).getPvs();
        String avatar = mList.get(position).getAvatar();
        switch (getItemViewType(position)) {
            case 1:
                // Every text field is set even when the value is empty, which clears text left by
                // a recycled row; the question goes through ToolUtil.cutStrEl with 60 as the
                // limit.
                if (!TextUtils.isEmpty(content)) {
                    viewHolder.textViewQuestion.setText(ToolUtil.cutStrEl(content, 60));
                } else {
                    viewHolder.textViewQuestion.setText("");
                }
                if (!TextUtils.isEmpty(createtime)) {
                    viewHolder.textViewTime.setText(createtime);
                } else {
                    viewHolder.textViewTime.setText("");
                }
                if (!TextUtils.isEmpty(uname)) {
                    viewHolder.textViewName.setText(uname);
                } else {
                    viewHolder.textViewName.setText("");
                }
                if(!TextUtils.isEmpty(answer)){
                    viewHolder.textViewResponseNumber.setText(answer);
                } else {
                    viewHolder.textViewResponseNumber.setText("");
                }
                if(!TextUtils.isEmpty(pvs)){
                    viewHolder.baiwenHeadPersonNum.setText(pvs);
                } else {
                    viewHolder.baiwenHeadPersonNum.setText("");
                }
                if(!TextUtils.isEmpty(avatar)){
                    ImageLoader.getInstance().displayImage(avatar, viewHolder.imageViewHeader);
                } else {
                    // Calling the loader with null rather than skipping it lets the loader deal
                    // with the recycled view instead of leaving the previous row's avatar in
                    // place.
                    ImageLoader.getInstance().displayImage(null, viewHolder.imageViewHeader);
                }
                // A new grid adapter is built on every bind, and the grid is made unclickable and
                // disabled so it does not react to taps.
                ImageGridViewAdapter imageGridViewAdapter = new ImageGridViewAdapter(context, imageViews);
                viewHolder.gridViewBaiwen.setAdapter(imageGridViewAdapter);
                viewHolder.gridViewBaiwen.setClickable(false);
                viewHolder.gridViewBaiwen.setPressed(false);
                viewHolder.gridViewBaiwen.setEnabled(false);
                // Listeners are replaced on every bind, so a reused row opens the reply screen for
                // its current position; the entry is read from mList when the click happens.
                viewHolder.textViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ResponseActivity.class);
                        intent.putExtra("question", mList.get(position).getContent());
                        intent.putExtra("id", mList.get(position).getId());
                        // The position travels as a String extra, so the receiver has to parse it
                        // back into a number.
                        intent.putExtra("position", String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                viewHolder.imageViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ResponseActivity.class);
                        intent.putExtra("question", mList.get(position).getContent());
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("position",String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                break;
            case 2:
                if (!TextUtils.isEmpty(content)) {
                    viewHolder2.textViewQuestion.setText(ToolUtil.cutStrEl(content, 60));
                } else {
                    viewHolder2.textViewQuestion.setText("");
                }
                if (!TextUtils.isEmpty(createtime)) {
                    viewHolder2.textViewTime.setText(createtime);
                } else {
                    viewHolder2.textViewTime.setText("");
                }
                if (!TextUtils.isEmpty(uname)) {
                    viewHolder2.textViewName.setText(uname);
                } else {
                    viewHolder2.textViewName.setText("");
                }
                if(!TextUtils.isEmpty(answer)){
                    viewHolder2.textViewResponseNumber.setText(answer);
                } else {
                    viewHolder2.textViewResponseNumber.setText("");
                }
                if(!TextUtils.isEmpty(pvs)){
                    viewHolder2.baiwenHeadPersonNum.setText(pvs);
                } else {
                    viewHolder2.baiwenHeadPersonNum.setText("");
                }
                if(!TextUtils.isEmpty(avatar)){
                    ImageLoader.getInstance().displayImage(avatar, viewHolder2.imageViewHeader);
                } else {
                    ImageLoader.getInstance().displayImage(null, viewHolder2.imageViewHeader);
                }
                // Height is 140 dp for a header with no pictures, plus 100 dp when there are
                // pictures and plus 20 dp when ToolUtil.getStrLen(content) is above 36; for
                // example, length 40 with pictures gives 260 dp.
                if(imageViews == null || imageViews.size() == 0){
                    LinearLayout.LayoutParams layoutParams;
                    if (ToolUtil.getStrLen(content) <= 36) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 140));
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 160));
                    }
                    // A recycled header row gets new params every time, so its old height never
                    // carries over.
                    viewHolder2.llBaiwenHeader.setLayoutParams(layoutParams);
                }else {
                    LinearLayout.LayoutParams layoutParams;
                    if (ToolUtil.getStrLen(content) <= 36) {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 240));
                    } else {
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 260));
                    }
                    viewHolder2.llBaiwenHeader.setLayoutParams(layoutParams);
                }
                // Same disabled-grid setup as the FIRST branch, but fed by
                // ImageHeaderGridViewAdapter.
                ImageHeaderGridViewAdapter imageHeaderGridViewAdapter = new ImageHeaderGridViewAdapter(context, imageViews);
                viewHolder2.gridViewBaiwen.setAdapter(imageHeaderGridViewAdapter);
                viewHolder2.gridViewBaiwen.setClickable(false);
                viewHolder2.gridViewBaiwen.setPressed(false);
                viewHolder2.gridViewBaiwen.setEnabled(false);
                viewHolder2.textViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ResponseActivity.class);
                        intent.putExtra("question", mList.get(position).getContent());
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("position",String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                viewHolder2.imageViewResponse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ResponseActivity.class);
                        intent.putExtra("question", mList.get(position).getContent());
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("position",String.valueOf(position));
                        baseFragment.startActivityForResult(intent, 1115);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Converts a value in the given unit to pixels with the screen's display metrics; for DIP that
     * is value times density, so 140 at density 2.0 gives 280.0, and the caller's int cast drops
     * any fraction.
     */
    public float getRawSize(int unit, float value) {
        Resources res = context.getResources();
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    /**
     * Holder for the header layout: the nine fields of ViewHolder plus the collect icon and the
     * resizable llBaiwenHeader container.
     */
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

    /**
     * Holder for the plain item layout; ButterKnife.bind fills every annotated field from the row
     * and fails if an id is missing.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds one to the stored answer count, for example "7" becomes "8", then redraws; Long.valueOf
     * throws NumberFormatException when the answer is null, empty or not a whole number.
     */
    public void setNotify(int position) {
        long num = Long.valueOf(mList.get(position).getAnswer());
        mList.get(position).setAnswer(String.valueOf(num + 1));
        notifyDataSetChanged();
    }

    /**
     * Sets the answer count to num and adds one to the view count, for example pvs "12" and num 5
     * give answer "5" and pvs "13". pvs is parsed first, so a non-numeric pvs throws before
     * anything changes.
     */
    public void setNotify(int position, long num) {
        long pvsNum = Long.valueOf(mList.get(position).getPvs());
        mList.get(position).setAnswer(String.valueOf(num));
        mList.get(position).setPvs(String.valueOf(pvsNum + 1));
        notifyDataSetChanged();
    }

}
