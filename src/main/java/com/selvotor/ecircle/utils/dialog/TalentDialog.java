/*
 * Builds and immediately shows one of many confirmation, contact, form and picker popups, and the
 * constructor overload that is called decides which one. Every constructor except the boolean one
 * does the same steps: it reads the screen width, asks TipsDialog.creatTipsDialog for a popup
 * built from a given layout, copies that layout's views into public fields, wires click listeners
 * and calls show(). The boolean constructor builds a plain Dialog into the dialog field instead.
 * The visible window is always the tipsDialog or dialog field, never this Dialog object itself, so
 * closing goes through dismiss1, onClick or those fields. Buttons bound to this object dismiss
 * tipsDialog, while other buttons run caller-supplied listeners that decide for themselves whether
 * to close.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.eComMeet.callback.DialogCallBackListener;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.Utils;

/**
 * Overloads differ only by parameter types and order, so argument order matters: (Context,
 * OnClickListener, String) loads finish_dialog while (OnClickListener, String, Context) loads
 * sure_money_dialog. A bare null where both a String overload and a listener overload fit will not
 * compile without a cast.
 */
public class TalentDialog extends Dialog implements View.OnClickListener {
    /**
     * The popup that is actually displayed for every overload except the boolean one, which leaves
     * it null; dismiss1 and onClick dereference it.
     */
    public TipsDialog tipsDialog;
    /**
     * Views of talent_dialog filled only by the phone-call constructor and the isLists
     * constructor; the other talent_dialog overloads use firstText, secondText, cancelText and
     * yesText instead.
     */
    public TextView first, second, cancel, yes;
    /**
     * Screen width in pixels from the default display. Popups are sized with width / 6 * 5, where
     * the integer division runs first, so 1080 gives 180 * 5 = 900 and 1085 also gives 900. The
     * boolean constructor measures into a local variable and leaves this field at 0.
     */
    public int width;
    /**
     * Fields of talent_apply_dialog, public so the caller's commit listener can read their
     * contents.
     */
    public TextView name, phone, nums, adress, remark;
    /**
     * firstText to yesText are the views passed to DialogListener, mQq and mPhone come from
     * talent_phone_dialog, and the down_ views come from down_dialog; each stays null unless its
     * own constructor ran.
     */
    public TextView firstText, secondText, cancelText, yesText, mQq, mPhone,
            down_first, down_second, down_yes, down_cancel;
    /**
     * Number dialled by callClickListener; only the (Context, String) constructor assigns it.
     */
    public String num;
    /**
     * Plain Dialog used only by the boolean constructor; callers must close it through this field,
     * since tipsDialog stays null there.
     */
    public Dialog dialog;
    /**
     * Sections and images of work_dialog, looked up only by the boolean constructor and left
     * public for callers.
     */
    public LinearLayout llOne, llTwo;
    public ImageView nextOne, nextTwo;
    /**
     * Reason box of e_cancel_form_dialog, so that constructor's yes listener can read the text.
     */
    public EditText et_reason;
    private DialogListener dialogListener;
    private View weixin_line;
    /**
     * Set only by the (Context, String) and isLists constructors. callClickListener needs both
     * this and num, so it works only after the (Context, String) constructor.
     */
    private Context context;
    /**
     * Handles both buttons of the customer-service call popup: cancel just closes it, and yes
     * dismisses only after PhoneUtils.testCall(context, num) returns. Any other id is ignored.
     */
    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    tipsDialog.dismiss();
                    break;
                case R.id.yes:
                    PhoneUtils.testCall(context, num);
                    tipsDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Stores the listener and calls setDialogText once, right away; it is not called again later.
     * All four views are set only after the (Context, OnClickListener, String, String, String,
     * String) or (Context, OnClickListener, int) constructors, so after other overloads some or
     * all of them arrive as null. A null listener is stored without any call.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
        if (null != dialogListener) {
            dialogListener.setDialogText(firstText, secondText, cancelText, yesText);
        }
    }

    /**
     * Generic two-button prompt on talent_dialog. Each non-empty string replaces the layout text
     * of its view, while null or empty keeps the layout default, so passing only certainProject
     * relabels just the confirm button. Cancel closes through onClick; confirm runs clickListener,
     * which must close the popup itself if needed.
     */
    public TalentDialog(Context context, View.OnClickListener clickListener, String content,
            String askTitle, String cancelProject, String certainProject) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.talent_dialog, Gravity.CENTER, 0
        );
        firstText = (TextView) tipsDialog.findViewById(R.id.first);
        secondText = (TextView) tipsDialog.findViewById(R.id.second);
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        if (!TextUtils.isEmpty(content)) {
            firstText.setText(content);
        }
        if (!TextUtils.isEmpty(askTitle)) {
            secondText.setText(askTitle);
        }
        if (!TextUtils.isEmpty(cancelProject)) {
            cancelText.setText(cancelProject);
        }
        if (!TextUtils.isEmpty(certainProject)) {
            yesText.setText(certainProject);
        }
        cancelText.setOnClickListener(this);
        yesText.setOnClickListener(clickListener);
        tipsDialog.show();
    }

    /**
     * Loads talent_choose_city_dialog with the same view ids as the prompt above but sets no
     * texts. Cancel closes through onClick and yes runs clickListener.
     */
    public TalentDialog(Context context, View.OnClickListener clickListener, int i) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.talent_choose_city_dialog, Gravity.CENTER, 0
        );
        firstText = (TextView) tipsDialog.findViewById(R.id.first);
        secondText = (TextView) tipsDialog.findViewById(R.id.second);
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        cancelText.setOnClickListener(this);
        yesText.setOnClickListener(clickListener);
        tipsDialog.show();
    }

    /**
     * Customer-service call prompt. The title and button labels are fixed strings and the second
     * line shows num. Both buttons go to callClickListener, which relies on the num and context
     * fields assigned just below.
     */
    public TalentDialog(Context context, String num) {
        super(context);
        this.num = num;
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.talent_dialog, Gravity.CENTER, 0
        );
        first = (TextView) tipsDialog.findViewById(R.id.first);
        second = (TextView) tipsDialog.findViewById(R.id.second);
        cancel = (TextView) tipsDialog.findViewById(R.id.cancel);
        yes = (TextView) tipsDialog.findViewById(R.id.yes);
        first.setText("联系客服");
        second.setText(num);
        yes.setText("拨打");
        cancel.setText("取消");
        cancel.setOnClickListener(callClickListener);
        yes.setOnClickListener(callClickListener);
        tipsDialog.show();
    }

    /**
     * Info popup on talent_dialog with a 17sp title. The confirm button only closes the popup.
     * clickListener is attached to the cancel button only when isLists is true, together with
     * showing weixin_line; when it is false both views are GONE and clickListener is not attached.
     * isLists is unboxed, so a null Boolean throws NullPointerException.
     */
    public TalentDialog(Context context, String firstStr,
            String secondString, String cancelString, String yesString, Boolean isLists,
            View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context,
                width / 6 * 5,
                R.layout.talent_dialog, Gravity.CENTER, 0);
        first = (TextView) tipsDialog.findViewById(R.id.first);
        second = (TextView) tipsDialog.findViewById(R.id.second);
        cancel = (TextView) tipsDialog.findViewById(R.id.cancel);
        yes = (TextView) tipsDialog.findViewById(R.id.yes);
        weixin_line = tipsDialog.findViewById(R.id.weixin_line);
        first.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        first.setText(firstStr);
        second.setText(secondString);
        yes.setText(yesString);
        if (isLists) {
            cancel.setVisibility(View.VISIBLE);
            weixin_line.setVisibility(View.VISIBLE);
            cancel.setText(cancelString);
            cancel.setOnClickListener(clickListener);
        } else {
            cancel.setVisibility(View.GONE);
            weixin_line.setVisibility(View.GONE);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }

    /**
     * Shows login_tip_wrong and attaches no listeners, so from code only dismiss1 or the
     * tipsDialog field can close it.
     */
    public TalentDialog(Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.login_tip_wrong, Gravity.CENTER, 0
        );
        tipsDialog.show();
    }

    /**
     * Application form on talent_apply_dialog. Cancel dismisses through onClick; commit goes to
     * clickListener, which can read the name, phone, nums, adress and remark fields.
     */
    public TalentDialog(Context context, View.OnClickListener clickListener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.talent_apply_dialog, Gravity.CENTER, 0
        );
        name = (TextView) tipsDialog.findViewById(R.id.name);
        phone = (TextView) tipsDialog.findViewById(R.id.phone);
        nums = (TextView) tipsDialog.findViewById(R.id.num);
        adress = (TextView) tipsDialog.findViewById(R.id.adress);
        remark = (TextView) tipsDialog.findViewById(R.id.remark);
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        tipsDialog.findViewById(R.id.commit).setOnClickListener(clickListener);
        tipsDialog.show();
    }

    /**
     * Contact chooser on talent_phone_dialog. rltCancel closes through onClick; rltPhone and rltQQ
     * run the two given listeners without closing.
     */
    public TalentDialog(Context context, View.OnClickListener callClickListener,
            View.OnClickListener qqClickListener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.talent_phone_dialog, Gravity.CENTER, 0
        );
        mQq = (TextView) tipsDialog.findViewById(R.id.mQq);
        mPhone = (TextView) tipsDialog.findViewById(R.id.mPhone);
        tipsDialog.findViewById(R.id.rltCancel).setOnClickListener(this);
        tipsDialog.findViewById(R.id.rltPhone).setOnClickListener(callClickListener);
        tipsDialog.findViewById(R.id.rltQQ).setOnClickListener(qqClickListener);
        tipsDialog.show();
    }

    /**
     * Bottom-anchored sheet on avatar_dialog, built with the full screen width rather than five
     * sixths. The three rows run caller listeners and cancel closes through onClick.
     */
    public TalentDialog(Context context, View.OnClickListener caremeClick,
            View.OnClickListener photoClick, View.OnClickListener defaultClick) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width,
                R.layout.avatar_dialog, Gravity.BOTTOM, 0
        );
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        tipsDialog.findViewById(R.id.rltCareme).setOnClickListener(caremeClick);
        tipsDialog.findViewById(R.id.rltSelect).setOnClickListener(photoClick);
        tipsDialog.findViewById(R.id.rltDefault).setOnClickListener(defaultClick);
        tipsDialog.show();
    }

    /**
     * Two-button prompt on finish_dialog that keeps the layout's own texts. Cancel closes through
     * onClick and yes runs clickListener.
     */
    public TalentDialog(Context context, View.OnClickListener clickListener, String content) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.finish_dialog, Gravity.CENTER, 0
        );
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        cancelText.setOnClickListener(this);
        yesText.setOnClickListener(clickListener);
        tipsDialog.show();
    }

    /**
     * Open-or-download prompt. isDown picks the texts for an app that is already installed or
     * missing, and down_yes runs clickListener in both cases, so the caller must test the same
     * condition. down_cancel gets its own closing listener because its id is not R.id.cancel,
     * which onClick matches on. A null isDown throws NullPointerException when unboxed.
     */
    public TalentDialog(Context context, Boolean isDown, View.OnClickListener clickListener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.down_dialog, Gravity.CENTER, 0
        );
        down_first = (TextView) tipsDialog.findViewById(R.id.down_first);
        down_second = (TextView) tipsDialog.findViewById(R.id.down_second);
        down_yes = (TextView) tipsDialog.findViewById(R.id.down_yes);
        down_cancel = (TextView) tipsDialog.findViewById(R.id.down_cancel);
        if (isDown) {
            down_first.setText("您手机上已安装电圈众包应用，");
            down_second.setText("确认是否打开电圈众包？");
            down_cancel.setText("取消");
            down_yes.setText("打开");
        } else {
            down_first.setText("您手机上还没有安装电圈众包应用，");
            down_second.setText("点击下方“下载”按钮下载安装。");
            down_cancel.setText("取消");
            down_yes.setText("下载");
        }
        down_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });
        down_yes.setOnClickListener(clickListener);
        tipsDialog.show();

    }

    /**
     * Booking or registration form on e_com_dialog. flag "1" and flag "2" each pick a title, label
     * and hint; any other flag, null included, keeps the layout's texts. Touching outside does not
     * close it.
     */
    public TalentDialog(Context context, String flag,
            final DialogCallBackListener callBackListener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.e_com_dialog, Gravity.CENTER, 0
        );
        TextView title = (TextView) tipsDialog.findViewById(R.id.tv_title);
        TextView tv_com_name = (TextView) tipsDialog.findViewById(R.id.tv_com_name);
        final EditText et_com_name = (EditText) tipsDialog.findViewById(R.id.et_com_name);
        final TextView et_person_name = (TextView) tipsDialog.findViewById(R.id.et_person_name);
        final TextView et_person_number = (TextView) tipsDialog.findViewById(R.id.et_person_number);
        final TextView et_remark = (TextView) tipsDialog.findViewById(R.id.et_remark);
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        if ("1".equals(flag)) {
            title.setText("展位预订");
            tv_com_name.setText("参展单位");
            et_com_name.setHint("请输入参展单位");
        } else if ("2".equals(flag)) {
            title.setText("填写报名信息");
            tv_com_name.setText("参会单位");
            et_com_name.setHint("请输入参会单位");
        }
        cancelText.setOnClickListener(this);
        // Validation runs in order. Any empty company, name or number shows one toast; otherwise a
        // number rejected by Utils.isMobileNO shows another; only then does the callback get the
        // four trimmed values, and remark may be empty. Nothing here dismisses the popup, so the
        // callback owner closes it via dismiss1. context is the constructor parameter, captured
        // because it is effectively final; this overload never sets the context field.
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comName = et_com_name.getText().toString().trim();
                String perName = et_person_name.getText().toString().trim();
                String number = et_person_number.getText().toString().trim();
                String remark = et_remark.getText().toString().trim();
                if (TextUtils.isEmpty(comName) || TextUtils.isEmpty(perName) || TextUtils
                        .isEmpty(number)) {
                    Toast.makeText(context, "请完善信息", Toast.LENGTH_SHORT).show();
                } else {
                    if (!Utils.isMobileNO(number)) {
                        Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (null != callBackListener) {
                            callBackListener.dialogClick(comName, perName, number, remark);
                        }
                    }
                }
            }
        });
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    /**
     * Overlay built directly on a Dialog with comment_style and work_dialog, sized to the full
     * screen at 0.9 alpha and not closed by outside touches. It never creates tipsDialog, so only
     * the dialog field can close it.
     */
    public TalentDialog(Context context, boolean isWork) {
        super(context);
        dialog = new Dialog(context, R.style.comment_style);
        dialog.setContentView(R.layout.work_dialog);
        dialog.setCanceledOnTouchOutside(false);
        llOne = (LinearLayout) dialog.findViewById(R.id.llOne);
        llTwo = (LinearLayout) dialog.findViewById(R.id.llTwo);
        nextOne = (ImageView) dialog.findViewById(R.id.nextOne);
        nextTwo = (ImageView) dialog.findViewById(R.id.nextTwo);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // This local variable shadows the field, which therefore stays 0 for this overload.
        int width = dm.widthPixels;
        Window w = dialog.getWindow();
        w.setGravity(Gravity.CENTER);
        // getAttributes returns the window's own parameters object, so the width, height and alpha
        // set on it are used when show() adds the window.
        WindowManager.LayoutParams lay = w.getAttributes();
        lay.width = width;
        lay.height = dm.heightPixels;
        lay.alpha = 0.9f;
        dialog.show();
    }

    /**
     * Cancellation form on e_cancel_form_dialog. Cancel closes through onClick; yes runs
     * clickListener, which can read et_reason.
     */
    public TalentDialog(View.OnClickListener clickListener, Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.e_cancel_form_dialog, Gravity.CENTER, 0
        );
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        tipsDialog.findViewById(R.id.yes).setOnClickListener(clickListener);
        et_reason = (EditText) tipsDialog.findViewById(R.id.et_reason);
        tipsDialog.show();

    }

    /**
     * Confirmation on sure_money_dialog. type picks one text color for both buttons from three
     * known values, and orderType picks the confirm label from two. Unmatched or null values keep
     * the layout defaults, because equals is called on the literal and not on the argument. Empty
     * content leaves the layout's message, and outside touches do not close the popup.
     */
    public TalentDialog(View.OnClickListener clickListener, Context context, String content,
            String orderType, String type) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.sure_money_dialog, Gravity.CENTER, 0
        );
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        TextView first = (TextView) tipsDialog.findViewById(R.id.first);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        if ("throughTrain".equals(type)) {
            cancelText.setTextColor(Color.parseColor("#3baa80"));
            yesText.setTextColor(Color.parseColor("#3baa80"));
        } else if ("inventory".equals(type)) {

            cancelText.setTextColor(Color.parseColor("#ae7bfa"));
            yesText.setTextColor(Color.parseColor("#ae7bfa"));
        } else if ("agency".equals(type)) {
            cancelText.setTextColor(Color.parseColor("#3d8afe"));
            yesText.setTextColor(Color.parseColor("#3d8afe"));
        }
        if ("ttResponse".equals(orderType)) {
            yesText.setText("删除回复");
        } else if ("ttPublish".equals(orderType)) {
            yesText.setText("删除发布");
        }
        cancelText.setOnClickListener(this);
        yesText.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(content)) {
            first.setText(content);
        }
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    /**
     * Customer-service list on e_financing_dialog. Each of the three rows gets its label and click
     * listener only when its number is non-empty, so a row with an empty number shows the layout
     * text and does nothing when tapped. Row listeners do not close the popup; rltCancel does,
     * through onClick.
     */
    public TalentDialog(View.OnClickListener callClickListener,
            View.OnClickListener financingClickListener,
            View.OnClickListener eBankOnClickListener, Context context, String financingNumber,
            String platformNumber, String eBankPhone) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.e_financing_dialog, Gravity.CENTER, 0
        );
        if (!TextUtils.isEmpty(financingNumber)) {
            TextView tv_financing = (TextView) tipsDialog.findViewById(R.id.tv_financing);
            tv_financing.setText("融资客服: " + financingNumber);
            tipsDialog.findViewById(R.id.rltFinancing)
                    .setOnClickListener(financingClickListener);
        }
        if (!TextUtils.isEmpty(platformNumber)) {
            TextView tv_platform = (TextView) tipsDialog.findViewById(R.id.tv_platform);
            tv_platform.setText("平台客服: " + platformNumber);
            tipsDialog.findViewById(R.id.rltPhone).setOnClickListener(callClickListener);
        }
        if (!TextUtils.isEmpty(eBankPhone)) {
            TextView tv_EBankPhone = (TextView) tipsDialog.findViewById(R.id.tv_EBankPhone);
            tv_EBankPhone.setText("网银客服: " + eBankPhone);
            tipsDialog.findViewById(R.id.rltEBank).setOnClickListener(eBankOnClickListener);
        }
        tipsDialog.findViewById(R.id.rltCancel).setOnClickListener(this);
        tipsDialog.show();

    }

    /**
     * Same sure_money_dialog as above, but with the layout's colors and labels and without
     * changing the outside-touch setting.
     */
    public TalentDialog(View.OnClickListener clickListener, String content, Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.sure_money_dialog, Gravity.CENTER, 0
        );
        cancelText = (TextView) tipsDialog.findViewById(R.id.cancel);
        TextView first = (TextView) tipsDialog.findViewById(R.id.first);
        yesText = (TextView) tipsDialog.findViewById(R.id.yes);
        cancelText.setOnClickListener(this);
        yesText.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(content)) {
            first.setText(content);
        }
        tipsDialog.show();
    }

    /**
     * Message popup on e_calculator_dialog. Its cancel button runs clickListener instead of
     * closing, so the caller decides when to dismiss.
     */
    public TalentDialog(String content, Context context,
            View.OnClickListener clickListener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.e_calculator_dialog, Gravity.CENTER, 0
        );
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(clickListener);
        TextView tv_content = (TextView) tipsDialog.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tipsDialog.show();
    }

    /**
     * Same message popup, but cancel closes through onClick.
     */
    public TalentDialog(String content, Context context) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(
                context,
                width / 6 * 5,
                R.layout.e_calculator_dialog, Gravity.CENTER, 0
        );
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        TextView tv_content = (TextView) tipsDialog.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tipsDialog.show();
    }

    /**
     * Shared close handler for buttons bound to this object: the ids cancel and rltCancel both
     * dismiss tipsDialog, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            tipsDialog.dismiss();
        } else if (view.getId() == R.id.rltCancel) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Closes the displayed popup. Calling dismiss() on this object would act on the base Dialog,
     * which is never shown. It throws NullPointerException after the boolean constructor, where
     * tipsDialog is null.
     */
    public void dismiss1() {
        tipsDialog.dismiss();
    }

    /**
     * Callback that receives the four text views once, from setDialogListener, so callers can
     * restyle them after construction.
     */
    public interface DialogListener {
        void setDialogText(TextView firstText, TextView secondText, TextView cancelText,
                TextView yesText);
    }

}
