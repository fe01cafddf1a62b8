/*
 * Shows a web page in a WebView. The intent supplies the title, a tag, and either an Adver_url or
 * an id. The tag picks the status bar and frame colour; for throughTranId it also sets the title
 * and builds a detail address from the id. Every load carries the header map from Utils. The
 * nested client handles link clicks, and onDestroy detaches and destroys the WebView.
 */
package com.selvotor.ecircle.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;

import java.util.Map;

public class AdvertiseActivity extends BaseActivity {
  private WebView advertisement_webview;
  private FrameLayout base_frameLayout;
  private String tag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.advertisement);
    base_frameLayout = (FrameLayout) findViewById(R.id.base_frameLayout);
    // Falls back to a fixed details title when the intent has no title extra.
    setTitle(getIntent().getStringExtra("title") == null ? "详情" : getIntent().getStringExtra("title"));
    tag = getIntent().getStringExtra("tag");
    // 按来源标记设置标题栏颜色
    if(!TextUtils.isEmpty(tag) && "info".equals(tag)){
      setStatusColor(Color.parseColor("#1da1f2"));
      base_frameLayout.setBackgroundColor(Color.parseColor("#1da1f2"));
    }else if("throughTrain".equals(tag)){
      setStatusColor(Color.parseColor("#3baa80"));
      base_frameLayout.setBackgroundColor(Color.parseColor("#3baa80"));
    }else if("throughTranId".equals(tag)){
      base_frameLayout.setBackgroundColor(Color.parseColor("#3baa80"));
      setStatusColor(Color.parseColor("#3baa80"));
      setTitle(getResources().getString(R.string.through_top));
    }else if("head_f".equals(tag)){
      setStatusColor(Color.parseColor("#1da1f2"));
      base_frameLayout.setBackgroundColor(Color.parseColor("#1da1f2"));
    }
    advertisement_webview = (WebView) findViewById(R.id.advertisement_webview);
    WebSettings webSettings = advertisement_webview.getSettings();
    webSettings.setDomStorageEnabled(true);//支持js缓存
    webSettings.setJavaScriptEnabled(true);//使用js
    webSettings.setAllowFileAccess(true); //设置可以访问文件
    webSettings.setBuiltInZoomControls(true); //设置支持缩放
    // 加载需要显示的网页
    Map<String, String> map = Utils.getHeaderMap(this);

    // 按 id 拼接详情页地址，否则直接加载传入的地址
    if(tag != null && tag.equals("throughTranId")){
      advertisement_webview.loadUrl("http://api.app-host.example/partner/news_detail/id/"
          + getIntent().getStringExtra("id"), map);
    }else {
      advertisement_webview.loadUrl(getIntent().getStringExtra("Adver_url"), map);
    }
    advertisement_webview.setWebViewClient(new webViewClient());
  }

  private class webViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
      // For a link containing tel:, the first four characters are dropped, so tel:12345 gives
      // 12345. A dialog is then shown for that number.
      if (urls.contains("tel:")) {//如果是拨电话
        String num = urls.substring(4, urls.length());
        new TalentDialog(AdvertiseActivity.this, num);
      } else if (urls.contains("ecircle")) {
        if (urls.contains("goback")) {
          finish();
        }
      } else {
        // Other links load in this same view with the headers added again. Returning true stops
        // the WebView from loading them itself without headers.
        view.loadUrl(urls, Utils.getHeaderMap(AdvertiseActivity.this));
      }
      return true;
    }
  }

  @Override
  protected void onDestroy() {
    // The WebView is removed from its parent before destroy, so the view tree no longer holds a
    // destroyed view.
    if (advertisement_webview != null) {
      ViewGroup parent = (ViewGroup) advertisement_webview.getParent();
      if (parent != null) {
        parent.removeView(advertisement_webview);
      }
      advertisement_webview.removeAllViews();
      advertisement_webview.destroy();
    }
    super.onDestroy();
  }
}
