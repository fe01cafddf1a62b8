/*
 * Rotation runs as a self-rescheduling handler message: startAutoScroll queues the first step,
 * each step shows the next title and queues another after scrollDuration, and stopAutoScroll
 * removes the pending one. currentId is shared by the handler, the click listener and setTextList,
 * so a tap reports the index of the line on screen.
 */
package com.selvotor.ecircle.utils.animation.upOrDown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.selvotor.ecircle.R;

import java.util.ArrayList;

/**
 * A TextSwitcher that rotates a string list one line at a time, sliding upward every
 * scrollDuration ms. Same attributes (autoScrollHeight) and API as AutoScrollGroupView.
 */
public class AutoScrollTextView extends TextSwitcher implements TextSwitcher.ViewFactory {

	/**
	 * Every queued step uses this one code, so a single removeMessages clears the loop.
	 */
	private static final int FLAG_START_AUTO_SCROLL = 1001;

	/**
	 * Already in pixels; makeView applies it with COMPLEX_UNIT_PX.
	 */
	private final float mTextSize;
	private final int mPadding;
	private final int scrollDuration;
	private final int textColor;
	private final ArrayList<String> textList = new ArrayList<String>();
	/**
	 * -1 means no title has been shown yet, so the first step lands on index 0.
	 */
	private int currentId = -1;
	private OnItemClickListener itemClickListener;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (textList.size() > 0) {
				// Wraps around: with three titles it shows 0, 1, 2, 0 and so on.
				currentId = (currentId + 1) % textList.size();
				setText(textList.get(currentId));
			}
			// Reschedules even when the list is empty, so titles set later start showing without
			// another start call.
			sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, scrollDuration);
		}
	};

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Same indices as AutoScrollGroupView: 0 textSize, 1 padding, 2 animDuration,
		// 3 scrollDuration, 4 textColor.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.autoScrollHeight);
		// Default is 14sp converted to pixels with the scaled density.
		mTextSize = a.getDimension(0, 14 * getResources().getDisplayMetrics().scaledDensity);
		mPadding = (int) a.getDimension(1, 5);
		int animDuration = a.getInteger(2, 300);
		scrollDuration = a.getInteger(3, 4000);
		textColor = a.getColor(4, Color.parseColor("#666666"));
		a.recycle();

		// Set before any text, because TextSwitcher builds its two child TextViews through
		// makeView.
		setFactory(this);
		// The new line slides up 300px from below while the old one leaves 300px upward.
		TranslateAnimation in = new TranslateAnimation(0f, 0f, 300f, 0f);
		in.setDuration(animDuration);
		TranslateAnimation out = new TranslateAnimation(0f, 0f, 0f, -300f);
		out.setDuration(animDuration);
		setInAnimation(in);
		setOutAnimation(out);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores taps before the first title shows, or when the list has shrunk below the
				// shown index.
				if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
					itemClickListener.onItemClick(currentId);
				}
			}
		});
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		textView.setTextColor(textColor);
		textView.setPadding(mPadding, mPadding, mPadding, mPadding);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setSingleLine();
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}

	/**
	 * Copies the titles and resets the index, but the line on screen changes only at the next
	 * step.
	 */
	public void setTextList(ArrayList<String> titles) {
		textList.clear();
		textList.addAll(titles);
		currentId = -1;
	}

	public void startAutoScroll() {
		// Clearing the pending step first keeps repeated calls from running two loops; the first
		// step follows at once.
		handler.removeMessages(FLAG_START_AUTO_SCROLL);
		handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
	}

	/**
	 * Stops at once, so that a startAutoScroll right after it is not cancelled. Stopped before its
	 * first step, the line shows the first title, so that a single notice is shown and opens.
	 */
	public void stopAutoScroll() {
		handler.removeMessages(FLAG_START_AUTO_SCROLL);
		if (currentId < 0 && textList.size() > 0) {
			currentId = 0;
			// setCurrentText swaps the line without playing the slide animations.
			setCurrentText(textList.get(0));
		}
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
