/*
 * Connects each view field of MyQuestionAdapter.ViewHolder2 to the view with the matching id
 * inside a row layout, and clears those fields again. ButterKnife.bind in ViewHolder2's
 * constructor runs bind with the holder as target and the inflated row as source. unbind sets the
 * same eleven fields back to null, so the holder no longer keeps those views.
 */
package com.selvotor.ecircle.my.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;

public class MyQuestionAdapter$ViewHolder2$$ViewBinder<T extends MyQuestionAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field's id is looked up in source with findRequiredView, which fails with the quoted
   * field description if the layout has no such id. castView then casts the found view to the
   * field's declared type, such as GridView for gridViewBaiwen, so the layout must contain all
   * eleven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baiwen_head_collect, "field 'baiwenHeadCollect'");
    target.baiwenHeadCollect = finder.castView(view, R.id.baiwen_head_collect, "field 'baiwenHeadCollect'");
    view = finder.findRequiredView(source, R.id.textView_question, "field 'textViewQuestion'");
    target.textViewQuestion = finder.castView(view, R.id.textView_question, "field 'textViewQuestion'");
    view = finder.findRequiredView(source, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    target.gridViewBaiwen = finder.castView(view, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    view = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
    target.textViewTime = finder.castView(view, R.id.textView_time, "field 'textViewTime'");
    view = finder.findRequiredView(source, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
    target.baiwenHeadPersonNum = finder.castView(view, R.id.baiwen_head_personNum, "field 'baiwenHeadPersonNum'");
    view = finder.findRequiredView(source, R.id.imageView_header, "field 'imageViewHeader'");
    target.imageViewHeader = finder.castView(view, R.id.imageView_header, "field 'imageViewHeader'");
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
    target.textViewName = finder.castView(view, R.id.textView_name, "field 'textViewName'");
    view = finder.findRequiredView(source, R.id.textView_response_number, "field 'textViewResponseNumber'");
    target.textViewResponseNumber = finder.castView(view, R.id.textView_response_number, "field 'textViewResponseNumber'");
    view = finder.findRequiredView(source, R.id.imageView_response, "field 'imageViewResponse'");
    target.imageViewResponse = finder.castView(view, R.id.imageView_response, "field 'imageViewResponse'");
    view = finder.findRequiredView(source, R.id.textView_response, "field 'textViewResponse'");
    target.textViewResponse = finder.castView(view, R.id.textView_response, "field 'textViewResponse'");
    view = finder.findRequiredView(source, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
    target.llBaiwenHeader = finder.castView(view, R.id.ll_baiwen_header, "field 'llBaiwenHeader'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order, leaving the target with no view
   * references.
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
