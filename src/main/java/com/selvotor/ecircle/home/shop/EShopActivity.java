/*
 * Shows the mall web page in a WebView and hands it the access and refresh tokens that the
 * launching Intent carries. onCreate sets up the WebView, loads the start page and wires the back
 * and close buttons. The inner WebViewClient keeps every link inside this WebView. After each page
 * finishes loading, it copies the page title into the header; for pages on the mall host, it also
 * calls the page's getHeader function with the tokens. The back key and the back button both step
 * through the WebView's history before they close the activity.
 */
package com.selvotor.ecircle.home.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商城
 */

public class EShopActivity extends BaseActivity {

    private WebView eShop_webview;
    private String access_token;
    private String refresh_token;
    private MyWebChromeClient myWebChromeClient;
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_shop);
        // Both tokens are read once here and reused for every page load; each stays null if the
        // Intent lacks that extra.
        access_token = getIntent().getStringExtra("access_token");
        refresh_token = getIntent().getStringExtra("refresh_token");
        eShop_webview = (WebView) findViewById(R.id.e_shop_webview);
        bar = (ProgressBar) findViewById(R.id.pb_web);

        // The chrome client gets the progress bar, and onActivityResult later forwards results to
        // this same instance, so the field must stay set.
        myWebChromeClient = new MyWebChromeClient(this, bar);
        eShop_webview.setWebChromeClient(myWebChromeClient);

        WebSettings webSettings = eShop_webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // 重要：设置可以运行JS脚本。
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // 重要：设置可在 js 中开启 新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        eShop_webview.loadUrl("http://web.mall.example/mallIndex");

        eShop_webview.setWebViewClient(new webViewClient());
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button walks back through the page history first and closes the
                // activity only when there is no earlier page.
                if (eShop_webview.canGoBack()) {
                    eShop_webview.goBack();
                } else {
                    finish();
                }
            }
        });

        // The close button is forced visible and always finishes the activity, whatever the
        // history holds.
        findViewById(R.id.web_lose).setVisibility(View.VISIBLE);
        findViewById(R.id.web_lose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TextView conversation_title = (TextView) findViewById(R.id.conversation_title);
            conversation_title.setText(view.getTitle());
            // The host check limits token injection to mall pages: a page from any other host
            // still gets its title shown but no getHeader call.
            if (!"web.mall.example".equals(Uri.parse(url).getHost())) {
                return;
            }
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("access_token", access_token);
            paramMap.put("refresh_token", refresh_token);
            JSONObject json = new JSONObject(paramMap);
            // With tokens "a" and "r" this gives {"access_token":"a","refresh_token":"r"}, so the
            // page runs javascript:getHeader({...}) with the object literal as its argument.
            String jsonStr = json.toString();

            // 将令牌传给页面的 getHeader 函数
            String jsStr = "javascript:getHeader(" + jsonStr + ")";
            eShop_webview.loadUrl(jsStr);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while there is history; otherwise the default
        // handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && eShop_webview.canGoBack()) {
            eShop_webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (eShop_webview != null) {
            // The WebView is detached from its parent before destroy() is called, so the layout no
            // longer holds a view that has been torn down.
            ViewGroup parent = (ViewGroup) eShop_webview.getParent();
            if (parent != null) {
                parent.removeView(eShop_webview);
            }
            eShop_webview.removeAllViews();
            eShop_webview.destroy();
        }
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the chrome client first, then to the default handling.
        myWebChromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


}
