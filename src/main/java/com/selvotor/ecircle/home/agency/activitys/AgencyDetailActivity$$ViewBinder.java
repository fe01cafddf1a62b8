/*
 * Binds an AgencyDetailActivity's view fields to the views with matching ids in the given source,
 * and sends clicks on five of those views to the activity's single onClick method. bind looks up
 * each id as a required view, casts it into the target field, and gives each clickable view a
 * ButterKnife debouncing listener. unbind nulls every field that bind assigned. bind has to run
 * before any bound field is read, and the activity calls it right after setContentView.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class AgencyDetailActivity$$ViewBinder<T extends AgencyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // that was found just before it.
    View view;
    // findRequiredView raises an error when the id is absent from the source, and the description
    // string names the field and method in that error's message.
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been dispatched, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    // All five click listeners forward to the same target.onClick, which tells the views apart by
    // id.
    view = finder.findRequiredView(source, R.id.tv_product_expand, "field 'tvProductExpand' and method 'onClick'");
    target.tvProductExpand = finder.castView(view, R.id.tv_product_expand, "field 'tvProductExpand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.tv_commission_expand, "field 'tvCommissionExpand' and method 'onClick'");
    target.tvCommissionExpand = finder.castView(view, R.id.tv_commission_expand, "field 'tvCommissionExpand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'tvCommission'");
    target.tvCommission = finder.castView(view, R.id.tv_commission, "field 'tvCommission'");
    // The field name mRecyclerView differs from the id name recyclerView, so a rename must keep
    // both sides of this mapping in step.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'onClick'");
    target.tvReplay = finder.castView(view, R.id.tv_replay, "field 'tvReplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eleven fields assigned in bind. The views keep their click listeners, which still
    // hold the target.
    target.rightImage = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvProductExpand = null;
    target.tvProduct = null;
    target.tvCommissionExpand = null;
    target.tvCommission = null;
    target.mRecyclerView = null;
    target.tvPhone = null;
    target.tvReplay = null;
    target.llContent = null;
  }
}
