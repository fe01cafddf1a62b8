/*
 * Connects four of GoodVoiceActivity's fields to views found by id in the given source, and wires
 * the collect button's taps to the activity's onClick. unbind clears the same four fields so the
 * activity stops referencing those views.
 */
package com.selvotor.ecircle.home.GoodVoice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;

public class GoodVoiceActivity$$ViewBinder<T extends GoodVoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup: the description string names the field and method, so a missing id
        // produces a readable error.
        view = finder.findRequiredView(source, R.id.order_topbar_collect, "field 'orderTopbarCollect' and method 'onClick'");
        target.orderTopbarCollect = finder.castView(view, R.id.order_topbar_collect, "field 'orderTopbarCollect'");
        // The debouncing listener ignores further taps until the next main-thread frame after the
        // first one, then forwards to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining three views are only cast and stored, with no listener attached here.
        view = finder.findRequiredView(source, R.id.order_topbar_share, "field 'orderTopbarShare'");
        target.orderTopbarShare = finder.castView(view, R.id.order_topbar_share, "field 'orderTopbarShare'");
        view = finder.findRequiredView(source, R.id.right_image, "field 'rightImage'");
        target.rightImage = finder.castView(view, R.id.right_image, "field 'rightImage'");
        view = finder.findRequiredView(source, R.id.goodvoice_webview, "field 'goodvoiceWebview'");
        target.goodvoiceWebview = finder.castView(view, R.id.goodvoice_webview, "field 'goodvoiceWebview'");
    }

    @Override
    public void unbind(T target) {
        target.orderTopbarCollect = null;
        target.orderTopbarShare = null;
        target.rightImage = null;
        target.goodvoiceWebview = null;
    }
}
