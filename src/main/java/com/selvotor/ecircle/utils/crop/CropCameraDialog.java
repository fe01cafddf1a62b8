/*
 * Shows a full-screen popup with a dimmed backdrop and a bottom panel of three buttons: take a
 * photo, pick a photo, or cancel. The constructor builds the popup and also shows it, so a caller
 * gets a visible window back from `new`. The first two buttons report through the
 * `OnCropDialogClickListener` held in a field, and then dismiss. The tag passed in only changes
 * the button text colour.
 */
package com.selvotor.ecircle.utils.crop;

import android.content.Context;
import android.graphics.Color;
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

public class CropCameraDialog extends PopupWindow {

		
	/**
	 * Read when a button is clicked, not when the popup is built, so it can still be set after the
	 * constructor has shown the popup; while it is null, the photo buttons only dismiss.
	 */
	private OnCropDialogClickListener onCropDialogClickListener;
	public OnCropDialogClickListener getOnCropDialogClickListener() {
		return onCropDialogClickListener;
	}
	
	public void setOnCropDialogClickListener(OnCropDialogClickListener onCropDialogClickListener) {
		this.onCropDialogClickListener = onCropDialogClickListener;
	}
	
	public CropCameraDialog(final Context context,String tag) {
		 //设置PopupWindow的View
		 View view = View.inflate(context, R.layout.dialog_camera, null);
		 view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
		
		//设置PopupWindow的宽度和高度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Both dimensions fill the screen, so every touch outside the bottom panel lands on
		// `parent_window`, whose click listener dismisses the popup.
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
		// The backdrop colour has alpha 0xb0 out of 0xff, so the screen behind the panel shows
		// through dimmed.
		ColorDrawable dw2 = new ColorDrawable(0xb0000000);
		parent_window.setBackgroundDrawable(dw2);
		parent_window.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// "throughTrain" and "inventory" each give all three buttons one shared text colour; any
		// other tag, including null, keeps the colours from the layout.
		if("throughTrain".equals(tag)) {
			bt1.setTextColor(Color.parseColor("#3baa80"));
			bt2.setTextColor(Color.parseColor("#3baa80"));
			bt3.setTextColor(Color.parseColor("#3baa80"));
		}else if("inventory".equals(tag)){
			bt1.setTextColor(Color.parseColor("#ae7bfa"));
			bt2.setTextColor(Color.parseColor("#ae7bfa"));
			bt3.setTextColor(Color.parseColor("#ae7bfa"));
		}

		bt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback runs before `dismiss()`, so the listener still sees the popup as
				// showing.
				if (onCropDialogClickListener!=null) {
					onCropDialogClickListener.onTakePhoto();
				}
				dismiss();
			}
		});
		
		bt2.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (onCropDialogClickListener!=null) {
				    onCropDialogClickListener.onSelectPhoto();	
				}
				dismiss();
			}
		});
		
		// Cancel closes the popup without calling either callback.
		bt3.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
