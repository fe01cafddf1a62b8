/*
 * Connects StudyAssortActivity's listView and noData fields to views in its layout when
 * ButterKnife.bind runs, and findRequiredView fails with a message naming the field if an ID is
 * absent. unbind sets both fields back to null.
 */
package com.selvotor.ecircle.home.Talent.apply;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class StudyAssortActivity$$ViewBinder<T extends com.selvotor.ecircle.home.Talent.apply.StudyAssortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.noData = null;
  }
}
