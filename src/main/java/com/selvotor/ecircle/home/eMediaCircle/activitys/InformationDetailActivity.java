/*
 * Displays a news article in a WebView and lets the user collect or share it. The page URL is
 * built from the "id" extra and loaded with the headers from Utils. The page calls back through
 * the "jsInAndroid" bridge with the collection state and the share title, content and picture. The
 * collect button asks the server to toggle the state, and mListener_collect flips the local flag
 * and icon to match. Leaving through the back button or back key sets a result for the calling
 * screen from the "flag" or "position" extras.
 */
package com.selvotor.ecircle.home.eMediaCircle.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout information_base_activity;
    private ImageView order_topbar_collect;
    private ImageView order_topbar_share;
    private FrameLayout base_frameLayout;
    private WebView webView_information;
    private LinearLayout right_image;
    private String id;
    private String sharepic;
    private String shareAddress;
    private String shareContent;
    private String shareTitle;
    /**
     * Collectflag and position both come from the launching intent and are used only by back() to
     * choose the result returned.
     */
    private String Collectflag;
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        id = getIntent().getStringExtra("id");
        Collectflag = getIntent().getStringExtra("flag");
        position = getIntent().getStringExtra("position");
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        order_topbar_share.setOnClickListener(this);
        order_topbar_collect.setOnClickListener(this);
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                finish();
            }
        });
    }

    private void initData() {
        setTitle("资讯详情");
        right_image.setVisibility(View.VISIBLE);
        order_topbar_collect.setVisibility(View.VISIBLE);
        order_topbar_share.setImageResource(R.mipmap.information_share);
        base_frameLayout.setBackground(getResources().getDrawable(R.color.bluecolor));
        Utils.initWebview(this, webView_information);
        // The same address is loaded in the WebView and later sent as the share link.
        shareAddress = "https://api.media-portal.example/media/news_detail/id/"+id+".html";
        webView_information.loadUrl(shareAddress,Utils.getHeaderMap(InformationDetailActivity.this));
        // The page reaches MyObject under the name "jsInAndroid", and its info call supplies the
        // share fields and the collection state.
        webView_information.addJavascriptInterface(new MyObject(), "jsInAndroid");

    }

    private void initView() {
        information_base_activity = (LinearLayout) findViewById(R.id.information_base_activity);
        right_image = (LinearLayout) information_base_activity.findViewById(R.id.right_image);
        order_topbar_collect = (ImageView) information_base_activity.findViewById(R.id.order_topbar_collect);
        order_topbar_share = (ImageView)information_base_activity.findViewById(R.id.order_topbar_share);
        base_frameLayout = (FrameLayout) information_base_activity.findViewById(R.id.base_frameLayout);

        webView_information = (WebView) findViewById(R.id.webView_information);

    }
    /**
     * Local view of whether the article is collected. It is set from the page through
     * MyObject.info and flipped after each successful collect request.
     */
    private boolean isCollection;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_topbar_collect:
                Utils.collection(InformationDetailActivity.this, "media/collection", id, mListener_collect);
                break;
            case R.id.order_topbar_share:
                // sharepic, shareContent and shareTitle are set only by MyObject.info. Until the
                // page has called it, sharing shows a toast instead.
                if (shareAddress != null && sharepic != null && shareContent != null && shareTitle != null) {
                    Sharing(shareTitle, shareContent, shareAddress, sharepic, this, false);
                } else {
                    Toast.makeText(this, "网络加载慢，请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is handled on key up: the result is set and the screen finishes, and true is
        // returned so the key is consumed. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            finish();
        } else {
            flag = super.onKeyUp(keyCode, event);
        }
        return flag;
    }

    public void back() {
        // The "flag" extra wins over "position": with a flag, only result code 1 is returned, with
        // no data. Otherwise, a non-empty position returns 1118 with that position. With neither,
        // no result is set.
        if (!TextUtils.isEmpty(Collectflag)) {
            //收藏时通知上一个页面刷新数据
            setResult(1);
        } else if (!TextUtils.isEmpty(position)) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(1118, intent);
        }
    }

    private Response.Listener<JSONObject> mListener_collect = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // The server is taken as having toggled the state, so on 200 the flag and icon are
                // flipped. On 400 only the message is shown, and the icon stays as it was.
                if (jsonObject.getString("status").equals("200")) {
                    toast(jsonObject.getString("msg"));
                    if (isCollection) {
                        isCollection = false;
                        order_topbar_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
                    } else {
                        isCollection = true;
                        order_topbar_collect.post(new Runnable() {
                            @Override
                            public void run() {
                                order_topbar_collect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_success));
                            }
                        });
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and cleared before destroy(), then the
        // superclass runs.
        if (webView_information != null) {
            ViewGroup parent = (ViewGroup) webView_information.getParent();
            if (parent != null) {
                parent.removeView(webView_information);
            }

            webView_information.removeAllViews();
            webView_information.destroy();
        }
        super.onDestroy();
    }

    public final class MyObject {
        @JavascriptInterface
        public String info(String name) {
            try {
                JSONObject jsonObject = new JSONObject(name);
                final String iscollected = jsonObject.getString("iscollected");
                sharepic = jsonObject.getString("pic");
                shareContent = jsonObject.getString("content");
                shareTitle = jsonObject.getString("title");
                // The bridge runs on its own thread, so the flag and icon change on the UI thread.
                // Values other than "0" or "1" leave them unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iscollected.equals("0")) {
                            isCollection = false;
                            order_topbar_collect.setImageResource(R.mipmap.collect);
                        } else if (iscollected.equals("1")) {
                            isCollection = true;
                            order_topbar_collect.setImageResource(R.mipmap.collect_success);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The input string is returned unchanged to the page.
            return name;
        }
    }
}
