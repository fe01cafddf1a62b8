/*
 * Copies the views that MyTraining marks with @Bind into its fields. bind looks up the ListView
 * and the empty-state layout by resource id in source, casts each one, and stores it on the
 * target. unbind sets both fields back to null.
 */
package com.selvotor.ecircle.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class MyTraining$$ViewBinder<T extends com.selvotor.ecircle.my.activity.MyTraining> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking either view fails here at bind time.
    view = finder.findRequiredView(source, R.id.my_training, "field 'myTraining'");
    target.myTraining = (ListView) finder.castView(view, R.id.my_training, "field 'myTraining'");
    view = finder.findRequiredView(source, R.id.linearLayout_black, "field 'linearLayoutBlack'");
    target.linearLayoutBlack = (LinearLayout) finder.castView(view, R.id.linearLayout_black, "field 'linearLayoutBlack'");
  }

  @Override public void unbind(T target) {
    target.myTraining = null;
    target.linearLayoutBlack = null;
  }
}
