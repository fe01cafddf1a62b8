/*
 * Styles a button-like TextView by whether every watched TextView has text. Each text change
 * counts the non-empty views. When all are filled, the button gets white text and an active
 * background; otherwise it gets grey text on a light background.
 */
package com.selvotor.ecircle.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.selvotor.ecircle.R;

import java.util.List;

public class MyTextWatcher implements TextWatcher {
	
	private List<TextView> views;
	/**
	 * Holds the count of non-empty views during one stateChage pass only; both branches reset it
	 * to zero at the end.
	 */
	private int times = 0;
	private TextView nextView;
	private String color;
	public MyTextWatcher(List<TextView> views,TextView touchView){
		this.views=views;
		this.nextView=touchView;
	}
	public MyTextWatcher(List<TextView> views,TextView touchView,String color){
		this.views=views;
		this.nextView=touchView;
		this.color=color;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		stateChage();
	}

	@Override
	public void afterTextChanged(Editable s) {
		stateChage();
	}

	/**
	 * Returns true when the view holds non-empty text.
	 */
	private boolean ifNull(TextView view) {
		if (view.getText().toString() != null
				&& !view.getText().toString().equals("")) {
			return true;
		} else {
			return false;
		}
	}
	private void stateChage() {
		for (int i = 0; i < views.size(); i++) {
			if (ifNull(views.get(i))) {
				times++;
			}
		}
		if (times == views.size()) {
			nextView.setTextColor(Color.parseColor("#ffffff"));
			// With no color argument the blue shape is used. Any non-null color selects the order
			// button background, and the color string itself is never applied.
			nextView.setBackgroundResource(color == null? R.drawable.ashape_blue:R.drawable.order_btn_bg);
			times = 0;
		} else {
			nextView.setBackgroundResource(R.drawable.ashape_f8f8_solid);
			nextView.setTextColor(Color.parseColor("#b4b4b4"));
			times = 0;
		}
	}

}
