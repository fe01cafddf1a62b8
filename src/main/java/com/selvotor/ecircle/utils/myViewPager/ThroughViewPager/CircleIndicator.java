/*
 * Draws count circles centred across the view, spaced four radii apart, with the circle at index
 * current filled. InfiniteIndicator drives it through the package-private setCount and setCurrent.
 * setRadius and setCount also request a layout, because onMeasure depends on radius, stroke width
 * and count.
 */
package com.selvotor.ecircle.utils.myViewPager.ThroughViewPager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of circles, one per page: the current page's circle is filled, the others are outlined.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(density);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each circle gets a cell twice its stroked diameter. For example, radius 8 and stroke 2
        // give ceil(18) * 2 = 36 px, so three circles ask for 108 by 36, and a count of 0 asks for
        // zero width.
        int size = (int) Math.ceil(radius * 2 + paint.getStrokeWidth()) * 2;
        setMeasuredDimension(resolveSize(size * count, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        // This is the first circle's centre. For example, width 108, radius 8 and count 3 give
        // step 32 and x = (108 - 96) / 2 + 16 = 22, so the centres fall at 22, 54 and 86.
        float x = (getWidth() - step * count) / 2 + step / 2;
        for (int i = 0; i < count; i++) {
            // If current is outside 0..count-1, every circle is drawn outlined.
            paint.setStyle(i == current ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
