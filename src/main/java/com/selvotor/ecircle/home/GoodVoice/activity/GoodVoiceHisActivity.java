/*
 * Shows a voice list page in a WebView and keeps the top bar title in step with navigation.
 * initData registers the back listener and enables JavaScript and file access. It installs a
 * WebViewClient that handles every link load itself and a WebChromeClient that accepts alerts
 * silently, then loads the list page with the app's header map. Following a link switches the
 * title to 详情, and going back through the WebView history, by the top-bar button or the back key,
 * restores 电圈好声音. When no history is left, the button finishes the activity and the key falls
 * through to default handling.
 */
package com.selvotor.ecircle.home.GoodVoice.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

public class GoodVoiceHisActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.conversation_back)
    RelativeLayout conversationBack;
    @Bind(R.id.conversation_title)
    TextView conversationTitle;
    @Bind(R.id.goodvoice_history_webview)
    WebView goodvoiceHistoryWebview;

    /**
     * The base page URL: it is both the first page loaded and the host reference that decides
     * which link loads get the header map.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goodvoice_history);
        ButterKnife.bind(this);
        conversationTitle.setText("电圈好声音");
        initData();
    }

    private void initData() {
        conversationBack.setOnClickListener(this);
        WebSettings webSettings = goodvoiceHistoryWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        goodvoiceHistoryWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                conversationTitle.setText("详情");
                // Only links on the same host as shareUrl are reloaded with the header map, so
                // other hosts do not receive those headers. shareUrl is assigned before the first
                // load, so it is set by the time any link is followed.
                if (isSameHost(url, shareUrl)) {
                    view.loadUrl(url, Utils.getHeaderMap(GoodVoiceHisActivity.this));
                } else {
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app has handled this URL; the loadUrl calls
                // above perform the navigation instead.
                return true;
            }
        });
        goodvoiceHistoryWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirming the result and returning true lets page script continue as if the
                // alert was dismissed, with no dialog shown.
                result.confirm();
                return true;
            }
        });

        shareUrl = "http://api.app.example/media/voice_list.html";
        Map<String, String> map = Utils.getHeaderMap(this);
        goodvoiceHistoryWebview.loadUrl(shareUrl, map);
    }

    private static boolean isSameHost(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(base).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }


    @Override
    protected void onDestroy() {
        if (goodvoiceHistoryWebview != null) {
            // Detaching first keeps destroy from running on a view still attached to the window.
            ViewGroup parent = (ViewGroup) goodvoiceHistoryWebview.getParent();
            if (parent != null) {
                parent.removeView(goodvoiceHistoryWebview);
            }
            goodvoiceHistoryWebview.removeAllViews();
            goodvoiceHistoryWebview.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conversation_back:
                // If the WebView has history, the button steps back and restores the list title;
                // otherwise it closes the screen.
                boolean callBack = goodvoiceHistoryWebview.canGoBack();
                if (callBack) {
                    goodvoiceHistoryWebview.goBack();
                    conversationTitle.setText("电圈好声音");
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the back key with WebView history is consumed here. Any other key, and back with no
        // history, goes to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && goodvoiceHistoryWebview.canGoBack()) {
            goodvoiceHistoryWebview.goBack();
            conversationTitle.setText("电圈好声音");
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


}
