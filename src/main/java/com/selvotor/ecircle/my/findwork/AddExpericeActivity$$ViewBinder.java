/*
 * Binds ten views of the work-experience screen into fields of an AddExpericeActivity and routes
 * clicks on six of them to its single onClick method. Each view is first located by ID, then cast
 * to the field's type and stored. For clickable views the click handler is attached to the same
 * view object just located. The later unbind call clears the fields again but leaves the handlers
 * on the views.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class AddExpericeActivity$$ViewBinder<T extends AddExpericeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks this ID; the quoted
    // text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.other, "field 'other' and method 'onClick'");
    target.other = finder.castView(view, R.id.other, "field 'other'");
    // Each handler is a ButterKnife DebouncingOnClickListener, which drops rapid repeat clicks,
    // and it passes the view to target.onClick, which picks its action by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // llOther, num, companyName and content get no click handler, since onClick has no case for
    // them.
    view = finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.llOther, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1' and method 'onClick'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time2, "field 'time2' and method 'onClick'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.companyHangye, "field 'companyHangye' and method 'onClick'");
    target.companyHangye = finder.castView(view, R.id.companyHangye, "field 'companyHangye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workName, "field 'workName' and method 'onClick'");
    target.workName = finder.castView(view, R.id.workName, "field 'workName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.nexts, "field 'nexts' and method 'onClick'");
    target.nexts = finder.castView(view, R.id.nexts, "field 'nexts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here; any view still referenced elsewhere keeps its click
   * handler pointing at the target.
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
    target.content = null;
    target.nexts = null;
  }
}
