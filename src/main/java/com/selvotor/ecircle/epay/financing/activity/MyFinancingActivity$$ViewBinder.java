/*
 * Wires MyFinancingActivity's layout. bind finds each of six required views by id, casts it to its
 * field type and assigns it to the target. It attaches a click listener to the five menu rows that
 * forwards every tap to target.onClick, which switches on the view id. unbind nulls the same six
 * fields.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class MyFinancingActivity$$ViewBinder<T extends com.selvotor.ecircle.epay.financing.activity.MyFinancingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message if the layout lacks this
    // id, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_ordering_form, "field 'llOrderingForm' and method 'onClick'");
    target.llOrderingForm = (LinearLayout) finder.castView(view, R.id.ll_ordering_form, "field 'llOrderingForm'");
    // Each row gets its own listener instance, but all of them call the same onClick, and
    // DebouncingOnClickListener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_history_order_form, "field 'llHistoryOrderForm' and method 'onClick'");
    target.llHistoryOrderForm = (LinearLayout) finder.castView(view, R.id.ll_history_order_form, "field 'llHistoryOrderForm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_guide, "field 'llNewGuide' and method 'onClick'");
    target.llNewGuide = (LinearLayout) finder.castView(view, R.id.ll_new_guide, "field 'llNewGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_e, "field 'llAboutE' and method 'onClick'");
    target.llAboutE = (LinearLayout) finder.castView(view, R.id.ll_about_e, "field 'llAboutE'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The frame layout is bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = (FrameLayout) finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the views be released once the activity calls
    // ButterKnife.unbind in onDestroy.
    target.llOrderingForm = null;
    target.llHistoryOrderForm = null;
    target.llShare = null;
    target.llNewGuide = null;
    target.llAboutE = null;
    target.baseFrameLayout = null;
  }
}
