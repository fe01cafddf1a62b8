/*
 * Shows the detail page for one item in a WebView, titled and addressed by the name and id extras
 * of the starting intent.
 */
package com.selvotor.ecircle.home.Talent.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

public class SchoolDetailActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scholldetail);
        setStatusColor(Color.parseColor("#1da1f2"));

        //fall back to a generic title when no name was passed
        setTitle(getIntent().getStringExtra("name") == null ? "详情" : ToolUtil.cutStrEl(getIntent().getStringExtra("name"), 20));
        webView = (WebView) findViewById(R.id.webView);
        String id = getIntent().getStringExtra("id");
        // The WebView is set up before loadUrl, and the header map from Utils.getHeaderMap is sent
        // with the page request.
        Utils.initWebview2(this, webView);
        Map<String, String> map = Utils.getHeaderMap(this);

        // The id extra is concatenated into the page path; when it is absent, Java string
        // concatenation inserts the text null.
        webView.loadUrl("http://portal.example/education/introduction/id/" + id + ".html",map);

    }
}
