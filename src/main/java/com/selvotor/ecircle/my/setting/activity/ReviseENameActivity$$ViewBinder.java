/*
 * Injects ReviseENameActivity's four views by id and sends debounced clicks on llNext to its
 * onClick; the other three views are bound as fields only. Each id must be present in the layout
 * or findRequiredView fails naming the field, and unbind sets all four fields back to null.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ReviseENameActivity$$ViewBinder<T extends com.selvotor.ecircle.my.setting.activity.ReviseENameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reviseEName, "field 'reviseEName'");
    target.reviseEName = finder.castView(view, R.id.reviseEName, "field 'reviseEName'");
    view = finder.findRequiredView(source, R.id.reviseEHint, "field 'reviseEHint'");
    target.reviseEHint = finder.castView(view, R.id.reviseEHint, "field 'reviseEHint'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    // Only llNext gets a listener, which matches the single id in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.reviseEName = null;
    target.reviseEHint = null;
    target.next = null;
    target.llNext = null;
  }
}
