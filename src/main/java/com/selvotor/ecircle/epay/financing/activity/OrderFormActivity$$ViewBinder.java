/*
 * Copies two views from the inflated layout into OrderFormActivity's bound fields and clears them
 * again. bind looks each view up by resource id and casts it to the field's type, and unbind sets
 * both fields to null so the activity stops referencing the views.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.xlistview.XListView;

public class OrderFormActivity$$ViewBinder<T extends OrderFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.listView_e_form, "field 'listViewEForm'");
    target.listViewEForm = finder.castView(view, R.id.listView_e_form, "field 'listViewEForm'");
  }

  @Override public void unbind(T target) {
    target.baseFrameLayout = null;
    target.listViewEForm = null;
  }
}
