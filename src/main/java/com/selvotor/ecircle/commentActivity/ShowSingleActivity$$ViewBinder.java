/*
 * Binds ShowSingleActivity's photo and delete views by id and routes delete clicks to the
 * activity's no-argument onClick. The route goes through a DebouncingOnClickListener, which drops
 * a repeat click that arrives before the previous one is handled. unbind clears both fields.
 */
package com.selvotor.ecircle.commentActivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.PinchImageView;

public class ShowSingleActivity$$ViewBinder<T extends ShowSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The delete view keeps a reference to the activity for as long as it holds this listener.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.photo = null;
    target.delete = null;
  }
}
