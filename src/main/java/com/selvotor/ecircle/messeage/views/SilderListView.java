package com.selvotor.ecircle.messeage.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows show their delete button on a swipe: a left swipe on a row (not a header)
 * shows the row's last child, its delete button, a right swipe hides it again. One row shows it
 * at a time, and a data change hides it.
 */
public class SilderListView extends ListView {

    private final int touchSlop;
    private float downX, downY;
    private View action;
    private View shown;
    private boolean swiped;

    public SilderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                hide();
            }
        });
    }

    private void hide() {
        if (shown != null) {
            shown.setVisibility(View.GONE);
            shown = null;
        }
    }

    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return action != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiped = false;
            action = null;
            int position = pointToPosition((int) downX, (int) downY);
            View row = getChildAt(position - getFirstVisiblePosition());
            if (position >= getHeaderViewsCount() && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
                action = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            // A swipe that began on the delete button itself is taken from the button.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiped && ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev)) {
            swiped = true;
            if (ev.getX() < downX) {
                hide();
                action.setVisibility(View.VISIBLE);
                shown = action;
            } else {
                action.setVisibility(View.GONE);
                if (action == shown) {
                    shown = null;
                }
            }
            // The list stops treating this touch as a press or a scroll.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiped || super.onTouchEvent(ev);
    }
}
