package com.selvotor.ecircle.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picture pager whose pages are zoomable: it keeps each page's view (setObjectForPosition) and
 * does not turn the page during a pinch or while the current picture is zoomed in.
 */
public class ShowViewPager extends ViewPager {

    private final SparseArray<View> objects = new SparseArray<View>();

    public ShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View current = objects.get(getCurrentItem());
        if (ev.getPointerCount() > 1 || (current != null && current.getScaleX() > 1f)) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewPager loses its pointer when a pinch ends on another finger ("pointerIndex out of range").
            return false;
        }
    }
}
