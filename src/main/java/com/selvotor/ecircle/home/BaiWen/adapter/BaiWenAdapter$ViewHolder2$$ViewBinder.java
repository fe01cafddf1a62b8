/*
 * Fills the eleven widget fields of a BaiWenAdapter.ViewHolder2 from an inflated header row and
 * clears them again. bind looks up each view in the source by its R.id and casts it to the field's
 * type. unbind sets all eleven fields back to null, so the holder stops referencing the row's
 * views. Compared with the ViewHolder binder, it adds the collect icon and the llBaiwenHeader
 * container.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

public class BaiWenAdapter$ViewHolder2$$ViewBinder<T extends BaiWenAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing, so the header
        // layout must hold baiwen_head_collect as well as every id it shares with the plain item
        // layout.
        view = finder.findRequiredView(source, R.id.baiwen_head_collect, "field 'baiwenHeadCollect'");
        target.baiwenHeadCollect = (ImageView) finder.castView(view, R.id.baiwen_head_collect, "field 'baiwenHeadCollect'");
        view = finder.findRequiredView(source, R.id.textView_question, "field 'textViewQuestion'");
        target.textViewQuestion = (TextView) finder.castView(view, R.id.textView_question, "field 'textViewQuestion'");
        view = finder.findRequiredView(source, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
        target.gridViewBaiwen = (GridView) finder.castView(view, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
        view = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
        target.textViewTime = (TextView) finder.castView(view, R.id.textView_time, "field 'textViewTime'");
        view = finder.findRequiredView(source, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
        target.baiwenHeadPersonNum = (TextView) finder.castView(view, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
        view = finder.findRequiredView(source, R.id.imageView_header, "field 'imageViewHeader'");
        // The view at imageView_header must be the project's CircleImageView, or the cast fails
        // with this field's name in the message.
        target.imageViewHeader = (CircleImageView) finder.castView(view, R.id.imageView_header, "field 'imageViewHeader'");
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
        target.textViewName = (TextView) finder.castView(view, R.id.textView_name, "field 'textViewName'");
        view = finder.findRequiredView(source, R.id.textView_response_number, "field 'textViewResponseNumber'");
        target.textViewResponseNumber = (TextView) finder.castView(view, R.id.textView_response_number, "field 'textViewResponseNumber'");
        view = finder.findRequiredView(source, R.id.imageView_response, "field 'imageViewResponse'");
        target.imageViewResponse = (ImageView) finder.castView(view, R.id.imageView_response, "field 'imageViewResponse'");
        view = finder.findRequiredView(source, R.id.textView_response, "field 'textViewResponse'");
        target.textViewResponse = (TextView) finder.castView(view, R.id.textView_response, "field 'textViewResponse'");
        // BaiWenAdapter.getView gives this container new LinearLayout.LayoutParams on every header
        // row, so the row can only be sized once this field is bound.
        view = finder.findRequiredView(source, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
        target.llBaiwenHeader = (LinearLayout) finder.castView(view, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
    }

    /**
     * Every field that bind set is cleared here, including the two header-only fields.
     */
    @Override public void unbind(T target) {
        target.baiwenHeadCollect = null;
        target.textViewQuestion = null;
        target.gridViewBaiwen = null;
        target.textViewTime = null;
        target.baiwenHeadPersonNum = null;
        target.imageViewHeader = null;
        target.textViewName = null;
        target.textViewResponseNumber = null;
        target.imageViewResponse = null;
        target.textViewResponse = null;
        target.llBaiwenHeader = null;
    }
}
