/*
 * Binds ChangePhoneSecondActivity's new-number input, code input, get-code button, no-code link
 * and change button from the source. The last three get debouncing listeners that forward to
 * target.onClick, which dispatches on view id. unbind nulls all five fields.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ChangePhoneSecondActivity$$ViewBinder<T extends ChangePhoneSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Despite its name, newPassword is the input the activity reads as the new phone number.
    view = finder.findRequiredView(source, R.id.newPassword, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.newPassword, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.yanZhengCode, "field 'yanZhengCode'");
    target.yanZhengCode = finder.castView(view, R.id.yanZhengCode, "field 'yanZhengCode'");
    // The field getCode has the same name as a private method in the activity; Java keeps fields
    // and methods apart, so both coexist.
    view = finder.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Link that opens a TalentDialog without a number when clicked.
    view = finder.findRequiredView(source, R.id.nonYZCode, "field 'nonYZCode' and method 'onClick'");
    target.nonYZCode = finder.castView(view, R.id.nonYZCode, "field 'nonYZCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Submit button; its click sends the new number and code once both checks in onClick pass.
    view = finder.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
    target.change = finder.castView(view, R.id.change, "field 'change'");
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
   * Only the references are cleared; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.newPassword = null;
    target.yanZhengCode = null;
    target.getCode = null;
    target.nonYZCode = null;
    target.change = null;
  }
}
