/*
 * Hosts a WebView that loads the task list with headers from Utils.getHeaderMap and keeps
 * navigation to that host inside the view. After each page finishes, webViewClient copies the page
 * title to the title bar; on a page titled "任务详情" it shows the share button, which calls the
 * page's getInfo() script. The page answers through the jsInAndroid bridge's info method, which
 * stores the share fields and starts sharing on the UI thread. Links containing "launchagency"
 * open the install-or-launch dialog, and other hosts go to an external ACTION_VIEW intent, while
 * the back key and back button step through WebView history before finishing.
 */
package com.selvotor.ecircle.home.DqActivity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电圈众包H5活动页
 */

public class DQH5Activity extends BaseActivity {
    /**
     * Its host also decides, through isTaskHost, which links are reloaded inside the WebView with
     * headers.
     */
    private static final String TASK_LIST_URL = "http://api.example/Work/task_list";
    private WebView webView;
    private Intent intent;
    private TalentDialog talentDialog;

    /**
     * The share fields start empty and are overwritten on each info() call from the page.
     */
    private String sharetitle="";
    private String shareaddress="";
    private String sharepic="";
    private String sharecontent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dqzb_web);
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        initData();
    }

    private void initView() {
        TextView conversation_title = (TextView) findViewById(R.id.conversation_title);
        conversation_title.setText("电圈众包");
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);//开启DOM（文档对象模型）存储功能

        webSettings.setJavaScriptEnabled(true);//开启javascript
        webSettings.setAllowFileAccess(true);//启用或禁止WebView访问文件数据
        webView.setWebViewClient(new webViewClient());//避免跳转到外部浏览器
        // Page scripts reach this object as jsInAndroid; only methods marked @JavascriptInterface
        // are callable from them.
        webView.addJavascriptInterface(new JSInterface(), "jsInAndroid");
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //可返回
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Headers given to loadUrl apply to this one request, which is why
        // shouldOverrideUrlLoading passes them again for later in-host navigation.
        Map<String, String> map = Utils.getHeaderMap(this);
        webView.loadUrl(TASK_LIST_URL
                ,map);
    }

    private boolean isTaskHost(String url) {
        // The host match ignores letter case; a URL with no host, such as a relative or script
        // URL, gives null and returns false.
        String host = Uri.parse(url).getHost();
        String taskHost = Uri.parse(TASK_LIST_URL).getHost();
        return host != null && host.equalsIgnoreCase(taskHost);
    }

    //判断APP是否安装方法
    public void checkApkExist() {
        // Same install check as the task detail page: launch the package if present, otherwise
        // open its market page.
        intent = getPackageManager().getLaunchIntentForPackage("com.dp0086.dqzb");
        if (intent != null) {
            talentDialog = new TalentDialog(this, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    talentDialog.tipsDialog.dismiss();
                }
            });
        }else {
            talentDialog = new TalentDialog(this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse("market://details?id=com.dp0086.dqzb"));
                        startActivity(i);
                        talentDialog.tipsDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 点击回退按钮不会退出webview,而是回退上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and destroyed before super.onDestroy, so it is
        // no longer attached to the layout when it is torn down.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }




    //Webview 拦截页面跳转
    private class webViewClient extends WebViewClient {
        @Override  // 网页加载完成之后  获取标题显示
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) findViewById(R.id.conversation_title);
                textView.setText(title);
            }
            // Only a title that is exactly "任务详情" after trimming shows the share button, so its
            // visibility follows each finished page; the listener is set again on every such load.
            if (title != null && title.trim().toString().equals("任务详情")) {
                findViewById(R.id.right_image).setVisibility(View.VISIBLE);
                findViewById(R.id.right_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl("javascript:getInfo()");
                    }
                });
            } else {
                findViewById(R.id.right_image).setVisibility(View.GONE);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截跳转，带请求头在本WebView中加载
            if(url.contains("launchagency")){
                checkApkExist();
            }else if (isTaskHost(url)) {
                view.loadUrl(url,Utils.getHeaderMap(DQH5Activity.this));
            }else {
                try {
                    // A URL with no app to handle it throws here; the exception is logged and the
                    // navigation is dropped.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }
    }


    public final class JSInterface {
        @JavascriptInterface
        public String info(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                sharetitle=jsonObject.optString("title");
                shareaddress=jsonObject.optString("shareurl");
                sharepic=jsonObject.optString("pic");
                if (!TextUtils.isEmpty(jsonObject.optString("content"))){
                    sharecontent=jsonObject.optString("content");
                }else {
                    sharecontent="电圈众包——中国电行业领先品牌";
                }
                // The page answers getInfo() here, so the share waits for its fields.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareaddress!=null && sharepic!=null && sharecontent!=null && sharetitle!=null){
                            Sharing(sharetitle, sharecontent, shareaddress, sharepic, DQH5Activity.this, false);
                        }else {
                            Toast.makeText(DQH5Activity.this,"网络加载慢，请检查网络",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
            }

            // The argument is returned to the page unchanged.
            return json;
        }



    }
}
