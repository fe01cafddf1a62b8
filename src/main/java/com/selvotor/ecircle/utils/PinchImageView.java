/*
 * Zooms and pans by changing the view's own scale and translation, not the image matrix. The
 * ScaleGestureDetector sees every event first and clamps the scale, and onTouchEvent then handles
 * one-finger dragging. The moved flag is shared by the detector callback and onTouchEvent and is
 * reset on each new touch.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView zoomed by a two-finger pinch (1x to 4x) and moved by one finger while zoomed. A touch
 * that zoomed or moved the image is not taken as a click.
 */
public class PinchImageView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private boolean moved;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current scale times the pinch factor, clamped; for example,
                // 3.5x times 1.2 gives 4.2, which is held at 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // Back at 1x, any leftover offset is cleared so the image returns to its place.
                if (scale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                moved = true;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Raw screen coordinates are used because view-relative coordinates would shift as
                // the view itself is translated.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind becomes the one that drags; start from where it is.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && getScaleX() > 1f) {
                    // After a finger lifts, this skips the first move, which would otherwise jump
                    // the image by the distance between the two fingers.
                    if (!Float.isNaN(lastX)) {
                        setTranslationX(getTranslationX() + event.getRawX() - lastX);
                        setTranslationY(getTranslationY() + event.getRawY() - lastY);
                        moved = true;
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // A copy turned into ACTION_CANCEL lets the base class clear its pressed state
                    // without firing a click.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
