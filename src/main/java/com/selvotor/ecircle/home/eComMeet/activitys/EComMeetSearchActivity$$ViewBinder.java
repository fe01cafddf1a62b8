/*
 * Looks up each required view in the source by resource id, casts it and stores it in the matching
 * field of the search activity. It also attaches debounced click listeners to the delete icon and
 * the back row, and both forward to the activity's single onClick. bind has to run before the
 * activity reads any of these fields. unbind clears the same seven fields again.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;

public class EComMeetSearchActivity$$ViewBinder<T extends EComMeetSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a layout lacking this id reports which field
    // could not be bound at bind time instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.castView(view, R.id.ll_hot, "field 'llHot'");
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'llSearchResult'");
    target.llSearchResult = finder.castView(view, R.id.ll_search_result, "field 'llSearchResult'");
    view = finder.findRequiredView(source, R.id.tv_no_search, "field 'tvNoSearch'");
    target.tvNoSearch = finder.castView(view, R.id.tv_no_search, "field 'tvNoSearch'");
    // The delete icon is used twice: it is stored in ivDelete, and the same view reference then
    // gets the click listener.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // llNext is not kept in any field; only its listener is attached, and onClick tells it apart
    // from the delete icon by view id.
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are released here; the click listeners stay on the views themselves.
    target.etSearch = null;
    target.llHot = null;
    target.llSearchResult = null;
    target.tvNoSearch = null;
    target.ivDelete = null;
    target.gvHot = null;
    target.mRecyclerView = null;
  }
}
