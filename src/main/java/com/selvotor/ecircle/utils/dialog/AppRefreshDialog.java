/*
 * Asks the user to update the app, showing the given version string in a centred `TipsDialog` that
 * is five sixths of the screen width. The order of the constructor's parameters picks the variant.
 * `(listener, version)` builds an optional prompt whose cancel button closes it. `(version,
 * listener)` builds a forced prompt with cancel hidden and no way to dismiss it. Nothing is shown
 * until `show1()` is called; `show1` and `dismiss1` act on the inner `TipsDialog`, not on this
 * outer `Dialog`.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvotor.ecircle.R;

public class AppRefreshDialog extends Dialog implements View.OnClickListener {
    public Dialog dialog;
    public int width;
    public TipsDialog tipsDialog;
    public TextView first, secondText;
    public TextView yes, cancel, name, phone, adress, remark, nums;
    public String num;


    public AppRefreshDialog(Context context,View.OnClickListener listener, String version) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Divides before multiplying, so the width is truncated to a multiple of 5: 1080 px gives
        // 1080/6=180, then ×5=900; 1085 px also gives 900.
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.refresh_dialog,
                Gravity.CENTER, 0);
        first = (TextView) tipsDialog.findViewById(R.id.first);
        first.setText("您的当前版本为："+version+
                "，是否立即更新？");
        tipsDialog.findViewById(R.id.cancel).setOnClickListener(this);
        // The yes listener comes from the caller and does not close the prompt itself; cancel
        // routes to `onClick` here, which dismisses.
        tipsDialog.findViewById(R.id.yes).setOnClickListener(listener);

    }

    /**
     * Same argument types as the other constructor in swapped order; this order builds the
     * forced-update prompt.
     */
    public AppRefreshDialog(Context context, String version, View.OnClickListener listener) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.refresh_dialog,
                Gravity.CENTER, 0);
        first = (TextView) tipsDialog.findViewById(R.id.first);
        first.setText("您的当前版本为："+version+
                "，请立即更新！");
        // With cancel hidden and both back-press and outside-touch cancelling off, only the
        // caller's yes listener can close this prompt.
        tipsDialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        // This is a local variable, so the public `yes` field stays unassigned.
        TextView  yes = (TextView) tipsDialog.findViewById(R.id.yes);
        yes.setText("确认");
        yes.setOnClickListener(listener);
        tipsDialog.setCancelable(false);// 设置不可取消
        tipsDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
    }

    @Override
    public void onClick(View view) {
        // Wired only to the cancel button of the optional prompt.
        dismiss1();
    }

    public void dismiss1() {
        tipsDialog.dismiss();
    }

    /**
     * The inherited `show()`/`dismiss()` act on the outer `Dialog`, which holds none of this
     * content; callers must use `show1`/`dismiss1`.
     */
    public void show1() {
        tipsDialog.show();
    }

}
