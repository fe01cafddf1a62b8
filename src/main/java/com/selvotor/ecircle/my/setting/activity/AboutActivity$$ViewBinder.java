/*
 * Binds AboutActivity's phone-number label and version label from the given source. It routes
 * clicks on the phone label to target.onClick through a debouncing listener. unbind clears both
 * fields again.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id; the quoted text names the field and
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.about_phonenumber, "field 'aboutPhonenumber' and method 'onClick'");
    target.aboutPhonenumber = finder.castView(view, R.id.about_phonenumber, "field 'aboutPhonenumber'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
  }

  /**
   * Only the field references are cleared; the click listener set during bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.aboutPhonenumber = null;
    target.version = null;
  }
}
