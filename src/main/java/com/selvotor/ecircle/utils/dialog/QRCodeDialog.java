/*
 * Measures the screen width, builds a centered TipsDialog from the qr_code_dialog layout at five
 * sixths of that width, and shows it from the two-argument constructor. The QRCodeDialog itself is
 * not shown by its constructors and only holds that inner dialog. The cancel text dismisses the
 * inner dialog, and the caller handles the download button through setOnBtnClickListener.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selvotor.ecircle.R;

public class QRCodeDialog extends Dialog {
    private Context mContext;
    private TipsDialog tipsDialog;

    private Button btnDownload;
    public int width;
    private TextView tv_cancel;

    public QRCodeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public QRCodeDialog(Context context, String QRcode) {
        super(context);
        mContext = context;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Dialog takes five sixths of the screen width
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5, R.layout.qr_code_dialog, Gravity.CENTER, 0);
        btnDownload = (Button) tipsDialog.findViewById(R.id.btn_download);
        tv_cancel = (TextView) tipsDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tipsDialog.show();

    }

    /**
     * Closes the inner TipsDialog that the two-argument constructor created, not this Dialog.
     */
    public void dismissDialog() {
        tipsDialog.dismiss();
    }

    public void setOnBtnClickListener(View.OnClickListener onBtnClickListener) {
        btnDownload.setOnClickListener(onBtnClickListener);
    }

}
