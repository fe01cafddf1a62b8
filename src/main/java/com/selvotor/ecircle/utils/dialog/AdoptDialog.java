/*
 * Shows a full-screen popup with a dimmed backdrop and a bottom panel holding an adopt button and
 * a cancel button. The constructor builds the window and shows it. Tapping the backdrop or cancel
 * dismisses the popup. The adopt button is handed entirely to the caller's listener.
 */
package com.selvotor.ecircle.utils.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selvotor.ecircle.R;

public class AdoptDialog extends PopupWindow {

	public AdoptDialog(final Context context, View.OnClickListener listener) {
		 //设置PopupWindow的View
		 View view = View.inflate(context, R.layout.dialog_adopt, null);
		 view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
		
		//设置PopupWindow的宽度和高度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The popup fills the screen, so any tap outside the panel reaches `parent_window` and
		// dismisses.
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		this.setOutsideTouchable(true);
		//设置PopupWindow的背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		this.setContentView(view);
		//设置PopupWindow弹出窗体的位置
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		this.update();
		//设置PopupWindow的View点击事件
		RelativeLayout parent_window= (RelativeLayout) view.findViewById(R.id.parent_window);
		// The backdrop has alpha 0xb0, which dims whatever lies behind the panel.
		ColorDrawable dw2 = new ColorDrawable(0xb0000000);
		parent_window.setBackgroundDrawable(dw2);
		parent_window.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_adopt);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);

		// The caller's listener replaces any dismiss behaviour for this button, so the popup stays
		// open after an adopt click unless that listener closes it.
		bt1.setOnClickListener(listener);
		
		bt2.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
