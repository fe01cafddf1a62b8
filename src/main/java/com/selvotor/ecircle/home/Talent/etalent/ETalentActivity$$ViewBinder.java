/*
 * Connects ETalentActivity's @Bind fields and its @OnClick method to views. bind looks up each
 * view by id with findRequiredView, casts it into the matching field, and gives talentChoose a
 * debouncing click listener. unbind clears the same seven fields. bind has to run before any of
 * these fields are read, and ButterKnife.bind in onCreate does that.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class ETalentActivity$$ViewBinder<T extends ETalentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addressdraw, "field 'addressdraw'");
    target.addressdraw = finder.castView(view, R.id.addressdraw, "field 'addressdraw'");
    view = finder.findRequiredView(source, R.id.experiencedraw, "field 'experiencedraw'");
    target.experiencedraw = finder.castView(view, R.id.experiencedraw, "field 'experiencedraw'");
    view = finder.findRequiredView(source, R.id.statdraw, "field 'statdraw'");
    target.statdraw = finder.castView(view, R.id.statdraw, "field 'statdraw'");
    view = finder.findRequiredView(source, R.id.moneydraw, "field 'moneydraw'");
    target.moneydraw = finder.castView(view, R.id.moneydraw, "field 'moneydraw'");
    view = finder.findRequiredView(source, R.id.educationdrwa, "field 'educationdrwa'");
    target.educationdrwa = finder.castView(view, R.id.educationdrwa, "field 'educationdrwa'");
    view = finder.findRequiredView(source, R.id.talentChoose, "field 'talentChoose' and method 'onClick'");
    target.talentChoose = finder.castView(view, R.id.talentChoose, "field 'talentChoose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are nulled, the target must not read them until bind runs again.
    target.addressdraw = null;
    target.experiencedraw = null;
    target.statdraw = null;
    target.moneydraw = null;
    target.educationdrwa = null;
    target.talentChoose = null;
    target.noData = null;
  }
}
