/*
 * Connects the views of the listing-release layout to the matching fields of AgencyReleaseActivity
 * and routes taps to its onClick. bind runs once per screen. For each id, it looks up the required
 * view in source and casts it to the field's declared type. For the four clickable ids
 * (right_title, left_title, iv_camera, tv_commit), it also installs a debouncing click listener
 * that forwards the tapped view to target.onClick. unbind later clears every field it set.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class AgencyReleaseActivity$$ViewBinder<T extends com.selvotor.ecircle.home.agency.activitys.AgencyReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup. The description string names the field, and
    // the method where there is one, in the error ButterKnife raises if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first one
    // has been dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on the view id, so one forwarding body serves all four
        // clickable views.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClick'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, fields without a click method are only found and cast; no listener is attached.
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
    target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_product, "field 'etProduct'");
    target.etProduct = finder.castView(view, R.id.et_product, "field 'etProduct'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.nums, "field 'nums'");
    target.nums = finder.castView(view, R.id.nums, "field 'nums'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = finder.castView(view, R.id.gv_image, "field 'gvImage'");
    view = finder.findRequiredView(source, R.id.et_commission, "field 'etCommission'");
    target.etCommission = finder.castView(view, R.id.et_commission, "field 'etCommission'");
    view = finder.findRequiredView(source, R.id.num2, "field 'num2'");
    target.num2 = finder.castView(view, R.id.num2, "field 'num2'");
    view = finder.findRequiredView(source, R.id.nums2, "field 'nums2'");
    target.nums2 = finder.castView(view, R.id.nums2, "field 'nums2'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind sets all fifteen fields to null. It does not remove the click listeners that bind
   * placed on the views.
   */
  @Override
  public void unbind(T target) {
    target.rightTitle = null;
    target.leftTitle = null;
    target.conversationBack = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.mRecyclerView = null;
    target.etProduct = null;
    target.num = null;
    target.nums = null;
    target.ivCamera = null;
    target.gvImage = null;
    target.etCommission = null;
    target.num2 = null;
    target.nums2 = null;
    target.tvCommit = null;
  }
}
