/*
 * Binds CalculatorActivity's view fields and routes its clicks. bind looks up each view id in the
 * source, casts the view to the field's widget type and stores it on the target. Seven of these
 * views also get a click listener that forwards to the target's single onClick(View), which then
 * switches on the view id. unbind nulls the same fields afterwards, so bind must have run first.
 */
package com.selvotor.ecircle.epay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class CalculatorActivity$$ViewBinder<T extends com.selvotor.ecircle.epay.activity.CalculatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view variable is reused for every lookup, so each findRequiredView/castView pair
   * must use the same id for the field and its listener to refer to the same widget.
   * findRequiredView throws when the id is missing from the layout, and its message includes the
   * description string, so a removed layout id fails at bind time instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text only feeds error messages; the extra "and method 'onClick'" marks the
    // ids that also get a click listener below.
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = (FrameLayout) finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_financing_time, "field 'tvFinancingTime' and method 'onClick'");
    target.tvFinancingTime = (TextView) finder.castView(view, R.id.tv_financing_time, "field 'tvFinancingTime'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view, and the target uses its id to pick the action, so every listener
        // in this method can share this same forwarding body.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expire_time, "field 'tvExpireTime' and method 'onClick'");
    target.tvExpireTime = (TextView) finder.castView(view, R.id.tv_expire_time, "field 'tvExpireTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_calculator, "field 'btnCalculator' and method 'onClick'");
    target.btnCalculator = (Button) finder.castView(view, R.id.btn_calculator, "field 'btnCalculator'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge_msg_one, "field 'tvChargeMsgOne'");
    target.tvChargeMsgOne = (TextView) finder.castView(view, R.id.tv_charge_msg_one, "field 'tvChargeMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_two, "field 'tvChargeMsgTwo'");
    target.tvChargeMsgTwo = (TextView) finder.castView(view, R.id.tv_charge_msg_two, "field 'tvChargeMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_five, "field 'tvChargeMsgFive'");
    target.tvChargeMsgFive = (TextView) finder.castView(view, R.id.tv_charge_msg_five, "field 'tvChargeMsgFive'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_six, "field 'tvChargeMsgSix'");
    target.tvChargeMsgSix = (TextView) finder.castView(view, R.id.tv_charge_msg_six, "field 'tvChargeMsgSix'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_seven, "field 'tvChargeMsgSeven'");
    target.tvChargeMsgSeven = (TextView) finder.castView(view, R.id.tv_charge_msg_seven, "field 'tvChargeMsgSeven'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_eight, "field 'tvChargeMsgEight'");
    target.tvChargeMsgEight = (TextView) finder.castView(view, R.id.tv_charge_msg_eight, "field 'tvChargeMsgEight'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = (LinearLayout) finder.castView(view, R.id.ll_result, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tv_moneyCN, "field 'tvMoneyCN'");
    target.tvMoneyCN = (TextView) finder.castView(view, R.id.tv_moneyCN, "field 'tvMoneyCN'");
    view = finder.findRequiredView(source, R.id.ll_calculator, "field 'llCalculator'");
    target.llCalculator = (LinearLayout) finder.castView(view, R.id.ll_calculator, "field 'llCalculator'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_three, "field 'tvChargeMsgThree'");
    target.tvChargeMsgThree = (TextView) finder.castView(view, R.id.tv_charge_msg_three, "field 'tvChargeMsgThree'");
    view = finder.findRequiredView(source, R.id.head_map, "field 'headMap'");
    target.headMap = (ImageView) finder.castView(view, R.id.head_map, "field 'headMap'");
    view = finder.findRequiredView(source, R.id.tv_searchBillType, "field 'tvSearchBillType' and method 'onClick'");
    target.tvSearchBillType = (TextView) finder.castView(view, R.id.tv_searchBillType, "field 'tvSearchBillType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_type, "field 'tvBankType' and method 'onClick'");
    target.tvBankType = (TextView) finder.castView(view, R.id.tv_bank_type, "field 'tvBankType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bill_type, "field 'tvBillType' and method 'onClick'");
    target.tvBillType = (TextView) finder.castView(view, R.id.tv_bill_type, "field 'tvBillType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare' and method 'onClick'");
    target.orderTopbarShare = (ImageView) finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rightImage is bound without a listener; taps on the service icon inside it are handled
    // through orderTopbarShare.
    view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
    target.rightImage = (LinearLayout) finder.castView(view, R.id.right_image, "field 'rightImage'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity keeps no view references after
   * it is destroyed; any field added to bind also needs clearing here.
   */
  @Override
  public void unbind(T target) {
    target.baseFrameLayout = null;
    target.etMoney = null;
    target.tvFinancingTime = null;
    target.tvExpireTime = null;
    target.btnCalculator = null;
    target.tvChargeMsgOne = null;
    target.tvChargeMsgTwo = null;
    target.tvChargeMsgFive = null;
    target.tvChargeMsgSix = null;
    target.tvChargeMsgSeven = null;
    target.tvChargeMsgEight = null;
    target.llResult = null;
    target.tvMoneyCN = null;
    target.llCalculator = null;
    target.tvChargeMsgThree = null;
    target.headMap = null;
    target.tvSearchBillType = null;
    target.tvBankType = null;
    target.tvBillType = null;
    target.orderTopbarShare = null;
    target.rightImage = null;
  }
}
