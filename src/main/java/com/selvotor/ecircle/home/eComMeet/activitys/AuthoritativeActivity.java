package com.selvotor.ecircle.home.eComMeet.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Domain;
import com.selvotor.ecircle.utils.Utils;

/**
 * 官方合作: the cooperation page whose path ("company/cooperation" or "point/cooperation") comes
 * in the extra "url", loaded from the server like the other pages of the app.
 */
public class AuthoritativeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_web);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("官方合作");
        WebView webView = (WebView) findViewById(R.id.title_webview);
        Utils.initWebview2(this, webView);
        webView.loadUrl(Domain.TESTURL + getIntent().getStringExtra("url"), Utils.getHeaderMap(this));
    }
}
