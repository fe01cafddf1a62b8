/*
 * Connects the order-detail screen's layout views to the matching fields of an
 * OrderFormDetailActivity and routes its clicks to that activity's onClick, then clears those
 * fields again. bind runs once with the inflated content: for each id it finds the view, casts it
 * to the field's declared type and stores it on the target. Eight of the views also get a click
 * listener, and each of those listeners forwards to the same target.onClick, which then switches
 * on the view id. unbind only resets the view fields to null; the click listeners stay attached to
 * the views.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

/**
 * Typed on the concrete activity so it can write the package-private view fields and call onClick
 * directly.
 */
public class OrderFormDetailActivity$$ViewBinder<T extends com.selvotor.ecircle.epay.financing.activity.OrderFormDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Requires source to already hold every listed id; a lookup that finds nothing fails with the
   * quoted description instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment only matters until its field is set or
    // its listener attached.
    View view;
    // Each pair of lines follows one pattern: findRequiredView finds the view and castView
    // converts it to the field type, with the description string naming the field in any error.
    view = finder.findRequiredView(source, R.id.base_frameLayout, "field 'baseFrameLayout'");
    target.baseFrameLayout = finder.castView(view, R.id.base_frameLayout, "field 'baseFrameLayout'");
    view = finder.findRequiredView(source, R.id.image_order_icon, "field 'imageOrderIcon'");
    target.imageOrderIcon = finder.castView(view, R.id.image_order_icon, "field 'imageOrderIcon'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_content, "field 'tvOrderContent'");
    target.tvOrderContent = finder.castView(view, R.id.tv_order_content, "field 'tvOrderContent'");
    view = finder.findRequiredView(source, R.id.tv_transfer_msg_one, "field 'tvTransferMsgOne'");
    target.tvTransferMsgOne = finder.castView(view, R.id.tv_transfer_msg_one, "field 'tvTransferMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_transfer_msg_two, "field 'tvTransferMsgTwo'");
    target.tvTransferMsgTwo = finder.castView(view, R.id.tv_transfer_msg_two, "field 'tvTransferMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_transfer_msg_three, "field 'tvTransferMsgThree'");
    target.tvTransferMsgThree = finder.castView(view, R.id.tv_transfer_msg_three, "field 'tvTransferMsgThree'");
    view = finder.findRequiredView(source, R.id.ll_detail_transfer_msg, "field 'llDetailTransferMsg'");
    target.llDetailTransferMsg = finder.castView(view, R.id.ll_detail_transfer_msg, "field 'llDetailTransferMsg'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_one, "field 'tvChargeMsgOne'");
    target.tvChargeMsgOne = finder.castView(view, R.id.tv_charge_msg_one, "field 'tvChargeMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_two, "field 'tvChargeMsgTwo'");
    target.tvChargeMsgTwo = finder.castView(view, R.id.tv_charge_msg_two, "field 'tvChargeMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_three, "field 'tvChargeMsgThree'");
    target.tvChargeMsgThree = finder.castView(view, R.id.tv_charge_msg_three, "field 'tvChargeMsgThree'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_five, "field 'tvChargeMsgFive'");
    target.tvChargeMsgFive = finder.castView(view, R.id.tv_charge_msg_five, "field 'tvChargeMsgFive'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_six, "field 'tvChargeMsgSix'");
    target.tvChargeMsgSix = finder.castView(view, R.id.tv_charge_msg_six, "field 'tvChargeMsgSix'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_seven, "field 'tvChargeMsgSeven'");
    target.tvChargeMsgSeven = finder.castView(view, R.id.tv_charge_msg_seven, "field 'tvChargeMsgSeven'");
    view = finder.findRequiredView(source, R.id.tv_charge_msg_eight, "field 'tvChargeMsgEight'");
    target.tvChargeMsgEight = finder.castView(view, R.id.tv_charge_msg_eight, "field 'tvChargeMsgEight'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_one, "field 'tvDraftMsgOne'");
    target.tvDraftMsgOne = finder.castView(view, R.id.tv_draft_msg_one, "field 'tvDraftMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_two, "field 'tvDraftMsgTwo'");
    target.tvDraftMsgTwo = finder.castView(view, R.id.tv_draft_msg_two, "field 'tvDraftMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_three, "field 'tvDraftMsgThree'");
    target.tvDraftMsgThree = finder.castView(view, R.id.tv_draft_msg_three, "field 'tvDraftMsgThree'");
    view = finder.findRequiredView(source, R.id.tv_draft_msg_four, "field 'tvDraftMsgFour'");
    target.tvDraftMsgFour = finder.castView(view, R.id.tv_draft_msg_four, "field 'tvDraftMsgFour'");
    view = finder.findRequiredView(source, R.id.ll_detail_draft_msg, "field 'llDetailDraftMsg'");
    target.llDetailDraftMsg = finder.castView(view, R.id.ll_detail_draft_msg, "field 'llDetailDraftMsg'");
    view = finder.findRequiredView(source, R.id.tv_apply_msg_one, "field 'tvApplyMsgOne'");
    target.tvApplyMsgOne = finder.castView(view, R.id.tv_apply_msg_one, "field 'tvApplyMsgOne'");
    view = finder.findRequiredView(source, R.id.tv_apply_msg_two, "field 'tvApplyMsgTwo'");
    target.tvApplyMsgTwo = finder.castView(view, R.id.tv_apply_msg_two, "field 'tvApplyMsgTwo'");
    view = finder.findRequiredView(source, R.id.tv_apply_msg_three, "field 'tvApplyMsgThree'");
    target.tvApplyMsgThree = finder.castView(view, R.id.tv_apply_msg_three, "field 'tvApplyMsgThree'");
    view = finder.findRequiredView(source, R.id.tv_apply_msg_four, "field 'tvApplyMsgFour'");
    target.tvApplyMsgFour = finder.castView(view, R.id.tv_apply_msg_four, "field 'tvApplyMsgFour'");
    view = finder.findRequiredView(source, R.id.tv_apply_msg_five, "field 'tvApplyMsgFive'");
    target.tvApplyMsgFive = finder.castView(view, R.id.tv_apply_msg_five, "field 'tvApplyMsgFive'");
    view = finder.findRequiredView(source, R.id.ll_detail_apply_msg, "field 'llDetailApplyMsg'");
    target.llDetailApplyMsg = finder.castView(view, R.id.ll_detail_apply_msg, "field 'llDetailApplyMsg'");
    // The description also names onClick because this view gets both a field and a click handler.
    view = finder.findRequiredView(source, R.id.btn_e_order_commit, "field 'btnEOrderCommit' and method 'onClick'");
    target.btnEOrderCommit = finder.castView(view, R.id.btn_e_order_commit, "field 'btnEOrderCommit'");
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap on a button here
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The activity's single onClick tells its sources apart by view id, so the view itself
          // is passed through.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.activity_order_form_detail, "field 'orderFormDetail'");
    target.orderFormDetail = finder.castView(view, R.id.activity_order_form_detail, "field 'orderFormDetail'");
    view = finder.findRequiredView(source, R.id.ll_detail_charge_msg, "field 'llDetailChargeMsg'");
    target.llDetailChargeMsg = finder.castView(view, R.id.ll_detail_charge_msg, "field 'llDetailChargeMsg'");
    // The activity may later replace this listener when it shows draft pictures, because
    // setOnClickListener keeps only the newest listener.
    view = finder.findRequiredView(source, R.id.ll_detail_draft_detail, "field 'llDetailDraftDetail' and method 'onClick'");
    target.llDetailDraftDetail = finder.castView(view, R.id.ll_detail_draft_detail, "field 'llDetailDraftDetail'");
    // Same forwarding pattern as the commit button; the target parameter is final so the anonymous
    // class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_e_order_confirm, "field 'btnEOrderConfirm' and method 'onClick'");
    target.btnEOrderConfirm = finder.castView(view, R.id.btn_e_order_confirm, "field 'btnEOrderConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_enter, "field 'ivEnter'");
    target.ivEnter = finder.castView(view, R.id.iv_enter, "field 'ivEnter'");
    view = finder.findRequiredView(source, R.id.ll_detail_draft_iv1, "field 'llDetailDraftIv1'");
    target.llDetailDraftIv1 = finder.castView(view, R.id.ll_detail_draft_iv1, "field 'llDetailDraftIv1'");
    view = finder.findRequiredView(source, R.id.ll_detail_draft_iv2, "field 'llDetailDraftIv2'");
    target.llDetailDraftIv2 = finder.castView(view, R.id.ll_detail_draft_iv2, "field 'llDetailDraftIv2'");
    view = finder.findRequiredView(source, R.id.ll_detail_draft_content, "field 'llDetailDraftContent'");
    target.llDetailDraftContent = finder.castView(view, R.id.ll_detail_draft_content, "field 'llDetailDraftContent'");
    // The four draft image views each forward to onClick, which maps them to picture positions 0
    // to 3.
    view = finder.findRequiredView(source, R.id.iv_detail_draft_one, "field 'ivDetailDraftOne' and method 'onClick'");
    target.ivDetailDraftOne = finder.castView(view, R.id.iv_detail_draft_one, "field 'ivDetailDraftOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_draft_two, "field 'ivDetailDraftTwo' and method 'onClick'");
    target.ivDetailDraftTwo = finder.castView(view, R.id.iv_detail_draft_two, "field 'ivDetailDraftTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_draft_three, "field 'ivDetailDraftThree' and method 'onClick'");
    target.ivDetailDraftThree = finder.castView(view, R.id.iv_detail_draft_three, "field 'ivDetailDraftThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_detail_draft_four, "field 'ivDetailDraftFour' and method 'onClick'");
    target.ivDetailDraftFour = finder.castView(view, R.id.iv_detail_draft_four, "field 'ivDetailDraftFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views for the exception panel and the remaining-time row; the activity shows or hides them
    // based on the response.
    view = finder.findRequiredView(source, R.id.tv_reason_title, "field 'tvReasonTitle'");
    target.tvReasonTitle = finder.castView(view, R.id.tv_reason_title, "field 'tvReasonTitle'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.ll_detail_cancel_reason, "field 'llDetailCancelReason'");
    target.llDetailCancelReason = finder.castView(view, R.id.ll_detail_cancel_reason, "field 'llDetailCancelReason'");
    view = finder.findRequiredView(source, R.id.tv_remainingdays, "field 'tvRemainingdays'");
    target.tvRemainingdays = finder.castView(view, R.id.tv_remainingdays, "field 'tvRemainingdays'");
    view = finder.findRequiredView(source, R.id.tv_remaininghours, "field 'tvRemaininghours'");
    target.tvRemaininghours = finder.castView(view, R.id.tv_remaininghours, "field 'tvRemaininghours'");
    view = finder.findRequiredView(source, R.id.ll_remaining_time, "field 'llRemainingTime'");
    target.llRemainingTime = finder.castView(view, R.id.ll_remaining_time, "field 'llRemainingTime'");
    // rlOrderForm is the view the activity hides when the detail request answers with status 400.
    view = finder.findRequiredView(source, R.id.rl_order_form, "field 'rlOrderForm'");
    target.rlOrderForm = finder.castView(view, R.id.rl_order_form, "field 'rlOrderForm'");
    // The field order here follows the binding description, not the field order in the activity;
    // no lookup depends on another.
    view = finder.findRequiredView(source, R.id.tv_apply_msg_six, "field 'tvApplyMsgSix'");
    target.tvApplyMsgSix = finder.castView(view, R.id.tv_apply_msg_six, "field 'tvApplyMsgSix'");
    // e_order_form has no matching field; it is looked up only so a click handler can be attached.
    view = finder.findRequiredView(source, R.id.e_order_form, "method 'onClick'");
    // Without this listener the onClick case for e_order_form could never run, since nothing else
    // attaches a handler to that view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called from the activity's onDestroy; after it, any access to these fields throws a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here so the destroyed activity no longer refers to its
    // views.
    target.baseFrameLayout = null;
    target.imageOrderIcon = null;
    target.tvOrderTime = null;
    target.tvOrderContent = null;
    target.tvTransferMsgOne = null;
    target.tvTransferMsgTwo = null;
    target.tvTransferMsgThree = null;
    target.llDetailTransferMsg = null;
    target.tvChargeMsgOne = null;
    target.tvChargeMsgTwo = null;
    target.tvChargeMsgThree = null;
    target.tvChargeMsgFive = null;
    target.tvChargeMsgSix = null;
    target.tvChargeMsgSeven = null;
    target.tvChargeMsgEight = null;
    target.tvDraftMsgOne = null;
    target.tvDraftMsgTwo = null;
    target.tvDraftMsgThree = null;
    target.tvDraftMsgFour = null;
    target.llDetailDraftMsg = null;
    target.tvApplyMsgOne = null;
    target.tvApplyMsgTwo = null;
    target.tvApplyMsgThree = null;
    target.tvApplyMsgFour = null;
    target.tvApplyMsgFive = null;
    target.llDetailApplyMsg = null;
    target.btnEOrderCommit = null;
    target.linearLayout = null;
    target.orderFormDetail = null;
    target.llDetailChargeMsg = null;
    target.llDetailDraftDetail = null;
    target.btnEOrderConfirm = null;
    target.ivEnter = null;
    target.llDetailDraftIv1 = null;
    target.llDetailDraftIv2 = null;
    target.llDetailDraftContent = null;
    target.ivDetailDraftOne = null;
    target.ivDetailDraftTwo = null;
    target.ivDetailDraftThree = null;
    target.ivDetailDraftFour = null;
    target.tvReasonTitle = null;
    target.tvReason = null;
    target.llDetailCancelReason = null;
    target.tvRemainingdays = null;
    target.tvRemaininghours = null;
    target.llRemainingTime = null;
    target.rlOrderForm = null;
    // No listener is removed, so a click that arrives after this still calls target.onClick with
    // null fields.
    target.tvApplyMsgSix = null;
  }
}
