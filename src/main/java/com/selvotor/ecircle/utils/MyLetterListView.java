/*
 * Draws 27 index letters stacked evenly down its height and turns touches into letter choices.
 * onTouchEvent maps the finger's y to a row, stores it in choose and shades the background while a
 * finger is down; onDraw reads choose to colour that letter.
 */
package com.selvotor.ecircle.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side bar of initials (# and A–Z). Touching or sliding over it reports the letter under the
 * finger, once per change.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is chosen; any other value is an index into LETTERS.
     */
    private int choose = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3d8afe") : Color.parseColor("#666666"));
            // Each letter is centred horizontally, with its baseline at the row's middle plus half
            // the text size; for example, rows 20 px high with 36 px text put row i's baseline at
            // 20*i + 28.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + (itemHeight + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The row comes from y, for example y 300 on a view 540 high gives 300/540*27 = 15, which
        // is "O". Indices outside 0 to 26 are ignored, but the view still keeps the touch because
        // it returns true.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Up, cancel and every other action reset the choice, so the next touch reports a
                // letter again even if it is the same one.
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
