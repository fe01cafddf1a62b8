/*
 * Wires the activity's layout to its fields and its click handler: bind looks up each required
 * view by id from the source, casts it into the matching field on the target, and routes three
 * clickable views to the one onClick method, while unbind sets those fields back to null.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.popupbutton.PopupButton;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;

public class EComMeetActivity$$ViewBinder<T extends EComMeetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent, so the layout must hold all nine ids;
   * the description string only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    // llNext is both stored and clickable; the debouncing wrapper drops rapid repeat taps before
    // they reach onClick, which tells the three click sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_no_search, "field 'tvNoSearch'");
    target.tvNoSearch = finder.castView(view, R.id.tv_no_search, "field 'tvNoSearch'");
    // The back and search views get a click listener but no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.conversation_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.next = null;
    target.llNext = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.mRecyclerView = null;
    target.tvNoSearch = null;
  }
}
