/*
 * Binds ReviseDistrictActivity's four views by id and routes clicks on three of them to its
 * onClick, each through a DebouncingOnClickListener that drops rapid repeat taps. findRequiredView
 * fails with the given description if a view is absent, so every id must exist in the activity's
 * layout. unbind sets all four fields back to null so the views can be released.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ReviseDistrictActivity$$ViewBinder<T extends com.selvotor.ecircle.my.setting.activity.ReviseDistrictActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // right_image is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare' and method 'onClick'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    // All three listeners call the same target.onClick, which tells the source apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The text field itself is also wired to onClick, although onClick has no case for it.
    view = finder.findRequiredView(source, R.id.reviseDistrict, "field 'reviseDistrict' and method 'onClick'");
    target.reviseDistrict = finder.castView(view, R.id.reviseDistrict, "field 'reviseDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reviseDistrict_delete, "field 'reviseDistrictDelete' and method 'onClick'");
    target.reviseDistrictDelete = finder.castView(view, R.id.reviseDistrict_delete, "field 'reviseDistrictDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rightImage = null;
    target.orderTopbarShare = null;
    target.reviseDistrict = null;
    target.reviseDistrictDelete = null;
  }
}
