/*
 * Fills the eight view fields of ThroughTrainDetailAdapter.ViewHolder from one inflated row, and
 * clears them again. Each field goes through two steps: findRequiredView looks the view up by
 * resource id, then castView converts it to the field's declared type. The quoted string names the
 * field so that a missing or mistyped view produces a readable error. unbind nulls every field so
 * the holder no longer keeps the row's views.
 */
package com.selvotor.ecircle.home.throughTrain.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.xGridView.MyGridView;

public class ThroughTrainDetailAdapter$ViewHolder$$ViewBinder<T extends ThroughTrainDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view of the row passed to ButterKnife.bind; every lookup searches inside
   * it, and a missing id fails immediately rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageView_header, "field 'imageViewHeader'");
    target.imageViewHeader = (CircleImageView) finder.castView(view, R.id.imageView_header, "field 'imageViewHeader'");
    view = (View) finder.findRequiredView(source, R.id.textView_name, "field 'textViewName'");
    target.textViewName = (TextView) finder.castView(view, R.id.textView_name, "field 'textViewName'");
    view = (View) finder.findRequiredView(source, R.id.textView_response, "field 'textViewResponse'");
    target.textViewResponse = (TextView) finder.castView(view, R.id.textView_response, "field 'textViewResponse'");
    // The image grid is cast to the custom MyGridView, so the layout must declare that class under
    // this id or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    target.gridViewBaiwen = (MyGridView) finder.castView(view, R.id.gridView_baiwen, "field 'gridViewBaiwen'");
    view = (View) finder.findRequiredView(source, R.id.textView_time, "field 'textViewTime'");
    target.textViewTime = (TextView) finder.castView(view, R.id.textView_time, "field 'textViewTime'");
    view = (View) finder.findRequiredView(source, R.id.textView_accept, "field 'textViewAccept'");
    target.textViewAccept = (TextView) finder.castView(view, R.id.textView_accept, "field 'textViewAccept'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete_icon, "field 'ivDeleteIcon'");
    target.ivDeleteIcon = (ImageView) finder.castView(view, R.id.iv_delete_icon, "field 'ivDeleteIcon'");
    view = (View) finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = (LinearLayout) finder.castView(view, R.id.ll_delete, "field 'llDelete'");
  }

  /**
   * Clears the same eight fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.imageViewHeader = null;
    target.textViewName = null;
    target.textViewResponse = null;
    target.gridViewBaiwen = null;
    target.textViewTime = null;
    target.textViewAccept = null;
    target.ivDeleteIcon = null;
    target.llDelete = null;
  }
}
