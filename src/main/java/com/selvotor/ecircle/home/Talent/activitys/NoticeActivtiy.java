/*
 * Shows one notice page in a web view titled 公告, with a blue status bar.
 */
package com.selvotor.ecircle.home.Talent.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

/**
 * A notice of the talent home page: the page at the extra "url".
 */
public class NoticeActivtiy extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_web);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("公告");
        WebView webView = (WebView) findViewById(R.id.title_webview);
        // The web view is configured before loadUrl, so its settings apply to the first page load.
        Utils.initWebview2(this, webView);
        // The page is requested with the extra headers from Utils.getHeaderMap.
        webView.loadUrl(getIntent().getStringExtra("url"), Utils.getHeaderMap(this));
    }
}
