/*
 * Implements ButterKnife's ViewBinder for ApplySchoolActivity. bind looks up each required view in
 * source, casts it into the matching field of target, and sends clicks on the apply row to
 * target.onClick(). unbind clears the same four fields.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.view.View;

import com.selvotor.ecircle.R;

public class ApplySchoolActivity$$ViewBinder<T extends com.selvotor.ecircle.home.Talent.etalent.ApplySchoolActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so every
    // field set in bind is non-null afterwards.
    view = finder.findRequiredView(source, R.id.secondText, "field 'secondText'");
    target.secondText = finder.castView(view, R.id.secondText, "field 'secondText'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rltApply, "field 'rltApply' and method 'onClick'");
    target.rltApply = finder.castView(view, R.id.rltApply, "field 'rltApply'");
    // The debouncing listener drops taps that follow too closely on an accepted one, so a quick
    // double tap does not start the apply flow twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.secondText = null;
    target.titleText = null;
    target.listView = null;
    target.rltApply = null;
  }
}
