/*
 * getItemOffsets reserves the divider's intrinsic height below each row that hasDivider accepts.
 * onDraw paints the divider into that gap. Subclasses change which rows get one by overriding
 * hasDivider.
 */
package com.selvotor.ecircle.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable (its own height) under every row but the last.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public RecyclerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    protected boolean hasDivider(RecyclerView parent, View child) {
        // With 5 items, positions 0 to 3 pass and 4 fails. A child with no adapter position (-1)
        // also passes.
        return parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent, view) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, child)) {
                // Adding translationY keeps the divider under a row while it animates.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The divider spans the width between the parent's left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}
