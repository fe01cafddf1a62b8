/*
 * Copies the two views EActiveDetailActivity marks with @Bind into its fields. bind finds each
 * required view by id in the source and casts it to the field's type, and unbind clears both
 * fields again.
 */
package com.selvotor.ecircle.active.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class EActiveDetailActivity$$ViewBinder<T extends EActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
  }

  /**
   * Called through the activity's ButterKnife.unbind, which runs last in its onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.orderTopbarShare = null;
    target.rightImage = null;
  }
}
