/*
 * Wires the activity's layout views to its fields. bind looks up each required view by resource id
 * in the source and casts it into the matching field. For the three clickable views it also
 * attaches a debouncing click listener that forwards to the activity's single onClick. unbind
 * later nulls every field that bind set. bind has to run after the layout is inflated, because a
 * required view that is missing makes ButterKnife fail the binding.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ActDetailActivity$$ViewBinder<T extends com.selvotor.ecircle.home.eComMeet.activitys.ActDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the view cannot be found. This view is
    // both a bound field and a click source.
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields: each view is found, cast to the declared field type and stored, with no
    // listener.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    // Resource id tv_locations feeds the field tvLocation, so the two names differ. Renaming
    // either side must keep this pair matched.
    view = finder.findRequiredView(source, R.id.tv_locations, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_locations, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_venue, "field 'tvVenue'");
    target.tvVenue = finder.castView(view, R.id.tv_venue, "field 'tvVenue'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tvHost'");
    target.tvHost = finder.castView(view, R.id.tv_host, "field 'tvHost'");
    view = finder.findRequiredView(source, R.id.tv_undertake, "field 'tvUndertake'");
    target.tvUndertake = finder.castView(view, R.id.tv_undertake, "field 'tvUndertake'");
    view = finder.findRequiredView(source, R.id.tv_booth_title, "field 'tvBoothTitle'");
    target.tvBoothTitle = finder.castView(view, R.id.tv_booth_title, "field 'tvBoothTitle'");
    view = finder.findRequiredView(source, R.id.tv_booth_content, "field 'tvBoothContent'");
    target.tvBoothContent = finder.castView(view, R.id.tv_booth_content, "field 'tvBoothContent'");
    // The phone and reservation views share the same onClick dispatcher, which switches on the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_booth_reservation, "field 'tvBoothReservation' and method 'onClick'");
    target.tvBoothReservation = finder.castView(view, R.id.tv_booth_reservation, "field 'tvBoothReservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears each field set in bind so the activity holds no view references after teardown. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.rightImage = null;
    target.image = null;
    target.tvTheme = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvLocation = null;
    target.tvVenue = null;
    target.tvHost = null;
    target.tvUndertake = null;
    target.tvBoothTitle = null;
    target.tvBoothContent = null;
    target.tvPhone = null;
    target.tvBoothReservation = null;
    target.llContent = null;
    target.llBottom = null;
  }
}
