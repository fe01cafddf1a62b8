/*
 * Shows the details of one financing order, fetched by the id passed in the starting Intent, and
 * lets the user act on it according to its status. initData requests the order, setDatas fills the
 * panels from the parsed response, and the status decides which of two buttons show and what they
 * say. The onClick handler then branches on that button text, so a label set in setDatas must
 * match the string compared in onClick exactly. Actions that change the order (cancel,
 * endorsement, receipt, financing agreement) set isRefresh and reload the data. When the screen
 * closes, resultRefresh uses isRefresh to report result 1114.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.epay.activity.ToFinaceActivity;
import com.selvotor.ecircle.epay.financing.bean.OrderFormDetailBean;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its views are bound by annotation, and the layout must be set before ButterKnife.bind runs.
 */
public class OrderFormDetailActivity extends BaseActivity {

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;

    @Bind(R.id.image_order_icon)
    ImageView imageOrderIcon;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_content)
    TextView tvOrderContent;
    @Bind(R.id.tv_remainingdays)
    TextView tvRemainingdays;
    @Bind(R.id.tv_remaininghours)
    TextView tvRemaininghours;
    @Bind(R.id.ll_remaining_time)
    LinearLayout llRemainingTime;
    @Bind(R.id.tv_transfer_msg_one)
    TextView tvTransferMsgOne;
    @Bind(R.id.tv_transfer_msg_two)
    TextView tvTransferMsgTwo;
    @Bind(R.id.tv_transfer_msg_three)
    TextView tvTransferMsgThree;
    @Bind(R.id.ll_detail_transfer_msg)
    LinearLayout llDetailTransferMsg;
    @Bind(R.id.tv_charge_msg_one)
    TextView tvChargeMsgOne;
    @Bind(R.id.tv_charge_msg_two)
    TextView tvChargeMsgTwo;
    @Bind(R.id.tv_charge_msg_three)
    TextView tvChargeMsgThree;
    @Bind(R.id.tv_charge_msg_five)
    TextView tvChargeMsgFive;
    @Bind(R.id.tv_charge_msg_six)
    TextView tvChargeMsgSix;
    @Bind(R.id.tv_charge_msg_seven)
    TextView tvChargeMsgSeven;
    @Bind(R.id.tv_charge_msg_eight)
    TextView tvChargeMsgEight;
    @Bind(R.id.tv_draft_msg_one)
    TextView tvDraftMsgOne;
    @Bind(R.id.tv_draft_msg_two)
    TextView tvDraftMsgTwo;
    @Bind(R.id.tv_draft_msg_three)
    TextView tvDraftMsgThree;
    @Bind(R.id.tv_draft_msg_four)
    TextView tvDraftMsgFour;
    @Bind(R.id.ll_detail_draft_msg)
    LinearLayout llDetailDraftMsg;
    @Bind(R.id.tv_apply_msg_one)
    TextView tvApplyMsgOne;
    @Bind(R.id.tv_apply_msg_two)
    TextView tvApplyMsgTwo;
    @Bind(R.id.tv_apply_msg_three)
    TextView tvApplyMsgThree;
    @Bind(R.id.tv_apply_msg_four)
    TextView tvApplyMsgFour;
    @Bind(R.id.tv_apply_msg_five)
    TextView tvApplyMsgFive;
    @Bind(R.id.tv_apply_msg_six)
    TextView tvApplyMsgSix;
    @Bind(R.id.ll_detail_apply_msg)
    LinearLayout llDetailApplyMsg;
    @Bind(R.id.btn_e_order_commit)
    Button btnEOrderCommit;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.activity_order_form_detail)
    LinearLayout orderFormDetail;
    @Bind(R.id.ll_detail_charge_msg)
    LinearLayout llDetailChargeMsg;
    @Bind(R.id.ll_detail_draft_detail)
    LinearLayout llDetailDraftDetail;
    @Bind(R.id.btn_e_order_confirm)
    Button btnEOrderConfirm;
    @Bind(R.id.iv_enter)
    ImageView ivEnter;
    @Bind(R.id.ll_detail_draft_iv1)
    LinearLayout llDetailDraftIv1;
    @Bind(R.id.ll_detail_draft_iv2)
    LinearLayout llDetailDraftIv2;
    @Bind(R.id.iv_detail_draft_one)
    ImageView ivDetailDraftOne;
    @Bind(R.id.iv_detail_draft_two)
    ImageView ivDetailDraftTwo;
    @Bind(R.id.iv_detail_draft_three)
    ImageView ivDetailDraftThree;
    @Bind(R.id.iv_detail_draft_four)
    ImageView ivDetailDraftFour;
    @Bind(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.ll_detail_cancel_reason)
    LinearLayout llDetailCancelReason;
    @Bind(R.id.ll_detail_draft_content)
    LinearLayout llDetailDraftContent;
    @Bind(R.id.rl_order_form)
    RelativeLayout rlOrderForm;
    /**
     * Last parsed detail response; the re-edit branch of onClick reads its collection and picture
     * data.
     */
    private OrderFormDetailBean orderFormDetailBean;
    /**
     * Order id from the Intent, sent to every request made on this screen.
     */
    private String id;
    /**
     * Set only when the response has draft info; it is passed to the draft detail screen.
     */
    private String draftid;
    private TalentDialog cancelFormDialog;
    private TalentDialog endorsementDialog;
    private TalentDialog receiptDialog;
    /**
     * Raw status string from the last response that drives the button switch.
     */
    private String status;
    private TalentDialog sureCallDialog;
    private TalentDialog serviceCall;
    /**
     * Becomes true after any successful change to the order and is never reset, so the caller is
     * told to refresh.
     */
    private boolean isRefresh=false;
    /**
     * Picture URLs in display order: the front picture first, then the reverse pictures, matching
     * the positions passed to showPics.
     */
    private List<String> listPics;

    /**
     * The title and status bar color are set here; the toolbar back view and the hardware back key
     * both go through resultRefresh before finishing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form_detail);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy so ActivityCollector tracks it only while it
        // lives.
        ActivityCollector.addActivity(this);
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("订单详情");
        // A missing extra leaves id null, and that null is then sent as the request parameter.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultRefresh();
                finish();
            }
        });
        // initData starts the first fetch; later calls reuse it to refresh after actions.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sends the id to honour/order_detail; the listener handles only statuses 200 and 400, and
        // any other status changes nothing and skips dismiss.
        String[] keys = {"id"};
        String[] values = {id};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("honour/order_detail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Status 200 means a usable body; the whole JSON object, not just its content
                    // node, is parsed into the bean.
                    if (jsonObject.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        // The bean is kept in a field because the re-edit action later reads it
                        // again without a new request.
                        orderFormDetailBean = gson.fromJson(jsonObject.toString(), OrderFormDetailBean.class);
                        setDatas(orderFormDetailBean.getContent());
                        OrderFormDetailActivity.this.dismiss();
                    } else if (jsonObject.getString("status").equals("400")) {
                        rlOrderForm.setVisibility(View.GONE);
                        toast(jsonObject.getString("msg"));
                        OrderFormDetailActivity.this.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs as soon as the request has been issued, not from the response listener.
        loadPic();
    }

    /**
     * Shows both action buttons; callers set their labels right after.
     */
    private void btnVisible(){
        btnEOrderCommit.setVisibility(View.VISIBLE);
        btnEOrderConfirm.setVisibility(View.VISIBLE);
    }
    /**
     * Hides both action buttons for statuses with no user action.
     */
    private void btnGone(){
        btnEOrderCommit.setVisibility(View.GONE);
        btnEOrderConfirm.setVisibility(View.GONE);
    }
    /**
     * 数据设置
     *
     * @param contentBean 数据包
     */
    private void setDatas(OrderFormDetailBean.ContentBean contentBean) {
       /* 订单状态信息*/
        OrderFormDetailBean.ContentBean.StatusBean statusBean = contentBean.getStatus();
        // Header: status icon, prompt text and apply time come from the status part of the
        // response.
        ImageLoader.getInstance().displayImage(statusBean.getIcon(), imageOrderIcon);
        tvOrderContent.setText(statusBean.getPrompt());
        tvOrderContent.setTextColor(getResources().getColor(R.color.e_title_bg));
        /*剩余小时数和剩余天数*/
        String remainingdays = statusBean.getRemainingdays();
        String remaininghours = statusBean.getRemaininghours();
        // The remaining-time row appears only when both days and hours are non-empty; one blank
        // value hides the whole row.
        if (TextUtils.isEmpty(remainingdays) || TextUtils.isEmpty(remaininghours)) {
            llRemainingTime.setVisibility(View.GONE);
        } else {
            llRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingdays.setText(remainingdays);
            tvRemaininghours.setText(remaininghours);
        }
        tvOrderTime.setText("申请时间：" + statusBean.getOperationtime());
        // Every label below becomes a key in onClick, so renaming one means changing the equal
        // check there too.
        status = statusBean.getStatus();
        //判断订单状态
        switch (status) {
            // Statuses 1 to 4 allow only cancelling: the commit button reads cancel order and
            // confirm is hidden.
            case "1":
            case "2":
            case "3":
            case "4":
                btnEOrderConfirm.setVisibility(View.GONE);
                btnEOrderCommit.setVisibility(View.VISIBLE);
                btnEOrderCommit.setText("取消订单");
                break;
            // Status 5 shows both buttons: cancel order plus confirm financing, which opens the
            // agreement screen.
            case "5":
                btnVisible();
                btnEOrderCommit.setText("取消订单");
                btnEOrderConfirm.setText("确认融资款");
                break;
            // These statuses have no action, so both buttons are hidden.
            case "6":
            case "7":
                btnGone();
                break;
            // Status 8 shows only the confirm button labelled for endorsement, which opens a
            // confirmation dialog.
            case "8":
                btnEOrderCommit.setVisibility(View.GONE);
                btnEOrderConfirm.setVisibility(View.VISIBLE);
                btnEOrderConfirm.setText("已经申请背书");
                break;

            // Statuses 9, 10, 11, 13 and 40 also hide both buttons.
            case "9":
                btnGone();
                break;
            case "10":
                btnGone();
                break;
            case "11":
                btnGone();
                break;
            // Status 12 shows only the receipt confirmation button.
            case "12":
                btnEOrderCommit.setVisibility(View.GONE);
                btnEOrderConfirm.setVisibility(View.VISIBLE);
                btnEOrderConfirm.setText("确认到款");
                break;
            case "13":
                btnGone();
                break;
            case "40":
                btnGone();
                break;
            // Statuses 41 and 42 offer contacting customer service or re-editing the application.
            case "41":
            case "42":
                btnVisible();
                btnEOrderCommit.setText("联系客服");
                btnEOrderConfirm.setText("重新编辑");
                break;
            // Status 43, like any status not listed, leaves the buttons as they already are from
            // the layout or an earlier refresh.
            case "43":
                break;
        }
        /*数据信息*/
        OrderFormDetailBean.ContentBean.CollectionBean collectionBean = contentBean.getCollection();
        // The collection fields are used without a null check, unlike the optional sections below.
        tvApplyMsgOne.setText("融资日期：" + collectionBean.getCreatetime());
        tvApplyMsgTwo.setText("收款户名：" + collectionBean.getAccountname());
        tvApplyMsgThree.setText("开户行：" + collectionBean.getBank());
        tvApplyMsgFour.setText("开户行行号：" + collectionBean.getBankcode());
        tvApplyMsgFive.setText("收款账号：" + collectionBean.getAccount());
        tvApplyMsgSix.setText("备注：" + collectionBean.getRemarks());
        /*票据信息*/
        OrderFormDetailBean.ContentBean.DraftinfoBean draftinfoBean = contentBean.getDraftinfo();
        // Draft info present: the draft section and its text block are shown, and draftid is saved
        // for the detail link.
        if (draftinfoBean != null) {
            llDetailDraftMsg.setVisibility(View.VISIBLE);
            llDetailDraftContent.setVisibility(View.VISIBLE);
            draftid = draftinfoBean.getDraftid();
            tvDraftMsgOne.setText("汇票金额：" + draftinfoBean.getMoney());
            tvDraftMsgTwo.setText("出票日期：" + draftinfoBean.getIssuingdate());
            tvDraftMsgThree.setText("汇票到期日：" + draftinfoBean.getDuedate());
            tvDraftMsgFour.setText("票据号码：" + draftinfoBean.getCode());
        } else {
            // Only the text block is hidden here; the section itself may still be shown by the
            // picture branch below.
            llDetailDraftContent.setVisibility(View.GONE);
        }
        /*票据图片*/
        OrderFormDetailBean.ContentBean.DraftpicBean draftpicBean = contentBean.getDraftpic();
        // A picture set shows the first image row and hides the enter arrow.
        if (draftpicBean != null) {
            llDetailDraftMsg.setVisibility(View.VISIBLE);
            llDetailDraftIv1.setVisibility(View.VISIBLE);
            ivEnter.setVisibility(View.GONE);
            // This empty listener replaces the one bound to the draft detail row, so tapping that
            // row no longer opens the draft detail screen once pictures exist.
            llDetailDraftDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // The list is rebuilt on each refresh so stale URLs from an earlier response are
            // dropped.
            listPics = new ArrayList<>();
            ImageLoader.getInstance().displayImage(draftpicBean.getFrontpic(), ivDetailDraftOne);
            listPics.add(draftpicBean.getFrontpic());
            // Only 1, 2 or 3 reverse pictures are placed; with more, only the front picture is
            // shown.
            if (draftpicBean.getReversepics() != null && draftpicBean.getReversepics().size() != 0) {
                int size = draftpicBean.getReversepics().size();
                switch (size) {
                    // Three reverse pictures fill image views two to four, and listPics ends with
                    // four entries.
                    case 3:
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(0).getPic(), ivDetailDraftTwo);
                        listPics.add(draftpicBean.getReversepics().get(0).getPic());
                        llDetailDraftIv2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(1).getPic(), ivDetailDraftThree);
                        listPics.add(draftpicBean.getReversepics().get(1).getPic());
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(2).getPic(), ivDetailDraftFour);
                        listPics.add(draftpicBean.getReversepics().get(2).getPic());
                        break;
                    // Two reverse pictures: the fourth view turns INVISIBLE so it keeps its space
                    // in the row. For example, listPics becomes front, r0, r1, and tapping the
                    // third view calls showPics(2), which opens r1.
                    case 2:
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(0).getPic(), ivDetailDraftTwo);
                        listPics.add(draftpicBean.getReversepics().get(0).getPic());
                        llDetailDraftIv2.setVisibility(View.VISIBLE);
                        ivDetailDraftFour.setVisibility(View.INVISIBLE);
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(1).getPic(), ivDetailDraftThree);
                        listPics.add(draftpicBean.getReversepics().get(1).getPic());
                        break;
                    // One reverse picture sits next to the front one, so the second row is hidden.
                    case 1:
                        ImageLoader.getInstance().displayImage(draftpicBean.getReversepics().get(0).getPic(), ivDetailDraftTwo);
                        listPics.add(draftpicBean.getReversepics().get(0).getPic());
                        llDetailDraftIv2.setVisibility(View.GONE);
                        break;
                }
            }
        }else {
            // Without pictures both image rows are hidden, and listPics keeps whatever it held
            // before.
            llDetailDraftIv1.setVisibility(View.GONE);
            llDetailDraftIv2.setVisibility(View.GONE);
        }
       /*转让信息*/
        OrderFormDetailBean.ContentBean.FactorBean factorBean = contentBean.getFactor();
        // The transfer section appears only when factor data is present.
        if (factorBean != null) {
            llDetailTransferMsg.setVisibility(View.VISIBLE);
            tvTransferMsgOne.setText("被背书人：" + factorBean.getCompanyname());
            tvTransferMsgTwo.setText("账号：" + factorBean.getAccountname());
            tvTransferMsgThree.setText("开户行：" + factorBean.getBank());
        } else {
            llDetailTransferMsg.setVisibility(View.GONE);
        }
        /*费用信息*/
        OrderFormDetailBean.ContentBean.InterestBean interestBean = contentBean.getInterest();
        // The fee section shows interest days, rates and the payable amount, with its Chinese
        // written form in brackets.
        if (interestBean != null) {
            llDetailChargeMsg.setVisibility(View.VISIBLE);
            tvChargeMsgOne.setText("（节假日调整天数" + interestBean.getAdjustdaynumber() + "天）");
            tvChargeMsgTwo.setText("总计息天数：" + interestBean.getDaynumber());
            tvChargeMsgThree.setText("扣息率：" + interestBean.getCustomrate());
            tvChargeMsgFive.setText("每十万息：" + interestBean.getHundredinterest());
            tvChargeMsgSix.setText("总利息：" + interestBean.getInterest());
            tvChargeMsgSeven.setText("到账金额：" + interestBean.getPayablemoney());
            tvChargeMsgEight.setText("（" + interestBean.getPayablemoneyzh() + "）");
        } else {
            llDetailChargeMsg.setVisibility(View.GONE);
        }
        /*取消原因*/
        OrderFormDetailBean.ContentBean.ExceptionBean exceptionBean = contentBean.getException();
        // The reason section shows the exception name as its title and the reason below.
        if (exceptionBean != null) {
            llDetailCancelReason.setVisibility(View.VISIBLE);
            tvReasonTitle.setText(exceptionBean.getName());
            tvReason.setText(exceptionBean.getReason());
        } else {
            llDetailCancelReason.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.e_order_form, R.id.ll_detail_draft_detail, R.id.iv_detail_draft_one,
            R.id.iv_detail_draft_two, R.id.iv_detail_draft_three, R.id.iv_detail_draft_four,
            R.id.btn_e_order_commit, R.id.btn_e_order_confirm})
    public void onClick(View view) {
        // Receives the eight view ids that the binder wires; both buttons branch on their current
        // label, not on status.
        switch (view.getId()) {
            // Opens the application state screen for this order; the last jump argument is null
            // for screens that return nothing.
            case R.id.e_order_form:/*申请信息*/
                jump(StateMsgActivity.class,
                        new String[]{"id"},
                        new String[]{id},
                        null);
                break;
            // draftid may still be null if the response had no draft info.
            case R.id.ll_detail_draft_detail:/*票据信息*/
                jump(DraftDetailActivity.class,
                        new String[]{"draftid"},
                        new String[]{draftid},
                        null);
                break;
            // Image views one to four map to positions 0 to 3 in listPics.
            case R.id.iv_detail_draft_one:/*票据图片一*/
                showPics(0);
                break;
            case R.id.iv_detail_draft_two:
                showPics(1);
                break;
            case R.id.iv_detail_draft_three:
                showPics(2);
                break;
            case R.id.iv_detail_draft_four:
                showPics(3);
                break;
            // The commit button's label selects between the cancel dialog and the customer-service
            // chooser.
            case R.id.btn_e_order_commit:/*取消订单或者联系客服*/
                if (btnEOrderCommit.getText().toString().equals("取消订单")) {
                    cancelFormDialog = new TalentDialog(sureClickListener, this);
                } else if (btnEOrderCommit.getText().toString().equals("联系客服")) {
                     /*电话相关*/
                    financingPhone = (String) Hawk.get("honfactorphone");
                    // The three numbers are read from Hawk storage on each tap and kept in fields
                    // for the call listeners below.
                    platformPhone = (String) Hawk.get("honservicephone");
                    eBankPhone = (String) Hawk.get("hontechnicalphone");
                    serviceCall = new TalentDialog(callOnClickListener,
                            financingOnClickListener,
                            eBankOnClickListener, this, financingPhone, platformPhone, eBankPhone);
                }
                break;
            // The confirm button serves four actions, each chosen by its exact label.
            case R.id.btn_e_order_confirm:/*确认之类的操作*/
                // The agreement screen is started with request code 1111, which onActivityResult
                // checks together with result 1112.
                if (btnEOrderConfirm.getText().toString().equals("确认融资款")) {
                    //确认融资款
                    jump(GuideAndAboutEActivity.class,
                            new String[]{"title", "id"},
                            new Object[]{"融资协议", id},
                            1111);
                } else if (btnEOrderConfirm.getText().toString().equals("重新编辑")) {
                    //重新编辑
                    OrderFormDetailBean.ContentBean.CollectionBean collectionBean = orderFormDetailBean.getContent().getCollection();
                    // Re-edit copies the collection fields and picture URLs into a new
                    // ToFinaceActivity Intent; a missing picture set sends a null front picture
                    // and an empty reverse list.
                    OrderFormDetailBean.ContentBean.DraftpicBean draftpicBean = orderFormDetailBean.getContent().getDraftpic();
                    List<String> reversepics = new ArrayList<String>();
                    if (draftpicBean != null && draftpicBean.getReversepics() != null) {
                        for (int i = 0; i < draftpicBean.getReversepics().size(); i++) {
                            reversepics.add(draftpicBean.getReversepics().get(i).getPic());
                        }
                    }
                    Intent intent = new Intent(this, ToFinaceActivity.class);
                    intent.putExtra("accountname", collectionBean.getAccountname());
                    intent.putExtra("bank", collectionBean.getBank());
                    intent.putExtra("account", collectionBean.getAccount());
                    intent.putExtra("remarks", collectionBean.getRemarks());
                    intent.putExtra("bankcode", collectionBean.getBankcode());
                    intent.putExtra("frontpic", draftpicBean != null ? draftpicBean.getFrontpic() : null);
                    // The cast relies on ArrayList being Serializable so the list can go into the
                    // Intent as one extra.
                    intent.putExtra("reversepics", (Serializable) reversepics);
                    startActivity(intent);
                } else if (btnEOrderConfirm.getText().toString().equals("已经申请背书")) {
                    //确认背书
                    endorsementDialog = new TalentDialog(endorsementClickListener, "确认已经申请背书？", this);
                } else if (btnEOrderConfirm.getText().toString().equals("确认到款")) {
                    //确认到款
                    receiptDialog = new TalentDialog(receiptClickListener, "是否确认到款？", this);

                }
                break;
        }
    }

    /**
     * Endorsement result: on 200 it marks the screen for refresh and reloads; on 200 and on 400 it
     * calls dismiss1 on the dialog.
     */
    private Response.Listener<JSONObject> endorsementListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Other statuses leave the dialog open and show nothing.
                if (jsonObject.getString("status").equals("200")) {
                    isRefresh=true;
                    initData();
                    endorsementDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    endorsementDialog.dismiss1();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receipt confirmation result; it handles status codes the same way as the endorsement
     * listener.
     */
    private Response.Listener<JSONObject> receiptListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    isRefresh=true;
                    initData();
                    receiptDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    receiptDialog.dismiss1();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /*背书点击事件*/
    private View.OnClickListener endorsementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirm("honour/confirm_endorsement", endorsementListener);
        }
    };
    /*到款点击*/
    private View.OnClickListener receiptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            confirm("honour/confirm_receipt", receiptListener);
        }
    };

    /**
     * Posts only the order id to the given endpoint and passes the reply to the given listener.
     */
    private void confirm(String url, Response.Listener<JSONObject> mListener) {
        String[] keys = {"id"};
        String[] values = {id};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(url, map, mListener);
    }

    /**
     * Holds the last cancel reason typed into the cancel dialog.
     */
    private String reason;
    /**
     * Confirm handler for the cancel dialog: an empty reason shows a toast and the dialog stays
     * open.
     */
    private View.OnClickListener sureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reason = cancelFormDialog.et_reason.getText().toString();
            // The request is sent with id and cancelreason; a 200 reply reloads the detail and
            // marks the screen for refresh.
            if (!TextUtils.isEmpty(reason)) {
                //请求数据
                String[] keys = {"id", "cancelreason"};
                String[] values = {id, reason};
                Map<String, String> map = Utils.createMap(keys, values);
                requestMesseage("honour/cancel_order", map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                toast(jsonObject.getString("msg"));
                                isRefresh=true;
                                initData();
                               dismiss();
                            } else if (jsonObject.getString("status").equals("400")) {
                                toast(jsonObject.getString("msg"));
                                OrderFormDetailActivity.this.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The dialog closes as soon as the request is issued, before any reply arrives.
                cancelFormDialog.dismiss1();
            } else {
                // Toast says the cancel reason cannot be empty.
                toast("取消原因不能为空");
            }
        }
    };
    /*电话相关*/
    private String financingPhone;
    /**
     * Filled in onClick just before the service chooser opens; the call listeners read them when
     * tapped.
     */
    private String platformPhone;
    private String eBankPhone;

    /**
     * Opens a call confirmation for the platform service number and closes the chooser; the other
     * two listeners below do the same with their own numbers.
     */
    private View.OnClickListener callOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sureCallDialog = new TalentDialog(OrderFormDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platformPhone));
                    // The call starts only if CALL_PHONE is already granted; otherwise tapping
                    // dial does nothing and the dialog stays open.
                    if (ActivityCompat.checkSelfPermission(OrderFormDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系平台客服", platformPhone, "取消", "拨打");
            // The chooser closes right away, once the confirmation dialog is created.
            serviceCall.dismiss1();
        }
    };
    private View.OnClickListener financingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sureCallDialog = new TalentDialog(OrderFormDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + financingPhone));
                    if (ActivityCompat.checkSelfPermission(OrderFormDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系融资客服", financingPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };
    private View.OnClickListener eBankOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sureCallDialog = new TalentDialog(OrderFormDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + eBankPhone));
                    if (ActivityCompat.checkSelfPermission(OrderFormDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系网银技术客服", eBankPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };

    /**
     * 展示图片网址
     *
     * @param position 进入第几张图
     */
    private void showPics(int position) {

        // Hands the full list plus the start index to the picture viewer; the cast relies on
        // ArrayList being Serializable.
        Intent intent = new Intent(this, ShowbigpicActivity.class);
        intent.putExtra("showlist", (Serializable) listPics);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the agreement screen's result 1112 under request 1111 counts as a change that needs
        // a reload.
        if(requestCode==1111&&resultCode==1112){
            isRefresh=true;
            initData();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key follows the same path as the toolbar back view and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            resultRefresh();
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reports 1114 to the caller only if something changed; otherwise the default result is kept.
     */
    private void resultRefresh(){
        if(isRefresh){
            setResult(1114);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; pending network listeners can still call setDatas and touch
        // them afterwards.
        ButterKnife.unbind(this);
        ActivityCollector.removeActivity(this);
    }
}
