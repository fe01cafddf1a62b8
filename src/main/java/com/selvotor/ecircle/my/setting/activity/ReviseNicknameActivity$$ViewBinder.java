/*
 * Injects ReviseNicknameActivity's nickname field and top-bar views by id, and wires a debounced
 * click listener on llNext to the activity's onClick. findRequiredView fails with the described
 * field if an id is absent, so the layout must define all three ids; unbind clears each field.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ReviseNicknameActivity$$ViewBinder<T extends com.selvotor.ecircle.my.setting.activity.ReviseNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The nickname EditText is bound under the reviseDistrict id, because the activity uses the
    // ac_revise_district layout.
    view = finder.findRequiredView(source, R.id.reviseDistrict, "field 'reviseDistrict'");
    target.reviseDistrict = finder.castView(view, R.id.reviseDistrict, "field 'reviseDistrict'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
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
    target.reviseDistrict = null;
    target.next = null;
    target.llNext = null;
  }
}
