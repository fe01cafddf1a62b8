/*
 * Builds and immediately shows popup dialogs through a TipsDialog created with the layout each
 * constructor picks, sized to five sixths of the screen width. Three constructors fill the same
 * partner-info card from three different partner bean types. One shows a confirm-to-delete box,
 * and one shows a two-line prompt with cancel and confirm buttons. Callers supply the click
 * listeners, and the visible popup lives in the tipsDialog field rather than in this Dialog
 * itself, so closing it goes through dismissDialog.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.throughTrain.beans.PartnerDetailBean;
import com.selvotor.ecircle.home.throughTrain.beans.ReleaseListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 对所有弹窗进行封装整合的集合类
 */

public class ThroughTrainDialog extends Dialog {
    /**
     * Holds the popup that each constructor creates and shows, so dismissDialog works on any
     * constructed instance.
     */
    public TipsDialog tipsDialog;
    /**
     * Screen width in pixels, read from the default display during construction; the popup width
     * is derived from it.
     */
    public int width;
    /**
     * 用于展示企业信息的dialog
     *
     * @param context context
     * @param partner 需要展示的企业信息
     */
    public ThroughTrainDialog(Context context, ReleaseListBean.ContentBean.PartnerBean partner) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Integer division runs first, so a 1080-pixel wide screen gives 1080 / 6 = 180, times 5 =
        // 900 pixels, and a 1081-pixel screen also gives 900.
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.through_train_person_info, Gravity.CENTER, Gravity.NO_GRAVITY);
        TextView tv_company = (TextView) tipsDialog.findViewById(R.id.tv_company);
        TextView tv_tell_phone = (TextView) tipsDialog.findViewById(R.id.tv_tell_phone);
        TextView tv_email = (TextView) tipsDialog.findViewById(R.id.tv_email);
        TextView tv_location = (TextView) tipsDialog.findViewById(R.id.tv_location);
        TextView tv_find_work = (TextView) tipsDialog.findViewById(R.id.tv_find_work);
        TextView tv_icons1 = (TextView) tipsDialog.findViewById(R.id.tv_icons1);
        TextView tv_icons2 = (TextView) tipsDialog.findViewById(R.id.tv_icons2);
        TextView tv_icons3 = (TextView) tipsDialog.findViewById(R.id.tv_icons3);
        ImageView ivCompanyIcon = (ImageView) tipsDialog.findViewById(R.id.iv_company_icon);
        // Company, phone, email, address and business text are set as given, with no empty check,
        // unlike the labels below.
        tv_company.setText(partner.getCompany());
        tv_tell_phone.setText(partner.getPhone());
        tv_email.setText(partner.getEmail());
        tv_location.setText(partner.getAddress());
        tv_find_work.setText(partner.getBusiness());
        // Each of the three label chips is shown only when its text is non-empty. Null or empty
        // labels are set to GONE so they take no space, and the VISIBLE branch sets the state
        // explicitly rather than relying on the layout default.
        if (!TextUtils.isEmpty(partner.getLabel1())){
            tv_icons1.setVisibility(View.VISIBLE);
            tv_icons1.setText(partner.getLabel1());
        }else{
            tv_icons1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel2())){
            tv_icons2.setVisibility(View.VISIBLE);
            tv_icons2.setText(partner.getLabel2());
        }else{
            tv_icons2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel3())){
            tv_icons3.setVisibility(View.VISIBLE);
            tv_icons3.setText(partner.getLabel3());
        }else{
            tv_icons3.setVisibility(View.GONE);
        }
        // The logo is loaded by the Universal Image Loader only when a URL is present; otherwise
        // the image view keeps whatever the layout defines.
        if (!TextUtils.isEmpty(partner.getLogo()))
        ImageLoader.getInstance().displayImage(partner.getLogo(),ivCompanyIcon);

        // Shown straight away, so the caller does not call show on this object.
        tipsDialog.show();
    }

    /**
     * Same partner card as the first constructor, filled from the detail bean's partner; the
     * swapped argument order is what tells the two overloads apart.
     */
    public ThroughTrainDialog(PartnerDetailBean.ContentBean.PartnerBean partner, Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.through_train_person_info, Gravity.CENTER, Gravity.NO_GRAVITY);
        TextView tv_company = (TextView) tipsDialog.findViewById(R.id.tv_company);
        TextView tv_tell_phone = (TextView) tipsDialog.findViewById(R.id.tv_tell_phone);
        TextView tv_email = (TextView) tipsDialog.findViewById(R.id.tv_email);
        TextView tv_location = (TextView) tipsDialog.findViewById(R.id.tv_location);
        TextView tv_find_work = (TextView) tipsDialog.findViewById(R.id.tv_find_work);
        TextView tv_icons1 = (TextView) tipsDialog.findViewById(R.id.tv_icons1);
        TextView tv_icons2 = (TextView) tipsDialog.findViewById(R.id.tv_icons2);
        TextView tv_icons3 = (TextView) tipsDialog.findViewById(R.id.tv_icons3);
        ImageView ivCompanyIcon = (ImageView) tipsDialog.findViewById(R.id.iv_company_icon);
        tv_company.setText(partner.getCompany());
        tv_tell_phone.setText(partner.getPhone());
        tv_email.setText(partner.getEmail());
        tv_location.setText(partner.getAddress());
        tv_find_work.setText(partner.getBusiness());
        if (!TextUtils.isEmpty(partner.getLabel1())){
            tv_icons1.setVisibility(View.VISIBLE);
            tv_icons1.setText(partner.getLabel1());
        }else{
            tv_icons1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel2())){
            tv_icons2.setVisibility(View.VISIBLE);
            tv_icons2.setText(partner.getLabel2());
        }else{
            tv_icons2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel3())){
            tv_icons3.setVisibility(View.VISIBLE);
            tv_icons3.setText(partner.getLabel3());
        }else{
            tv_icons3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLogo()))
            ImageLoader.getInstance().displayImage(partner.getLogo(),ivCompanyIcon);

        tipsDialog.show();
    }

    /**
     * Same card again, for the partner attached to a comment. The extra String argument is never
     * read; it only makes this signature differ from the one above.
     */
    public ThroughTrainDialog(PartnerDetailBean.ContentBean.CommentBean.PartnerBean partner, Context context,String s) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.through_train_person_info, Gravity.CENTER, Gravity.NO_GRAVITY);
        TextView tv_company = (TextView) tipsDialog.findViewById(R.id.tv_company);
        TextView tv_tell_phone = (TextView) tipsDialog.findViewById(R.id.tv_tell_phone);
        TextView tv_email = (TextView) tipsDialog.findViewById(R.id.tv_email);
        TextView tv_location = (TextView) tipsDialog.findViewById(R.id.tv_location);
        TextView tv_find_work = (TextView) tipsDialog.findViewById(R.id.tv_find_work);
        TextView tv_icons1 = (TextView) tipsDialog.findViewById(R.id.tv_icons1);
        TextView tv_icons2 = (TextView) tipsDialog.findViewById(R.id.tv_icons2);
        TextView tv_icons3 = (TextView) tipsDialog.findViewById(R.id.tv_icons3);
        ImageView ivCompanyIcon = (ImageView) tipsDialog.findViewById(R.id.iv_company_icon);
        tv_company.setText(partner.getCompany());
        tv_tell_phone.setText(partner.getPhone());
        tv_email.setText(partner.getEmail());
        tv_location.setText(partner.getAddress());
        tv_find_work.setText(partner.getBusiness());
        if (!TextUtils.isEmpty(partner.getLabel1())){
            tv_icons1.setVisibility(View.VISIBLE);
            tv_icons1.setText(partner.getLabel1());
        }else{
            tv_icons1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel2())){
            tv_icons2.setVisibility(View.VISIBLE);
            tv_icons2.setText(partner.getLabel2());
        }else{
            tv_icons2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLabel3())){
            tv_icons3.setVisibility(View.VISIBLE);
            tv_icons3.setText(partner.getLabel3());
        }else{
            tv_icons3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(partner.getLogo()))
            ImageLoader.getInstance().displayImage(partner.getLogo(),ivCompanyIcon);

        tipsDialog.show();
    }

    /**
     * 删除对话框
     * 确认按钮的点击事件由调用方传入
     */
    public ThroughTrainDialog(Context context, String content, View.OnClickListener sureBtnClick) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.tt_delete_dialog, Gravity.CENTER, Gravity.NO_GRAVITY);
        // The layout must contain tv_content and tv_sure. The confirm action is whatever listener
        // the caller passed, so closing the popup after confirming is left to that listener, for
        // example by calling dismissDialog.
        TextView tv_content = (TextView) tipsDialog.findViewById(R.id.tv_content);
        TextView tv_sure = (TextView) tipsDialog.findViewById(R.id.tv_sure);
        tv_content.setText(content);
        tv_sure.setOnClickListener(sureBtnClick);
        // Back-press cancellation is disabled, so the popup closes only through code such as
        // dismissDialog.
        tipsDialog.setCancelable(false);
        tipsDialog.show();
    }

    /**
     * Two-button prompt on the talent_dialog layout, with two text lines plus cancel and confirm
     * buttons whose click handling both come from the caller.
     */
    public ThroughTrainDialog(Context context, View.OnClickListener yesOnclickListener, View.OnClickListener noOnclickListener, String frist, String second, String cancel, String yes) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.talent_dialog, Gravity.CENTER, Gravity.NO_GRAVITY);
        TextView first1 = (TextView) tipsDialog.findViewById(R.id.first);
        TextView second1 = (TextView) tipsDialog.findViewById(R.id.second);
        // Both prompt lines are set to 16sp and both buttons to the same colour, overriding
        // whatever the layout sets.
        first1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        second1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        TextView cancel1 = (TextView) tipsDialog.findViewById(R.id.cancel);
        TextView sure = (TextView) tipsDialog.findViewById(R.id.yes);
        cancel1.setTextColor(Color.parseColor("#f14b4d"));
        sure.setTextColor(Color.parseColor("#f14b4d"));
        // Each text is replaced only when its argument is non-empty, so passing null or an empty
        // string keeps the layout's text for that view.
        if (!TextUtils.isEmpty(frist)) {
            first1.setText(frist);
        }
        if (!TextUtils.isEmpty(second)) {
            second1.setText(second);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancel1.setText(cancel);
        }
        if (!TextUtils.isEmpty(yes)) {
            sure.setText(yes);
        }
        cancel1.setOnClickListener(noOnclickListener);
        sure.setOnClickListener(yesOnclickListener);
        // Not cancelable, so the caller's listeners must end the popup, for example by calling
        // dismissDialog.
        tipsDialog.setCancelable(false);
        tipsDialog.show();
    }

    /**
     * Closes the popup that is actually on screen; this class never shows itself, so dismissing
     * the ThroughTrainDialog instance would not remove the popup.
     */
    public void dismissDialog(){
        tipsDialog.dismiss();
    }
}
