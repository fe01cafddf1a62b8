/*
 * onCreateView builds the pager and dot row in code, so setData can run only after the view
 * exists, and setCycle must come before setData because setData reads it to size the dots and
 * choose the start page. onPageSelected keeps currentPosition in step with the pager;
 * showIndicator, the idle jump and the wheel runnable all read it. realIndex turns any pager
 * position into a banner index for both the dots and the click callback.
 */
package com.selvotor.ecircle.utils.myViewPager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel, placed in a layout as a fragment. In cycle mode the views are [last, all...,
 * first], so paging past either end jumps silently to the real page; wheel mode turns the page
 * every "time" ms. Dots at the bottom show the current banner; a tap reports its ADInfo.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * In cycle mode the caller supplies the two padding copies; they are paged as given, and
     * realCount subtracts them.
     */
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<ADInfo> infos;
    private ImageCycleViewListener listener;
    private BannerPager viewPager;
    private LinearLayout indicatorLayout;
    private boolean isCycle;
    private boolean isWheel;
    /**
     * Milliseconds between automatic turns, read each time the wheel reposts itself.
     */
    private int time = 5000;
    /**
     * A pager position, not a banner index; realIndex converts it.
     */
    private int currentPosition;
    private final Handler handler = new Handler();
    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            if (isWheel && imageViews.size() > 1) {
                // e.g. five views in cycle mode: position 3 moves to 4, the copy of the first
                // banner, and the idle jump then moves to 1.
                viewPager.setCurrentItem((currentPosition + 1) % imageViews.size());
                // Stops rescheduling once wheel mode is off or fewer than two views remain.
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        viewPager = new BannerPager(context);
        viewPager.addOnPageChangeListener(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        int margin = dp(8);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        params.setMargins(margin, margin, margin, margin);
        root.addView(indicatorLayout, params);
        return root;
    }

    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        imageViews.clear();
        imageViews.addAll(views);
        infos = list;
        this.listener = listener;
        indicatorLayout.removeAllViews();
        // One dot per real banner, so the padding pages get no dot.
        int count = realCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
            params.leftMargin = dp(4);
            indicatorLayout.addView(dot, params);
        }
        viewPager.setAdapter(new BannerAdapter());
        // Starts on the first real banner, skipping the leading copy of the last; false means no
        // animation.
        currentPosition = cycling() ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        showIndicator();
    }

    private boolean cycling() {
        // More than two views are needed, since two are padding; with isCycle and only two views,
        // paging is plain.
        return isCycle && imageViews.size() > 2;
    }

    private int realCount() {
        return cycling() ? imageViews.size() - 2 : imageViews.size();
    }

    /** The banner index of a pager position; the two padding pages map to the last and the first. */
    private int realIndex(int position) {
        int count = realCount();
        // e.g. five views, count 3: position 0 gives 2 (the last), position 4 gives 0 (the first),
        // position 1 gives 0.
        return cycling() ? (position - 1 + count) % count : position;
    }

    private void showIndicator() {
        int selected = realIndex(currentPosition);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others half-transparent white.
            dot.setColor(i == selected ? Color.WHITE : 0x80ffffff);
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        showIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumps only once the scroll has settled, so the swipe onto a padding copy finishes before
        // the silent move to its real page.
        if (state == ViewPager.SCROLL_STATE_IDLE && cycling()) {
            if (currentPosition == 0) {
                // The last real banner sits just before the trailing copy; e.g. with five views
                // that is position 3.
                viewPager.setCurrentItem(imageViews.size() - 2, false);
            } else if (currentPosition == imageViews.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Clears any pending turn first, so repeated calls never stack two timers.
        handler.removeCallbacks(this.wheel);
        if (wheel) {
            handler.postDelayed(this.wheel, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setScrollable(boolean scrollable) {
        // Only blocks hand paging; the wheel still turns pages through setCurrentItem.
        viewPager.scrollable = scrollable;
    }

    /** Shows or hides the dots. */
    public void setVisiable(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIndicatorCenter() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(params);
    }

    public void setHeight(int height) {
        // Needs the fragment's view created and already given layout params by its parent.
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        params.height = height;
        getView().setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        // Stops the wheel, so no turn runs against the pager after the fragment is gone.
        handler.removeCallbacks(wheel);
        super.onDestroy();
    }

    private int dp(int value) {
        // Truncates rather than rounds: 7dp at density 1.5 gives 10px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the caller's ImageView itself, so each view can appear at only one position.
            ImageView view = imageViews.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured per page, so a tap on a padding copy reports the
                    // real banner it copies.
                    int index = realIndex(position);
                    if (listener != null && infos != null && index < infos.size()) {
                        listener.onImageClick(infos.get(index), index, v);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** A ViewPager that can be kept from paging by hand (setScrollable). */
    private static class BannerPager extends ViewPager {
        boolean scrollable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When paging is off, super is not called, so the touch never starts a drag.
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return scrollable && super.onTouchEvent(ev);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
