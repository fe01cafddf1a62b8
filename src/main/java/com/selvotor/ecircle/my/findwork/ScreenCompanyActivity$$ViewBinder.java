/*
 * Binds the six views of a ScreenCompanyActivity to its fields by id, casting each into place with
 * no listeners attached. unbind nulls the same six fields; click handling is set up by the
 * activity itself.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class ScreenCompanyActivity$$ViewBinder<T extends ScreenCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named content is bound to the view with id edit, so the field name and the id
    // differ here.
    view = finder.findRequiredView(source, R.id.edit, "field 'content'");
    target.content = finder.castView(view, R.id.edit, "field 'content'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
  }

  /**
   * Nulls each field that bind set, so the activity stops holding view references.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.num = null;
    target.close = null;
    target.add = null;
    target.next = null;
    target.llNext = null;
  }
}
