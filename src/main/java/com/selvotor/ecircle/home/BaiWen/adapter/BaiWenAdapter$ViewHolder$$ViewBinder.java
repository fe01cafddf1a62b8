/*
 * Fills the nine widget fields of a BaiWenAdapter.ViewHolder from an inflated item row and clears
 * them again. bind looks up each view in the source by its R.id and casts it to the field's type.
 * unbind sets the same nine fields back to null, so the holder stops referencing the row's views.
 * The description strings such as "field 'textViewQuestion'" name the field in the message the
 * finder reports when a lookup or cast fails.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

public class BaiWenAdapter$ViewHolder$$ViewBinder<T extends BaiWenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so the item
        // layout must contain every one of these nine ids or binding stops with an error.
        view = finder.findRequiredView(source, R.id.textView_question, "field 'textViewQuestion'");
        target.textViewQuestion = (TextView) finder.castView(view, R.id.textView_question, "field 'textViewQuestion'");
        view = finder.findRequiredView(source, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
        target.gridViewBaiwen = (GridView) finder.castView(view, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
        view = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
        target.textViewTime = (TextView) finder.castView(view, R.id.textView_time, "field 'textViewTime'");
        view = finder.findRequiredView(source, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
        target.baiwenHeadPersonNum = (TextView) finder.castView(view, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
        view = finder.findRequiredView(source, R.id.imageView_header, "field 'imageViewHeader'");
        // The view at imageView_header must be the project's CircleImageView, otherwise the cast
        // fails and names this field.
        target.imageViewHeader = (CircleImageView) finder.castView(view, R.id.imageView_header, "field 'imageViewHeader'");
        view = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
        target.textViewName = (TextView) finder.castView(view, R.id.textView_name, "field 'textViewName'");
        view = finder.findRequiredView(source, R.id.textView_response_number, "field 'textViewResponseNumber'");
        target.textViewResponseNumber = (TextView) finder.castView(view, R.id.textView_response_number, "field 'textViewResponseNumber'");
        view = finder.findRequiredView(source, R.id.imageView_response, "field 'imageViewResponse'");
        target.imageViewResponse = (ImageView) finder.castView(view, R.id.imageView_response, "field 'imageViewResponse'");
        view = finder.findRequiredView(source, R.id.textView_response, "field 'textViewResponse'");
        target.textViewResponse = (TextView) finder.castView(view, R.id.textView_response, "field 'textViewResponse'");
    }

    /**
     * Clears every field that bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.textViewQuestion = null;
        target.gridViewBaiwen = null;
        target.textViewTime = null;
        target.baiwenHeadPersonNum = null;
        target.imageViewHeader = null;
        target.textViewName = null;
        target.textViewResponseNumber = null;
        target.imageViewResponse = null;
        target.textViewResponse = null;
    }
}
