/*
 * Holds the WebView's pending file callback from onShowFileChooser until the activity forwards its
 * result to onActivityResult here. Only one chooser is tracked at a time, and a new request
 * replaces the stored callback.
 */
package com.selvotor.ecircle.home.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's load progress in the bar, and lets the page's file inputs pick a file; the
 * activity passes its results to onActivityResult.
 */
public class MyWebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER = 1300;
    private Activity activity;
    private ProgressBar bar;
    private ValueCallback<Uri[]> filePathCallback;

    public MyWebChromeClient(Activity activity, ProgressBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        bar.setProgress(newProgress);
        // The bar hides at 100 and shows again for any lower value, so the next load makes it
        // reappear.
        bar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER);
        // Returning true tells the WebView this client will deliver the result through the
        // callback.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            // Clearing the field makes a later result with the same request code do nothing.
            filePathCallback = null;
        }
    }
}
