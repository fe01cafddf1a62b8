/*
 * Binds three views of a TalentActivity to its fields and clears them again. bind looks up each id
 * through the finder as a required view, then casts it to the field's type; unbind nulls the same
 * three fields.
 */
package com.selvotor.ecircle.home.Talent.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class TalentActivity$$ViewBinder<T extends com.selvotor.ecircle.home.Talent.activitys.TalentActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each field takes two steps: find the view by id, then cast it. The quoted field name is
    // passed along with the id to both calls.
    view = finder.findRequiredView(source, R.id.leftOne, "field 'leftOne'");
    target.leftOne = (ImageView) finder.castView(view, R.id.leftOne, "field 'leftOne'");
    view = finder.findRequiredView(source, R.id.leftTwo, "field 'leftTwo'");
    target.leftTwo = (ImageView) finder.castView(view, R.id.leftTwo, "field 'leftTwo'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = (LinearLayout) finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override 
  public void unbind(T target) {
    target.leftOne = null;
    target.leftTwo = null;
    target.noData = null;
  }
}
