/*
 * Builds a dialog on the comment_style theme, then sets its content layout and window width,
 * gravity and optional animation, returning it unshown so the caller can find its views and show
 * it.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.selvotor.ecircle.R;

/**
 * 提示框窗口：给定宽度、布局和位置，由各 XxxDialog 取控件并 show
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * @param width     窗口宽度（px）
     * @param layout    布局
     * @param gravity   窗口位置
     * @param animStyle 窗口动画样式，0 为默认
     */
    public static TipsDialog creatTipsDialog(Context context, int width, int layout, int gravity, int animStyle) {
        TipsDialog dialog = new TipsDialog(context, R.style.comment_style);
        // The content comes first; the window attributes below are read and written back after it
        // is set.
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = gravity;
        window.setAttributes(params);
        // Zero keeps the animation from the theme.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        return dialog;
    }
}
