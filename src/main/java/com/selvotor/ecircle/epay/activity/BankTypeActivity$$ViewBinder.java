/*
 * Binds BankTypeActivity's web view: bind looks up the required view by id, fails if the layout
 * lacks it, casts it and stores it in the activity field, and unbind sets that field back to null.
 */
package com.selvotor.ecircle.epay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class BankTypeActivity$$ViewBinder<T extends BankTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_bankType, "field 'webViewBankType'");
    target.webViewBankType = finder.castView(view, R.id.webView_bankType, "field 'webViewBankType'");
  }

  @Override public void unbind(T target) {
    target.webViewBankType = null;
  }
}
