/*
 * Binds DirseWorkActivity's view fields and its click handling to the views already inflated in a
 * source. bind looks up each view by resource id, casts it to the declared field type and stores
 * it on the target. For nine of those views it also installs a click listener that forwards to the
 * target's single onClick, which tells the views apart by id. unbind reverses the binding by
 * setting the same 41 fields back to null. bind therefore needs the layout to be set before it
 * runs, and the target's fields may be read only between bind and unbind.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

/**
 * The fields are assigned directly from this class, so each bound field in the activity must not
 * be private. The generic T lets the same binder serve a subclass of the activity.
 */
public class DirseWorkActivity$$ViewBinder<T extends com.selvotor.ecircle.my.findwork.DirseWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are searched in source. When the activity binds itself, source is the
   * activity and lookups go through its content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView then casts to the field's type and fails with the same text on a
    // type mismatch. For example, if the layout lacked chooseState, binding would stop here and no
    // later field would be set.
    view = finder.findRequiredView(source, R.id.chooseState, "field 'chooseState'");
    target.chooseState = finder.castView(view, R.id.chooseState, "field 'chooseState'");
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
    target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // The description names both the field and the method, because a missing view here breaks both
    // the field and the click routing.
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack' and method 'onClick'");
    target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been dispatched. A fast double tap on back while the second panel is showing
    // therefore does not also close the activity in the same burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener calls the same target.onClick with the clicked view. The activity's
        // switch on getId picks the action, so the ids bound here must match its case labels.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
    target.headMap = finder.castView(view, R.id.head_map, "field 'headMap'");
    view = finder.findRequiredView(source, R.id.head_Rela, "field 'headRela'");
    target.headRela = finder.castView(view, R.id.head_Rela, "field 'headRela'");
    // Only the container layout gets a listener; the text and icon views bound beside it are
    // stored as plain fields.
    view = finder.findRequiredView(source, R.id.rltWorkState, "field 'rltWorkState' and method 'onClick'");
    target.rltWorkState = finder.castView(view, R.id.rltWorkState, "field 'rltWorkState'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");
    // A click here is what switches the activity from the llFirst panel to llSecond.
    view = finder.findRequiredView(source, R.id.rltContent, "field 'rltContent' and method 'onClick'");
    target.rltContent = finder.castView(view, R.id.rltContent, "field 'rltContent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llFirst, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.llFirst, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.direseWork, "field 'direseWork'");
    target.direseWork = finder.castView(view, R.id.direseWork, "field 'direseWork'");
    view = finder.findRequiredView(source, R.id.workicon, "field 'workicon'");
    target.workicon = finder.castView(view, R.id.workicon, "field 'workicon'");
    // The next four rows repeat the same pattern. Each row binds its label, its icon and its
    // clickable container, and only the container forwards to onClick.
    view = finder.findRequiredView(source, R.id.rltDirseWork, "field 'rltDirseWork' and method 'onClick'");
    target.rltDirseWork = finder.castView(view, R.id.rltDirseWork, "field 'rltDirseWork'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direseHang, "field 'direseHang'");
    target.direseHang = finder.castView(view, R.id.direseHang, "field 'direseHang'");
    view = finder.findRequiredView(source, R.id.hangicon, "field 'hangicon'");
    target.hangicon = finder.castView(view, R.id.hangicon, "field 'hangicon'");
    view = finder.findRequiredView(source, R.id.rltDirseHang, "field 'rltDirseHang' and method 'onClick'");
    target.rltDirseHang = finder.castView(view, R.id.rltDirseHang, "field 'rltDirseHang'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direseCity, "field 'direseCity'");
    target.direseCity = finder.castView(view, R.id.direseCity, "field 'direseCity'");
    view = finder.findRequiredView(source, R.id.Moneys, "field 'Moneys'");
    target.Moneys = finder.castView(view, R.id.Moneys, "field 'Moneys'");
    view = finder.findRequiredView(source, R.id.cityicon, "field 'cityicon'");
    target.cityicon = finder.castView(view, R.id.cityicon, "field 'cityicon'");
    view = finder.findRequiredView(source, R.id.rltDirseCity, "field 'rltDirseCity' and method 'onClick'");
    target.rltDirseCity = finder.castView(view, R.id.rltDirseCity, "field 'rltDirseCity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.direseMoney, "field 'direseMoney'");
    target.direseMoney = finder.castView(view, R.id.direseMoney, "field 'direseMoney'");
    view = finder.findRequiredView(source, R.id.moneyicons, "field 'moneyicons'");
    target.moneyicons = finder.castView(view, R.id.moneyicons, "field 'moneyicons'");
    view = finder.findRequiredView(source, R.id.rltDirseMoney, "field 'rltDirseMoney' and method 'onClick'");
    target.rltDirseMoney = finder.castView(view, R.id.rltDirseMoney, "field 'rltDirseMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSecond, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.llSecond, "field 'llSecond'");
    // Views bound from here on get no listener. They are still required, so a layout without any
    // of them fails in bind.
    view = finder.findRequiredView(source, R.id.backImg, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.backImg, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view = finder.findRequiredView(source, R.id.llChoose, "field 'llChoose'");
    target.llChoose = finder.castView(view, R.id.llChoose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.moneyicon, "field 'moneyicon'");
    target.moneyicon = finder.castView(view, R.id.moneyicon, "field 'moneyicon'");
    view = finder.findRequiredView(source, R.id.chooseYear, "field 'chooseYear'");
    target.chooseYear = finder.castView(view, R.id.chooseYear, "field 'chooseYear'");
    view = finder.findRequiredView(source, R.id.yearicon, "field 'yearicon'");
    target.yearicon = finder.castView(view, R.id.yearicon, "field 'yearicon'");
    // Work years and degree are the last two clickable rows, which brings the count of forwarded
    // views to nine.
    view = finder.findRequiredView(source, R.id.rltWorkYear, "field 'rltWorkYear' and method 'onClick'");
    target.rltWorkYear = finder.castView(view, R.id.rltWorkYear, "field 'rltWorkYear'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.degree, "field 'degree'");
    target.degree = finder.castView(view, R.id.degree, "field 'degree'");
    view = finder.findRequiredView(source, R.id.degreeicon, "field 'degreeicon'");
    target.degreeicon = finder.castView(view, R.id.degreeicon, "field 'degreeicon'");
    view = finder.findRequiredView(source, R.id.rltDegree, "field 'rltDegree' and method 'onClick'");
    target.rltDegree = finder.castView(view, R.id.rltDegree, "field 'rltDegree'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // If this last lookup succeeds along with every earlier one, every bound field of target is
    // non-null when bind returns.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Clearing the fields drops the target's references to the views. The listeners set in bind stay
   * on the views. Any activity code that touches these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.chooseState = null;
    target.rightTitle = null;
    target.conversationTitle = null;
    target.leftTitle = null;
    target.conversationBack = null;
    target.headMap = null;
    target.headRela = null;
    target.rltWorkState = null;
    target.position = null;
    target.rltContent = null;
    target.llFirst = null;
    target.direseWork = null;
    target.workicon = null;
    target.rltDirseWork = null;
    target.direseHang = null;
    target.hangicon = null;
    target.rltDirseHang = null;
    target.direseCity = null;
    target.Moneys = null;
    target.cityicon = null;
    target.rltDirseCity = null;
    target.direseMoney = null;
    target.moneyicons = null;
    target.rltDirseMoney = null;
    target.llSecond = null;
    target.backImg = null;
    target.orderTopbarCollect = null;
    target.orderTopbarShare = null;
    target.rightImage = null;
    target.next = null;
    target.llNext = null;
    target.llChoose = null;
    target.baseFrameLayout = null;
    target.moneyicon = null;
    target.chooseYear = null;
    target.yearicon = null;
    target.rltWorkYear = null;
    target.degree = null;
    target.degreeicon = null;
    target.rltDegree = null;
    target.icon = null;
  }
}
