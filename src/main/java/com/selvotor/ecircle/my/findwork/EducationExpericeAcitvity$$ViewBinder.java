/*
 * Wires the education-experience screen's views into its activity using ButterKnife's Finder, and
 * later undoes that wiring. bind looks up each id in the source and stores the cast view in the
 * matching target field. For education, time1, time2, nexts and the back button it also attaches a
 * debouncing listener that forwards the click to target.onClick, so one method sorts every click
 * by view id. unbind clears the eight stored fields.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class EducationExpericeAcitvity$$ViewBinder<T extends EducationExpericeAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // id listed here must exist in the source layout.
    view = finder.findRequiredView(source, R.id.education, "field 'education' and method 'onClick'");
    target.education = finder.castView(view, R.id.education, "field 'education'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time1, "field 'time1' and method 'onClick'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time2, "field 'time2' and method 'onClick'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // major through num are only stored here; typing in them is handled by the activity's own text
    // watchers.
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.nexts, "field 'nexts' and method 'onClick'");
    target.nexts = finder.castView(view, R.id.nexts, "field 'nexts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only gets a click handler and no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.conversation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.education = null;
    target.time1 = null;
    target.time2 = null;
    target.major = null;
    target.content = null;
    target.companyName = null;
    target.num = null;
    target.nexts = null;
  }
}
