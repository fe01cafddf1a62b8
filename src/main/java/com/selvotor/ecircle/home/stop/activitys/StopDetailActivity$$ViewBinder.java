/*
 * Wires the views of the StopDetailActivity layout into the activity's fields and sends clicks on
 * three of them to its onClick method. bind finds each id in the source with findRequiredView,
 * casts the view to the field's type and stores it on the target. unbind clears the same twelve
 * fields. bind needs the layout to be inflated first, because every lookup is required.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class StopDetailActivity$$ViewBinder<T extends StopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and the method where one exists, so a missing view or
   * a wrong type can be reported by name. A click listener is attached to the view just found,
   * before the shared local `view` is reused for the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession and
    // forwards the rest to doClick, which hands the clicked view to the activity's single onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_com_icon, "field 'ivComIcon'");
    target.ivComIcon = finder.castView(view, R.id.iv_com_icon, "field 'ivComIcon'");
    view = finder.findRequiredView(source, R.id.tv_com_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.tv_com_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onClick'");
    target.tvGood = finder.castView(view, R.id.tv_good, "field 'tvGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.barLayout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.barLayout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_icon1, "field 'tvIcon1'");
    target.tvIcon1 = finder.castView(view, R.id.tv_icon1, "field 'tvIcon1'");
    view = finder.findRequiredView(source, R.id.tv_icon2, "field 'tvIcon2'");
    target.tvIcon2 = finder.castView(view, R.id.tv_icon2, "field 'tvIcon2'");
    view = finder.findRequiredView(source, R.id.tv_icon3, "field 'tvIcon3'");
    target.tvIcon3 = finder.castView(view, R.id.tv_icon3, "field 'tvIcon3'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mSwipeTarget'");
    target.mSwipeTarget = finder.castView(view, R.id.swipe_target, "field 'mSwipeTarget'");
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rightImage = null;
    target.ivComIcon = null;
    target.tvComName = null;
    target.tvGood = null;
    target.tvComment = null;
    target.tabLayout = null;
    target.barLayout = null;
    target.viewPager = null;
    target.tvIcon1 = null;
    target.tvIcon2 = null;
    target.tvIcon3 = null;
    target.mSwipeTarget = null;
  }
}
