/*
 * Binds three views of a Message_F fragment's layout into its fields, and clears those fields
 * again. bind looks up each id inside source through the finder, which requires that view to
 * exist, and casts it to the field's type. unbind sets the same three fields to null, so the
 * fragment holds none of the views afterwards.
 */
package com.selvotor.ecircle.messeage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.VerticalSwipeRefreshLayout;

public class Message_F$$ViewBinder<T extends Message_F> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.linearLayout_list, "field 'linearLayoutList'");
        target.linearLayoutList = finder.castView(view, R.id.linearLayout_list, "field 'linearLayoutList'");

        view = finder.findRequiredView(source, R.id.swipeRefreshLayout_msg, "field 'swipeRefreshLayoutMsg'");
        target.swipeRefreshLayoutMsg = finder.castView(view, R.id.swipeRefreshLayout_msg, "field 'swipeRefreshLayoutMsg'");


        view = finder.findRequiredView(source, R.id.swipeRefreshLayout2, "field 'swipeRefreshLayout2'");
        target.swipeRefreshLayout2 = finder.castView(view, R.id.swipeRefreshLayout2, "field 'swipeRefreshLayout2'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set.
        target.linearLayoutList = null;

        target.swipeRefreshLayoutMsg = null;

        target.swipeRefreshLayout2 = null;

    }
}
