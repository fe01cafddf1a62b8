/*
 * Binds the six child views of an answer row onto a BaiWenDetailAdapter.ViewHolder and clears them
 * again. bind looks each view up by id and casts it into the matching holder field, and unbind
 * sets every one of those fields back to null.
 */
package com.selvotor.ecircle.home.BaiWen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.xGridView.MyGridView;

public class BaiWenDetailAdapter$ViewHolder$$ViewBinder<T extends BaiWenDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is required, so a layout without one of these ids fails here and the quoted field
   * name appears in the error. Each lookup is followed by a cast into the field's declared type,
   * such as CircleImageView or MyGridView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View imageViewHeaderView;
    imageViewHeaderView = finder.findRequiredView(source, R.id.imageView_header, "field 'imageViewHeader'");
    target.imageViewHeader = finder.castView(imageViewHeaderView, R.id.imageView_header, "field 'imageViewHeader'");
    View textViewNameView;
    textViewNameView = finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
    target.textViewName = finder.castView(textViewNameView, R.id.textView_name, "field 'textViewName'");
    View textViewResponseView;
    textViewResponseView = finder.findRequiredView(source, R.id.textView_response, "field 'textViewResponse'");
    target.textViewResponse = finder.castView(textViewResponseView, R.id.textView_response, "field 'textViewResponse'");
    View gridViewBaiwenView;
    gridViewBaiwenView = finder.findRequiredView(source, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    target.gridViewBaiwen = finder.castView(gridViewBaiwenView, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    View textViewTimeView;
    textViewTimeView = finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
    target.textViewTime = finder.castView(textViewTimeView, R.id.textView_time, "field 'textViewTime'");
    View textViewAcceptView;
    textViewAcceptView = finder.findRequiredView(source, R.id.textView_accept, "field 'textViewAccept'");
    target.textViewAccept = finder.castView(textViewAcceptView, R.id.textView_accept, "field 'textViewAccept'");
  }

  /**
   * This nulls exactly the six fields that bind assigns, so the holder stops referring to the
   * row's views.
   */
  @Override
  public void unbind(T target) {
    target.imageViewHeader = null;
    target.textViewName = null;
    target.textViewResponse = null;
    target.gridViewBaiwen = null;
    target.textViewTime = null;
    target.textViewAccept = null;
  }
}
