/*
 * Connects every view field of MyFindWorkActivity to the view with the same id in its layout, and
 * sends taps on twelve of those views to the activity's single onClick. The activity calls bind
 * once, right after setContentView. For each id, bind finds the view, casts it to the field's
 * declared type and assigns it. For clickable ids it also attaches a debouncing listener that
 * passes the tapped view on. unbind nulls each field that bind assigned. The binder writes the
 * activity's package-private fields directly, which works only because both classes share this
 * package.
 */
package com.selvotor.ecircle.my.findwork;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * ButterKnife.bind locates this class by the target's class name plus the $$ViewBinder suffix, so
 * renaming or moving either class without the other breaks binding. T is bounded by
 * MyFindWorkActivity so that every field assignment below type-checks against that class's fields.
 */
public class MyFindWorkActivity$$ViewBinder<T extends com.selvotor.ecircle.my.findwork.MyFindWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides what kind of object source is; for an activity it looks views up in the
   * activity's content view. findRequiredView throws when an id is absent, and the description
   * string appears only in that error message. So a layout missing any of these ids fails here at
   * startup instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must stay directly after
    // its own findRequiredView/castView pair, or the listener lands on whichever view was fetched
    // last.
    View view;
    view = finder.findRequiredView(source, R.id.right_title, "field 'rightTitle'");
    // castView casts the found view to the field's declared type, for example TextView here or
    // EditText for name, phone and email. A layout element of another class fails at this point
    // with a message naming the field.
    target.rightTitle = finder.castView(view, R.id.right_title, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
    target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.left_title, "field 'leftTitle'");
    // This description mentions both the field and onClick because the view serves as both. Its
    // tap makes the activity step back one page, the same as the system back key.
    view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack' and method 'onClick'");
    target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all of its
    // instances. After a click it ignores any further click on these twelve views until a posted
    // re-enable runs on the main thread, so a quick double tap cannot, for example, advance two
    // wizard steps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The tapped view is passed through unchanged, and the activity's onClick switches on
          // its id to tell the twelve sources apart. target is final so that the anonymous
          // listener can capture it.
          target.onClick(p0);
        }
      });
    // These views get no listener, but they are still required: a layout variant without one of
    // their ids fails in bind just the same.
    view = finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
    target.headMap = finder.castView(view, R.id.head_map, "field 'headMap'");
    view = finder.findRequiredView(source, R.id.head_Rela, "field 'headRela'");
    target.headRela = finder.castView(view, R.id.head_Rela, "field 'headRela'");
    view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
    target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    // A tap on the avatar image opens the activity's dialog for choosing camera, gallery or the
    // default avatar.
    view = finder.findRequiredView(source, R.id.avatarimg, "field 'avatarimg' and method 'onClick'");
    target.avatarimg = finder.castView(view, R.id.avatarimg, "field 'avatarimg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nameImg, "field 'nameImg'");
    target.nameImg = finder.castView(view, R.id.nameImg, "field 'nameImg'");
    view = finder.findRequiredView(source, R.id.sexImg, "field 'sexImg'");
    target.sexImg = finder.castView(view, R.id.sexImg, "field 'sexImg'");
    // women and men are both click sources. The activity restyles the pair and records the choice
    // in its num field, which is read when step one is confirmed.
    view = finder.findRequiredView(source, R.id.women, "field 'women' and method 'onClick'");
    target.women = finder.castView(view, R.id.women, "field 'women'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.men, "field 'men' and method 'onClick'");
    target.men = finder.castView(view, R.id.men, "field 'men'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mobileImg, "field 'mobileImg'");
    target.mobileImg = finder.castView(view, R.id.mobileImg, "field 'mobileImg'");
    view = finder.findRequiredView(source, R.id.emailImg, "field 'emailImg'");
    target.emailImg = finder.castView(view, R.id.emailImg, "field 'emailImg'");
    // left, center and right are the step labels. The activity's changeState swaps their text
    // colours to show which of the three steps is active.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = finder.castView(view, R.id.center, "field 'center'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // llNext is the next-step button. Each accepted click validates the visible page and, if it
    // passes, advances the activity's step counter by one.
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // llFirst, llSecond and llThird are the three step panels. changeState shows exactly one of
    // them for steps one to three.
    view = finder.findRequiredView(source, R.id.llFirst, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.llFirst, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.stateText, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.stateText, "field 'stateText'");
    view = finder.findRequiredView(source, R.id.educationImg, "field 'educationImg'");
    target.educationImg = finder.castView(view, R.id.educationImg, "field 'educationImg'");
    view = finder.findRequiredView(source, R.id.educationText, "field 'educationText'");
    target.educationText = finder.castView(view, R.id.educationText, "field 'educationText'");
    view = finder.findRequiredView(source, R.id.righticon2, "field 'righticon2'");
    target.righticon2 = finder.castView(view, R.id.righticon2, "field 'righticon2'");
    // The rlt-prefixed row containers are the click targets that open pickers. The icons and texts
    // bound around them have no listener of their own.
    view = finder.findRequiredView(source, R.id.rltLastEducation, "field 'rltLastEducation' and method 'onClick'");
    target.rltLastEducation = finder.castView(view, R.id.rltLastEducation, "field 'rltLastEducation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.workTime, "field 'workTime'");
    target.workTime = finder.castView(view, R.id.workTime, "field 'workTime'");
    view = finder.findRequiredView(source, R.id.hangye3, "field 'hangye3'");
    target.hangye3 = finder.castView(view, R.id.hangye3, "field 'hangye3'");
    view = finder.findRequiredView(source, R.id.rlthangye, "field 'rlthangye' and method 'onClick'");
    target.rlthangye = finder.castView(view, R.id.rlthangye, "field 'rlthangye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.moneyicon, "field 'moneyicon'");
    target.moneyicon = finder.castView(view, R.id.moneyicon, "field 'moneyicon'");
    view = finder.findRequiredView(source, R.id.rltMoney, "field 'rltMoney' and method 'onClick'");
    target.rltMoney = finder.castView(view, R.id.rltMoney, "field 'rltMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llSecond, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.llSecond, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.workText, "field 'workText'");
    target.workText = finder.castView(view, R.id.workText, "field 'workText'");
    view = finder.findRequiredView(source, R.id.workImg, "field 'workImg'");
    target.workImg = finder.castView(view, R.id.workImg, "field 'workImg'");
    view = finder.findRequiredView(source, R.id.work2, "field 'work2'");
    target.work2 = finder.castView(view, R.id.work2, "field 'work2'");
    view = finder.findRequiredView(source, R.id.rltWork, "field 'rltWork' and method 'onClick'");
    target.rltWork = finder.castView(view, R.id.rltWork, "field 'rltWork'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hangyeTime, "field 'hangyeTime'");
    target.hangyeTime = finder.castView(view, R.id.hangyeTime, "field 'hangyeTime'");
    view = finder.findRequiredView(source, R.id.righticon3, "field 'righticon3'");
    target.righticon3 = finder.castView(view, R.id.righticon3, "field 'righticon3'");
    view = finder.findRequiredView(source, R.id.rltWorkTime, "field 'rltWorkTime' and method 'onClick'");
    target.rltWorkTime = finder.castView(view, R.id.rltWorkTime, "field 'rltWorkTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plane, "field 'plane'");
    target.plane = finder.castView(view, R.id.plane, "field 'plane'");
    view = finder.findRequiredView(source, R.id.righticon, "field 'righticon'");
    target.righticon = finder.castView(view, R.id.righticon, "field 'righticon'");
    view = finder.findRequiredView(source, R.id.citys, "field 'citys'");
    target.citys = finder.castView(view, R.id.citys, "field 'citys'");
    view = finder.findRequiredView(source, R.id.cityicon, "field 'cityicon'");
    target.cityicon = finder.castView(view, R.id.cityicon, "field 'cityicon'");
    view = finder.findRequiredView(source, R.id.rltCity, "field 'rltCity' and method 'onClick'");
    target.rltCity = finder.castView(view, R.id.rltCity, "field 'rltCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llThird, "field 'llThird'");
    target.llThird = finder.castView(view, R.id.llThird, "field 'llThird'");
    view = finder.findRequiredView(source, R.id.rltWorkState, "field 'rltWorkState' and method 'onClick'");
    target.rltWorkState = finder.castView(view, R.id.rltWorkState, "field 'rltWorkState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The choose-prefixed TextViews show the values picked in the dialogs and pickers. Steps two
    // and three of the activity refuse to advance while any of them is empty.
    view = finder.findRequiredView(source, R.id.chooseEducation, "field 'chooseEducation'");
    target.chooseEducation = finder.castView(view, R.id.chooseEducation, "field 'chooseEducation'");
    view = finder.findRequiredView(source, R.id.chooseWorkTime, "field 'chooseWorkTime'");
    target.chooseWorkTime = finder.castView(view, R.id.chooseWorkTime, "field 'chooseWorkTime'");
    view = finder.findRequiredView(source, R.id.chooseState, "field 'chooseState'");
    target.chooseState = finder.castView(view, R.id.chooseState, "field 'chooseState'");
    view = finder.findRequiredView(source, R.id.chooseWork, "field 'chooseWork'");
    target.chooseWork = finder.castView(view, R.id.chooseWork, "field 'chooseWork'");
    view = finder.findRequiredView(source, R.id.chooseHangye, "field 'chooseHangye'");
    target.chooseHangye = finder.castView(view, R.id.chooseHangye, "field 'chooseHangye'");
    view = finder.findRequiredView(source, R.id.chooseMoney, "field 'chooseMoney'");
    target.chooseMoney = finder.castView(view, R.id.chooseMoney, "field 'chooseMoney'");
    view = finder.findRequiredView(source, R.id.chooseCity, "field 'chooseCity'");
    target.chooseCity = finder.castView(view, R.id.chooseCity, "field 'chooseCity'");
    // These three containers frame the step labels, and changeState gives the active step's
    // container the highlighted background.
    view = finder.findRequiredView(source, R.id.rltLeft, "field 'rltLeft'");
    target.rltLeft = finder.castView(view, R.id.rltLeft, "field 'rltLeft'");
    view = finder.findRequiredView(source, R.id.rltCenter, "field 'rltCenter'");
    target.rltCenter = finder.castView(view, R.id.rltCenter, "field 'rltCenter'");
    view = finder.findRequiredView(source, R.id.rltRight, "field 'rltRight'");
    target.rltRight = finder.castView(view, R.id.rltRight, "field 'rltRight'");
    // name, phone and email are EditText fields. Step one reads and checks them before writing
    // them to storage.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
  }

  /**
   * unbind nulls the same field list that bind fills, so a field added to bind but not here would
   * stay referenced after unbinding. The click listeners attached in bind are not removed, and
   * they still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.rightTitle = null;
    target.conversationTitle = null;
    target.leftTitle = null;
    target.conversationBack = null;
    target.headMap = null;
    target.headRela = null;
    target.orderTopbarCollect = null;
    target.orderTopbarShare = null;
    target.rightImage = null;
    target.baseFrameLayout = null;
    target.titleText = null;
    target.avatarimg = null;
    target.nameImg = null;
    target.sexImg = null;
    target.women = null;
    target.men = null;
    target.mobileImg = null;
    target.emailImg = null;
    target.left = null;
    target.center = null;
    target.right = null;
    target.llNext = null;
    target.llFirst = null;
    target.next = null;
    target.stateText = null;
    target.educationImg = null;
    target.educationText = null;
    target.righticon2 = null;
    target.rltLastEducation = null;
    target.workTime = null;
    target.hangye3 = null;
    target.rlthangye = null;
    target.money = null;
    target.moneyicon = null;
    target.rltMoney = null;
    target.llSecond = null;
    target.workText = null;
    target.workImg = null;
    target.work2 = null;
    target.rltWork = null;
    target.hangyeTime = null;
    target.righticon3 = null;
    target.rltWorkTime = null;
    target.plane = null;
    target.righticon = null;
    target.citys = null;
    target.cityicon = null;
    target.rltCity = null;
    target.llThird = null;
    target.rltWorkState = null;
    target.chooseEducation = null;
    target.chooseWorkTime = null;
    target.chooseState = null;
    target.chooseWork = null;
    target.chooseHangye = null;
    target.chooseMoney = null;
    target.chooseCity = null;
    target.rltLeft = null;
    target.rltCenter = null;
    target.rltRight = null;
    target.name = null;
    target.phone = null;
    target.email = null;
  }
}
