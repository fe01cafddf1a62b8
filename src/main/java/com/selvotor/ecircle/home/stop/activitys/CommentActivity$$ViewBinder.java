/*
 * Fills CommentActivity's bound view fields by resource id and sends clicks on the send view to
 * the activity's onClick. unbind clears the same three fields.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;

public class CommentActivity$$ViewBinder<T extends com.selvotor.ecircle.home.stop.activitys.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<LoadRefreshRecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.<EditText>castView(view, R.id.et_comment, "field 'etComment'");
    // The send view is both stored in a field and given a click listener, so it is looked up once
    // for both.
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.<TextView>castView(view, R.id.tv_send, "field 'tvSend'");
    // The debouncing listener drops extra clicks that arrive in quick succession, which limits
    // repeated sends from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views once the activity unbinds.
    target.mRecyclerView = null;
    target.etComment = null;
    target.tvSend = null;
  }
}
