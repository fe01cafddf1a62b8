/*
 * Shows one of three web pages chosen by the title extra: a guide page, an about page, or a
 * financing agreement identified by the id extra. Only the agreement path enables JavaScript,
 * exposes MyObject to the page, shows the read-and-agree row and starts a six-second MyCount.
 * Confirmation needs three pieces of shared state at once: isSelect toggled by the agree row,
 * downTimer set when the countdown ends, and canClick set by page script through MyObject.info.
 * When all three hold, confirm posts the id. A 200 status then builds a dialog whose button sets
 * result 1112 and finishes the activity.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:新手指引、关于e兑付以及融资协议
 */
public class GuideAndAboutEActivity extends BaseActivity {

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.wv_guide_about)
    WebView wvGuideAbout;
    @Bind(R.id.iv_protocol_icon)
    ImageView ivProtocolIcon;
    @Bind(R.id.btn_protocol_commit)
    Button btnProtocolCommit;
    @Bind(R.id.ll_sure_read)
    LinearLayout llSureRead;

    /**
     * These paths are appended to the API host. url_protocol is completed with the id extra and a
     * .html suffix, e.g. id 42 gives honour/agreement/id/42.html.
     */
    private String url_guide = "honour/guide.html";
    private String url_aboutE = "honour/about.html";
    private String url_protocol = "honour/agreement/id/";
    private boolean isSelect = false;
    private String title;
    private String id;
    private MyCount myCount;
    /**
     * Becomes true only in MyCount.onFinish. Until then the agree row changes only its icon, and
     * the commit button cannot confirm.
     */
    private boolean downTimer = false;
    /**
     * Holds whatever non-empty string page script last passed to MyObject.info. Only success
     * allows confirmation, and fail with a ticked box shows an error toast.
     */
    private String canClick = "fail";
    private TalentDialog sureFinMonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_and_about_e);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle(title);
        // The header map from Utils is sent with each initial load and, for the API host, with
        // in-page navigation too.
        Map<String, String> map = Utils.getHeaderMap(this);
        if (title.equals("融资协议")) {
            // The timer starts before the page loads, so the wait counts from screen creation, not
            // from when the agreement has rendered.
            myCount = new MyCount(6000, 1000);//6s 倒计时，每秒刷新一次
            myCount.start();
            WebSettings webSettings = wvGuideAbout.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            wvGuideAbout.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Other hosts load in the WebView without the session headers.
                    if (!"api.finance.example".equals(Uri.parse(url).getHost())) {
                        return false;
                    }
                    view.loadUrl(url, Utils.getHeaderMap(GuideAndAboutEActivity.this));
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs the page's global process function after every finished load, including
                    // pages reached by link navigation.
                    view.loadUrl("javascript:process()");
                }
            });
            wvGuideAbout.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // Returning true tells the WebView the alert is handled, so no alert dialog is
                    // shown to the user.
                    return true;
                }

            });
            llSureRead.setVisibility(View.VISIBLE);
            wvGuideAbout.loadUrl("http://api.finance.example/" + url_protocol + id + ".html", map);
            wvGuideAbout.addJavascriptInterface(new MyObject(), "jsInAndroid");
        } else if (title.equals("新手指引")) {
            Utils.initWebview2(this, wvGuideAbout);
            wvGuideAbout.loadUrl("http://api.finance.example/" + url_guide, map);
        } else if (title.equals("关于e兑付")) {
            Utils.initWebview2(this, wvGuideAbout);
            wvGuideAbout.loadUrl("http://api.finance.example/" + url_aboutE, map);
        }
    }

    @Override
    protected void onDestroy() {
        if (wvGuideAbout != null) {
            // The WebView is detached from its parent before destroy so the view tree no longer
            // references it.
            ViewGroup parent = (ViewGroup) wvGuideAbout.getParent();
            if (parent != null) {
                parent.removeView(wvGuideAbout);
            }
            wvGuideAbout.removeAllViews();
            wvGuideAbout.destroy();
        }
        super.onDestroy();
        if (myCount != null) {
            // Cancelling stops further onTick and onFinish callbacks from touching the button
            // after the activity is gone.
            myCount.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_sure_read, R.id.btn_protocol_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sure_read://同意协议
                // After the countdown the toggle also restyles the commit button as enabled or
                // disabled. Before it, only the icon changes, and onFinish applies the enabled
                // style later if the box is ticked.
                if (downTimer) {
                    if (isSelect) {
                        isSelect = false;
                        ivProtocolIcon.setImageResource(R.mipmap.unselect_circle);
                        btnProtocolCommit.setBackgroundResource(R.drawable.order_btn_unbg);
                        btnProtocolCommit.setTextColor(getResources().getColor(R.color.e_btn_unselect));

                    } else {
                        isSelect = true;
                        ivProtocolIcon.setImageResource(R.mipmap.select_circle);
                        btnProtocolCommit.setBackgroundResource(R.drawable.order_btn_bg);
                        btnProtocolCommit.setTextColor(Color.WHITE);
                    }
                } else {
                    if (isSelect) {
                        isSelect = false;
                        ivProtocolIcon.setImageResource(R.mipmap.unselect_circle);
                    } else {
                        isSelect = true;
                        ivProtocolIcon.setImageResource(R.mipmap.select_circle);
                    }
                }
                break;
            case R.id.btn_protocol_commit://完成确认
                if (isSelect && downTimer && canClick.equals("success")) {
                    confirm("honour/confirm_interest");
                } else {
                    // A ticked box with canClick fail shows the toast even before the countdown
                    // ends. An unticked box, or any other canClick value while locked, makes the
                    // tap do nothing.
                    if (isSelect && canClick.equals("fail")) {
                        toast("数据有误，请重新加载或联系客服。");
                    }
                }
                break;
        }
    }

    //倒计时，结束后才可完成确认
    private class MyCount extends CountDownTimer {

        /**
         * 参数millisInFuture表示以毫秒为单位倒计时的总数
         * 参数countDownInterval表示间隔多少毫秒调用一次 onTick(long)方法
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 正在倒计时
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Integer division floors the remaining time, e.g. 5999 ms left shows 5, so the
                // label reads one less than a rounded count.
                btnProtocolCommit.setText((millisUntilFinished / 1000) + "s后可进行操作");
            }
        }

        // 倒计时完毕
        @Override
        public void onFinish() {
            btnProtocolCommit.setText("完成确认");
            // Unlocks the confirmation path. Ticking the box after this point restyles the button
            // in onClick instead.
            downTimer = true;
            if (isSelect) {
                btnProtocolCommit.setBackgroundResource(R.drawable.order_btn_bg);
                btnProtocolCommit.setTextColor(Color.WHITE);
            }
        }

    }

    private void confirm(String url) {
        String[] keys = {"id"};
        String[] values = {id};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The status is compared as a string. 200 builds the confirmation dialog and
                    // 400 shows the server message. Any other status, or a missing key caught as
                    // JSONException, produces no visible change.
                    if (response.getString("status").equals("200")) {
                        sureFinMonDialog = new TalentDialog("已收到您的确认，请耐心等待融资款打入平台。", GuideAndAboutEActivity.this, sureClickListener);
                    } else if (response.getString("status").equals("400")) {
                        toast(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private View.OnClickListener sureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Result code 1112 is handed back to the caller before the activity finishes.
            setResult(1112);
            finish();
            sureFinMonDialog.dismiss1();
        }
    };

    public final class MyObject {
        @JavascriptInterface
        public String info(String name) {
            // Null or empty input leaves canClick unchanged, and the argument is returned as
            // given.
            if (!TextUtils.isEmpty(name)) {
                canClick = name;
            }
            return name;
        }
    }

}
