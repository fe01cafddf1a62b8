/*
 * Connects GoodVoiceHisActivity's history WebView, back layout and title text to views found by id
 * in the source. No click handling is wired here; the activity attaches its own back listener.
 * unbind sets the three fields back to null.
 */
package com.selvotor.ecircle.home.GoodVoice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotor.ecircle.R;

public class GoodVoiceHisActivity$$ViewBinder<T extends GoodVoiceHisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these ids makes binding fail, with
        // the quoted field name in the error.
        view = finder.findRequiredView(source, R.id.goodvoice_history_webview, "field 'goodvoiceHistoryWebview'");
        target.goodvoiceHistoryWebview = finder.castView(view, R.id.goodvoice_history_webview, "field 'goodvoiceHistoryWebview'");
        view = finder.findRequiredView(source, R.id.conversation_back, "field 'conversationBack'");
        target.conversationBack = finder.castView(view, R.id.conversation_back, "field 'conversationBack'");
        view = finder.findRequiredView(source, R.id.conversation_title, "field 'conversationTitle'");
        target.conversationTitle = finder.castView(view, R.id.conversation_title, "field 'conversationTitle'");
    }

    @Override
    public void unbind(T target) {
        target.goodvoiceHistoryWebview = null;
        target.conversationBack = null;
        target.conversationTitle = null;
    }
}
