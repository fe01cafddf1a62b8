/*
 * Shows a short result message in a centred `TipsDialog` five sixths of the screen wide, right
 * from the constructor. If the caller passes a `CountDownTimer`, it starts once the dialog is up.
 * The first constructor shows the caller's title, with an image chosen by tag. The second picks
 * one of three fixed messages by tag. `dismissDialog` closes the dialog and cancels the timer. The
 * inherited `Dialog` methods do not control it.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;

public class DeleteSuccessDialog extends Dialog {

    public int width;
    public TipsDialog tipsDialog;
    /**
     * The timer is supplied by the caller and may be null; it is started when the dialog is shown
     * and cancelled in `dismissDialog`.
     */
    public CountDownTimer countDownTimer;

    public DeleteSuccessDialog(Context context, String tag, String title, CountDownTimer countDownTimer) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        this.countDownTimer=countDownTimer;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.delete_success,
                Gravity.CENTER, 0);
        TextView tv_delete=(TextView) tipsDialog.findViewById(R.id.tv_delete);
        ImageView iv_delete=(ImageView) tipsDialog.findViewById(R.id.iv_delete);
        // "zxSuccess" and "zxFail" each pick an image; any other tag keeps the layout's image.
        if("zxSuccess".equals(tag)){
            iv_delete.setImageResource(R.mipmap.zxing_success);
        }else if("zxFail".equals(tag)){
            iv_delete.setImageResource(R.mipmap.zxing_fail);
        }
        tv_delete.setText(title);
        // The single-argument `setTextSize` takes scaled pixels, so the size follows the user's
        // font setting.
        tv_delete.setTextSize(16);
        tipsDialog.show();
        // The timer starts after `show()`, so its countdown is measured from when the message is
        // visible.
        if(countDownTimer!=null){
            countDownTimer.start();
        }
    }

    public DeleteSuccessDialog(Context context, String tag, CountDownTimer countDownTimer) {
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        this.countDownTimer=countDownTimer;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.delete_success,
                Gravity.CENTER, 0);
        TextView tv_delete=(TextView) tipsDialog.findViewById(R.id.tv_delete);
        // "ttPublish", "ttDelete" and "ttResponse" each pick a message; any other tag keeps the
        // layout's text.
        if("ttPublish".equals(tag)){
            tv_delete.setText("发布成功！等待管理员审核");
        }else if("ttDelete".equals(tag)){
            tv_delete.setText("删除成功");
        }else if("ttResponse".equals(tag)){
            tv_delete.setText("提交成功");
        }
        tipsDialog.show();
        if(countDownTimer!=null){
            countDownTimer.start();
        }
    }
    /**
     * Cancelling the timer stops its `onFinish` from running after the dialog has already been
     * closed by hand.
     */
    public void dismissDialog() {
        tipsDialog.dismiss();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


}
