package com.selvotor.ecircle.utils.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for an XRecyclerView: there the last row is the load-more footer, so every row of the
 * list itself gets the divider under it.
 */
public class XRecyclerItemDecoration extends RecyclerItemDecoration {

    public XRecyclerItemDecoration(Drawable divider) {
        super(divider);
    }

    @Override
    protected boolean hasDivider(RecyclerView parent, View child) {
        return true;
    }
}
