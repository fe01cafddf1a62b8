/*
 * Implements ButterKnife's ViewBinder for HowToGetActivity. bind finds the web view and two
 * clickable rows, casts them into the target's fields, and routes clicks on both rows to the
 * single target.onClick(View), which tells them apart by id. unbind clears the three fields.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.view.View;

import com.selvotor.ecircle.R;

public class HowToGetActivity$$ViewBinder<T extends com.selvotor.ecircle.home.Talent.etalent.HowToGetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rltSave, "field 'rltSave' and method 'onClick'");
    target.rltSave = finder.castView(view, R.id.rltSave, "field 'rltSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Passes the clicked view through so onClick can switch on its id; the listeners for the
        // save row and the message row are otherwise identical.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rltMesseage, "field 'rltMesseage' and method 'onClick'");
    target.rltMesseage = finder.castView(view, R.id.rltMesseage, "field 'rltMesseage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.rltSave = null;
    target.rltMesseage = null;
  }
}
