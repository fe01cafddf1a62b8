/*
 * Wires EPayActivity's views by id. Each required view is looked up, fails if the layout lacks it,
 * and is cast into the matching field. The four tiles also get a click listener that forwards to
 * the activity's single onClick, which branches on the view's id. unbind clears every field set
 * here.
 */
package com.selvotor.ecircle.epay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class EPayActivity$$ViewBinder<T extends EPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    // The description names both the field and the method, so a failure message says what depended
    // on the missing view.
    view = finder.findRequiredView(source, R.id.rltTalent, "field 'rltTalent' and method 'onClick'");
    target.rltTalent = finder.castView(view, R.id.rltTalent, "field 'rltTalent'");
    // DebouncingOnClickListener suppresses a repeat tap that arrives while the previous one is
    // still being handled, so one tap leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rltEducation, "field 'rltEducation' and method 'onClick'");
    target.rltEducation = finder.castView(view, R.id.rltEducation, "field 'rltEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rltFind, "field 'rltFind' and method 'onClick'");
    target.rltFind = finder.castView(view, R.id.rltFind, "field 'rltFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rltScholl, "field 'rltScholl' and method 'onClick'");
    target.rltScholl = finder.castView(view, R.id.rltScholl, "field 'rltScholl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
  }

  /**
   * Nulls the same seven fields that bind assigned, so the activity stops holding its views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.baseFrameLayout = null;
    target.rltTalent = null;
    target.rltEducation = null;
    target.rltFind = null;
    target.rltScholl = null;
    target.listView = null;
    target.mAppBarLayout = null;
  }
}
