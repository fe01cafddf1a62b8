/*
 * Copies the views that MyJobCollect marks with @Bind into its fields. bind looks up the list and
 * the empty-state layout by resource id in source, casts each one, and stores it on the target.
 * unbind sets both fields back to null.
 */
package com.selvotor.ecircle.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.xlistview.XListView;

public class MyJobCollect$$ViewBinder<T extends com.selvotor.ecircle.my.activity.MyJobCollect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout lacking either view fails here at bind time.
    view = finder.findRequiredView(source, R.id.my_job_lv, "field 'myJobLv'");
    target.myJobLv = (XListView) finder.castView(view, R.id.my_job_lv, "field 'myJobLv'");
    view = finder.findRequiredView(source, R.id.linearLayout_black, "field 'linearLayoutBlack'");
    target.linearLayoutBlack = (LinearLayout) finder.castView(view, R.id.linearLayout_black, "field 'linearLayoutBlack'");
  }

  @Override public void unbind(T target) {
    target.myJobLv = null;
    target.linearLayoutBlack = null;
  }
}
