/*
 * Binds the layout views of CreatResumeActivity to its fields and sends their clicks to its
 * onClick method. bind looks up each id in source through finder and casts the view into the
 * matching field. For the seven clickable views it also attaches a listener that passes the
 * clicked view to target.onClick, where the branch is picked by id. unbind later sets the ten
 * stored fields back to null.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class CreatResumeActivity$$ViewBinder<T extends CreatResumeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is not in the inflated layout,
   * so every id listed here must exist in activity_creatresume. The description strings only feed
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.other, "field 'other' and method 'onClick'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not open two dialogs or screens. It passes the raw view on, and onClick
    // chooses the branch from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.llOther, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1' and method 'onClick'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time2, "field 'time2' and method 'onClick'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.companyHangye, "field 'companyHangye' and method 'onClick'");
    target.companyHangye = finder.castView(view, R.id.companyHangye, "field 'companyHangye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workName, "field 'workName' and method 'onClick'");
    target.workName = finder.castView(view, R.id.workName, "field 'workName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nexts, "field 'nexts' and method 'onClick'");
    target.nexts = finder.castView(view, R.id.nexts, "field 'nexts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The back button is wired for clicks only and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.conversation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views, and
   * each of them still holds target through its captured reference.
   */
  @Override public void unbind(T target) {
    target.num = null;
    target.other = null;
    target.llOther = null;
    target.companyName = null;
    target.time1 = null;
    target.time2 = null;
    target.companyHangye = null;
    target.workName = null;
    target.nexts = null;
    target.content = null;
  }
}
