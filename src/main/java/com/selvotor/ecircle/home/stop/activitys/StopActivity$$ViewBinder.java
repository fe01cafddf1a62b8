/*
 * Connects StopActivity's view fields to the views in its layout and sends their clicks back to
 * the activity. bind looks up each required view by id and casts it into the matching field on the
 * target. For llNext, ivSelect and ivDelete it also attaches a click listener that calls
 * target.onClick. unbind sets the same seven fields back to null. Binding has to happen after the
 * layout is set, or the lookups cannot find the views.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;

public class StopActivity$$ViewBinder<T extends com.selvotor.ecircle.home.stop.activitys.StopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    // The debouncing listener ignores clicks that come too close together, so a quick double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_select, "field 'etSelect'");
    target.etSelect = finder.castView(view, R.id.et_select, "field 'etSelect'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. After this, any access to
   * these fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.next = null;
    target.llNext = null;
    target.etSelect = null;
    target.ivSelect = null;
    target.ivDelete = null;
    target.tabLayout = null;
    target.mRecyclerView = null;
  }
}
