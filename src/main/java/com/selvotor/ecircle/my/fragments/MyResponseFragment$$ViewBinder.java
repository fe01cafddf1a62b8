/*
 * Connects MyResponseFragment's linearLayoutBlack field to the linearLayout_black view on bind and
 * resets it to null on unbind.
 */
package com.selvotor.ecircle.my.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class MyResponseFragment$$ViewBinder<T extends com.selvotor.ecircle.my.fragments.MyResponseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout_black, "field 'linearLayoutBlack'");
    target.linearLayoutBlack = finder.castView(view, R.id.linearLayout_black, "field 'linearLayoutBlack'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing the field is what lets the fragment's null checks on linearLayoutBlack detect a
    // destroyed view.
    target.linearLayoutBlack = null;
  }
}
