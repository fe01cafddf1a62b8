/*
 * Shows a centered prompt built by TipsDialog from a layout, and keeps it in the public tipsDialog
 * field so callers can close it. The first constructor fills a title, an optional message and a
 * confirm label, and adds a cancel button that closes the prompt. The second fills a title, a
 * message and a finish label, and that label is the clickable confirm. Both constructors size the
 * prompt to five-sixths of the screen width and show it at once.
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

public class HintDialog extends Dialog{
    /**
     * This holds the dialog actually shown. The caller's confirm listener can use it to close the
     * prompt.
     */
    public TipsDialog tipsDialog;
    public HintDialog(Context context, String title, String message, String suretext, boolean txt, View.OnClickListener sureClick){
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The integer division runs first: a 1080-pixel screen gives 1080/6*5 = 900, and 1081 also
        // gives 900.
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5
                , R.layout.dialog_hint, Gravity.CENTER, 0);
        ((TextView)tipsDialog.findViewById(R.id.hint_title)).setText(title);
        ((TextView)tipsDialog.findViewById(R.id.dialog_sure_text)).setText(suretext);
        // When txt is false the message view turns INVISIBLE, so it keeps its space in the layout
        // and the prompt keeps the same height.
        if (txt) {
            ((TextView) tipsDialog.findViewById(R.id.hint_message)).setText(message);
        }else {
            tipsDialog.findViewById(R.id.hint_message).setVisibility(View.INVISIBLE);
        }
        // Confirm goes to the caller's listener, and nothing here closes the prompt on confirm.
        tipsDialog.findViewById(R.id.release_btn_sure).setOnClickListener(
                sureClick);
        tipsDialog.findViewById(R.id.release_btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipsDialog.dismiss();
                    }
                });
        tipsDialog.show();


    }
    public HintDialog(Context context, String title, String message, String finish,View.OnClickListener sureClick){
        super(context);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        tipsDialog = TipsDialog.creatTipsDialog(context, width / 6 * 5
                , R.layout.dialog_tijiao_finish, Gravity.CENTER, 0);
        ((TextView)tipsDialog.findViewById(R.id.tijiao_title)).setText(title);
        ((TextView)tipsDialog.findViewById(R.id.tijiao_message)).setText(message);
        ((TextView)tipsDialog.findViewById(R.id.tijiao_finish)).setText(finish);
        // The finish text view itself is the click target. The caller's listener is the only
        // listener this constructor attaches.
        tipsDialog.findViewById(R.id.tijiao_finish).setOnClickListener(
                sureClick);
        tipsDialog.show();
    }
}
