/*
 * Binds the five views of a MyGoodnessActivity to its fields. Each view is looked up by id from
 * the source and cast into the matching field. For other, comit and num, a click listener is also
 * attached that forwards the clicked view to target.onClick. unbind nulls the same five fields, so
 * the activity holds no view references once it has run, and bind must run before any of these
 * fields is read.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class MyGoodnessActivity$$ViewBinder<T extends MyGoodnessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.other, "field 'other' and method 'onClick'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap on the same view
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comit, "field 'comit' and method 'onClick'");
    target.comit = finder.castView(view, R.id.comit, "field 'comit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llOther and content are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.llOther, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.num, "field 'num' and method 'onClick'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.other = null;
    target.comit = null;
    target.llOther = null;
    target.content = null;
    target.num = null;
  }
}
