/*
 * Binds the four views of the certificate authentication screen into AuthBusinessActivity fields
 * and sends clicks on the submit button and the help link to its onClick. Each view must exist in
 * the layout, or binding fails with a message naming the field. The unbind call clears all four
 * fields.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class AuthBusinessActivity$$ViewBinder<T extends AuthBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_business_name, "field 'authBusinessName'");
    target.authBusinessName = finder.castView(view, R.id.auth_business_name, "field 'authBusinessName'");
    view = finder.findRequiredView(source, R.id.auth_business_code, "field 'authBusinessCode'");
    target.authBusinessCode = finder.castView(view, R.id.auth_business_code, "field 'authBusinessCode'");
    view = finder.findRequiredView(source, R.id.auth_business_commite, "field 'authBusinessCommite' and method 'onClick'");
    target.authBusinessCommite = finder.castView(view, R.id.auth_business_commite, "field 'authBusinessCommite'");
    // The debouncing handler ignores rapid repeat clicks, so a double tap on submit reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_business_howToAuth, "field 'authBusinessHowToAuth' and method 'onClick'");
    target.authBusinessHowToAuth = finder.castView(view, R.id.auth_business_howToAuth, "field 'authBusinessHowToAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This runs from ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.authBusinessName = null;
    target.authBusinessCode = null;
    target.authBusinessCommite = null;
    target.authBusinessHowToAuth = null;
  }
}
