/*
 * A ViewSwitcher that scrolls through a list of strings, two to a frame. A Handler loop fills the
 * two TextViews of the factory-made view, schedules itself again after scrollDuration, and calls
 * showNext. The new frame slides up from below while the old one slides out above. Styled
 * attributes set the durations, text size, padding and color. Call setTextList before
 * startAutoScroll, or the frames stay blank. stopAutoScroll removes the pending scroll messages.
 */
package com.selvotor.ecircle.utils.animation.upOrDown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selvotor.ecircle.R;

import java.util.ArrayList;

public class AutoScrollGroupView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

	private float mTextSize;
	// 每个View之间的间距
	private int mPadding;

	private ArrayList<String> textList;
	// 滚屏时间间隔
	private int scrollDuration = 4000;
	private int animDuration = 300;
	private int textColor = Color.BLACK;

	private Handler handler;

	private static final int FLAG_START_AUTO_SCROLL = 1001;
	private static final int FLAG_STOP_AUTO_SCROLL = 1002;
	/**
	 * Starts at -1 so the first setNoticeText moves it to index 0.
	 */
	private int currentId = -1;

	private TextView tv_notice1;
	private TextView tv_notice2;
	private Context mContext;
	private OnItemClickListener itemClickListener;
	private boolean isScroll = false;

	public boolean isScroll() {
		return isScroll;
	}

	public AutoScrollGroupView(Context context) {
		// The chained constructor already sets mContext and calls init, so this assignment repeats
		// it.
		this(context, null);
		mContext = context;
	}

	public AutoScrollGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Attributes are read by position: 0 text size, 1 padding, 2 animDuration, 3
		// scrollDuration, 4 text color.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.autoScrollHeight);
		mTextSize = a.getDimension(0, 14);
		mPadding = (int) a.getDimension(1, 5);
		scrollDuration = a.getInteger(3, 4000);
		// animDuration must be read before init, because init builds the animations with it.
		animDuration = a.getInteger(2, 300);
		textColor = a.getColor(4, Color.parseColor("#666666"));
		a.recycle();
		init();
	}

	private void init() {

		textList = new ArrayList<String>();
		// 初始化消息循环队列，处理开始和停止滚动的消息
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case FLAG_START_AUTO_SCROLL:
					isScroll = true;
					setNoticeText(tv_notice1);
					setNoticeText(tv_notice2);
					// The next message is queued before showNext, so the loop keeps running until
					// a stop message removes it.
					handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL,
							scrollDuration);
					showNext(); // 显示下一帧的View
					break;
				case FLAG_STOP_AUTO_SCROLL:
					isScroll = false;
					// Removing the queued start messages ends the loop; a frame already on screen
					// stays.
					handler.removeMessages(FLAG_START_AUTO_SCROLL);
					break;
				}
			}
		};
		// 设置View切换的Factory
		setFactory(this);

		// 设置ViewSwitcher的出入动画效果
		Animation in = new TranslateAnimation(0f, 0f, 300f, 0f);
		in.setDuration(animDuration);
		in.setInterpolator(new AccelerateInterpolator());

		Animation out = new TranslateAnimation(0f, 0f, 0f, -300f);
		out.setDuration(animDuration);
		out.setInterpolator(new AccelerateInterpolator());
		setOutAnimation(out);
		setInAnimation(in);

	}

	private void setNoticeText(TextView textView) {
		if (textList.size() > 0) {
			currentId++;
			// Each frame advances the index by two, and the modulo wraps it. With 3 items, frames
			// show 0 and 1, then 2 and 0.
			textView.setText(textList.get(currentId % textList.size()));
		}
	}

	public void setTextList(ArrayList<String> titles) {
		textList.clear();
		textList.addAll(titles);
		// Resetting the index makes the new list start at its first item on the next frame.
		currentId = -1;
	}

	public void startAutoScroll() {
		handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
	}

	public void stopAutoScroll() {
		handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
	}

	/**
	 * 自定义的View切换类时需要的ViewFactory接口方法
	 */
	@Override
	public View makeView() {
		// The view is inflated with no parent, so it gets no layout params from the switcher until
		// it is added.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.scroll_item, null);
		// The fields are overwritten on every call, so they always refer to the most recently made
		// view.
		tv_notice1 = (TextView) view.findViewById(R.id.tv_notice1);
		tv_notice2 = (TextView) view.findViewById(R.id.tv_notice2);

		// 清除所有View，包括动画
		removeAllViews();
		return view;
	}

	/**
	 * 设置滚动视图的点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(
			OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(int pos);
	}

}
