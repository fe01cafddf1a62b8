/*
 * Shows an activity report or activity introduction page in a WebView and lets the user share it.
 * onCreate builds the page address from the "title" and "id" extras, loads it with the headers
 * from Utils.getHeaderMap, and exposes MyObject to the page as jsInAndroid. The page then calls
 * info with JSON that fills in the share picture, text and title. The top-bar share button only
 * starts Sharing once the address and all three of those values are set.
 */
package com.selvotor.ecircle.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 活动报道以及活动介绍
 */

public class EActiveDetailActivity extends BaseActivity implements View.OnClickListener{

    private WebView act_webview;
    private String title="";
    private String id;
    /**
     * Picture, title and content stay null until the page calls MyObject.info; shareAddress is set
     * only in onCreate.
     */
    private String sharepic;
    private String shareTitle;
    private String shareAddress;
    private String shareContent;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_e_act_detail);
        ButterKnife.bind(this);
        act_webview = (WebView)findViewById(R.id.act_webview);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        setTitle(title);
        Utils.initWebview(this,act_webview);
        // shareAddress stays null when id is empty or the title is neither the report label nor
        // the introduction label, and that also keeps sharing off.
        if (!TextUtils.isEmpty(id)){
            if (title.equals("活动报道")){
                shareAddress = "http://api.eventhub.example/activity/report/reportid/"+id +".html";
            }else if (title.equals("活动介绍")){
                shareAddress = "http://api.eventhub.example/activity/introduction/id/"+id +".html";
            }
        }
        Map<String,String> map = Utils.getHeaderMap(this);
        act_webview.loadUrl(shareAddress,map);
        act_webview.addJavascriptInterface(new MyObject(),"jsInAndroid");
    }

    @Override
    public void setTitle(String title) {
        // Runs from onCreate after ButterKnife.bind, so the views it looks up are already
        // inflated. It reveals the right-hand container and turns order_topbar_share into the
        // share button that onClick handles.
        super.setTitle(title);
        findViewById(R.id.right_image).setVisibility(View.VISIBLE);
        findViewById(R.id.order_topbar_share).setOnClickListener(this);
        ((ImageView)findViewById(R.id.order_topbar_share)).setImageResource(R.mipmap.fenxiang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_topbar_share:
                // All four values must be present. If the page never sent its share info, the user
                // only gets a toast about slow network.
                if (shareAddress!=null&&sharepic!=null&&shareContent!=null&&shareTitle!=null){
                    Sharing(shareTitle, shareContent, shareAddress, sharepic, EActiveDetailActivity.this, false);
                }else {
                    Toast.makeText(this,"网络加载慢，请检查网络",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (act_webview != null) {
            ViewGroup parent=(ViewGroup)act_webview.getParent();
            if (parent!=null){
                parent.removeView(act_webview);
            }
            act_webview.removeAllViews();
            act_webview.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /** 页面通过 jsInAndroid.info 传入分享信息 */
    public final class MyObject{
        @JavascriptInterface
        public  String info(String name){
            Log.e("=======", "======name=" + name);
            try {
                JSONObject jsonObject = new JSONObject(name);
                // Each getString throws JSONException on a missing key, and all three are read
                // before any field is written, so incomplete input leaves the previous share
                // values untouched.
                String pic = jsonObject.getString("pic");
                String content = jsonObject.getString("content");
                String titleText = jsonObject.getString("title");
                sharepic = pic;
                shareContent = content;
                shareTitle = titleText;
            } catch (JSONException e) {
                Log.w("EActiveDetailActivity", "share info unreadable: " + name, e);
            }

            return name;
        }
    }
}
