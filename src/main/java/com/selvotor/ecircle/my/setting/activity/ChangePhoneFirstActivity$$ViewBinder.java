/*
 * Binds the six views of ChangePhoneFirstActivity from the source: the masked-phone label, the
 * code input, the get-code button, the account-apply link, the next button and the clear icon. The
 * last four get debouncing click listeners that all call the same target.onClick, which tells them
 * apart by view id. unbind sets every bound field back to null.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ChangePhoneFirstActivity$$ViewBinder<T extends ChangePhoneFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // phoneNum and firstYanZhengCode are bound as fields only; no click listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.firstYanZhengCode, "field 'firstYanZhengCode'");
    target.firstYanZhengCode = finder.castView(view, R.id.firstYanZhengCode, "field 'firstYanZhengCode'");
    // The view variable is reused, so each listener is attached to the view found just before it.
    view = finder.findRequiredView(source, R.id.firstGetCode, "field 'firstGetCode' and method 'onClick'");
    target.firstGetCode = finder.castView(view, R.id.firstGetCode, "field 'firstGetCode'");
    // The debouncing wrapper keeps a fast double tap from sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accountApply, "field 'accountApply' and method 'onClick'");
    target.accountApply = finder.castView(view, R.id.accountApply, "field 'accountApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Next-step button; its click leads to code checking and submission in onClick.
    view = finder.findRequiredView(source, R.id.changePhone_next, "field 'changePhoneNext' and method 'onClick'");
    target.changePhoneNext = finder.castView(view, R.id.changePhone_next, "field 'changePhoneNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Clear icon beside the code input; in onClick its click empties the field.
    view = finder.findRequiredView(source, R.id.firstCode_delete, "field 'firstCodeDelete' and method 'onClick'");
    target.firstCodeDelete = finder.castView(view, R.id.firstCode_delete, "field 'firstCodeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.firstYanZhengCode = null;
    target.firstGetCode = null;
    target.accountApply = null;
    target.changePhoneNext = null;
    target.firstCodeDelete = null;
  }
}
