/*
 * Fills StateMsgActivity's three bound view fields from the inflated layout by resource id,
 * casting each view to its declared type, and sets them back to null on unbind. Each lookup is
 * required, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class StateMsgActivity$$ViewBinder<T extends StateMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_state_msg, "field 'lvStateMsg'");
    target.lvStateMsg = finder.castView(view, R.id.lv_state_msg, "field 'lvStateMsg'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
  }

  @Override public void unbind(T target) {
    target.baseFrameLayout = null;
    target.lvStateMsg = null;
    target.tvCode = null;
  }
}
