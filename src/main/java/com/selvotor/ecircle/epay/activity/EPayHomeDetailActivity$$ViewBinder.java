/*
 * Binds EPayHomeDetailActivity's list, frame layout and calculator row by id; each view is
 * required and binding fails if it is absent. unbind nulls the same three fields. No click
 * listeners are attached here; the calculator row gets its listener in the activity's initData.
 */
package com.selvotor.ecircle.epay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class EPayHomeDetailActivity$$ViewBinder<T extends EPayHomeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.llCalculator, "field 'llCalculator'");
    target.llCalculator = finder.castView(view, R.id.llCalculator, "field 'llCalculator'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.baseFrameLayout = null;
    target.llCalculator = null;
  }
}
