/*
 * A Button that owns a PopupWindow built by setPopupView. A tap shows the window just below the
 * button, and a tap before any view is set does nothing. hidePopup lets callers close it from
 * code, for example once a choice is made.
 */
package com.selvotor.ecircle.utils.popupbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

/**
 * Filter button: a tap drops its popup view (setPopupView) down below it, a second tap or a tap
 * outside closes it.
 */
public class PopupButton extends Button {

    private PopupWindow popupWindow;

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(PopupButton.this);
                }
            }
        });
    }

    public void setPopupView(View view) {
        // The window is focusable, so it takes touches and the back key while open, and it is as
        // wide as allowed.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background together with outside-touchable lets a touch outside dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void hidePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
