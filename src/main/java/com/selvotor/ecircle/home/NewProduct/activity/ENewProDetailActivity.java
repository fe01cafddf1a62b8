/*
 * Shows one product's detail page in a WebView and lets the user collect or share it from top-bar
 * icons. The product id and an optional flag come from the launching Intent. A non-empty flag
 * starts the collect icon as collected and makes leaving the screen return result code 1. The
 * loaded page calls the jsInAndroid interface to report the collected state and the share title,
 * text and picture, which fill the fields the share button needs. Collect clicks send a request,
 * and a successful response flips isCollection and the icon.
 */
package com.selvotor.ecircle.home.NewProduct.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ENewProDetailActivity extends BaseActivity implements View.OnClickListener {
    WebView newProDetailWebview;
    ImageView orderTopbarCollect;
    ImageView orderTopbarShare;
    LinearLayout rightImage;
    private String id;
    private String Collectflag;
    private String shareTitle;//分享内容的title
    private String shareContent;
    private String sharepic;
    private String shareAddress;
    private Map<String, String> map;
    /**
     * Local collected state; it is set from the flag and from the page's report, and toggled by
     * each successful collect response.
     */
    private boolean isCollection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_e_newpro_detail);
        setTitle("新品详情");
        id = getIntent().getStringExtra("id");
        Collectflag=getIntent().getStringExtra("flag");
        initData();
    }

    private void initData() {
        orderTopbarCollect = (ImageView) findViewById(R.id.order_topbar_collect);
        orderTopbarShare = (ImageView) findViewById(R.id.order_topbar_share);
        rightImage = (LinearLayout) findViewById(R.id.right_image);
        newProDetailWebview = (WebView) findViewById(R.id.newProDetailWebview);

        rightImage.setVisibility(View.VISIBLE);
        orderTopbarCollect.setVisibility(View.VISIBLE);
        orderTopbarShare.setImageResource(R.mipmap.fenxiang);
        if(!TextUtils.isEmpty(Collectflag)){
            isCollection = true;
            orderTopbarCollect.setImageResource(R.mipmap.collect_success);
        }
        orderTopbarCollect.setOnClickListener(this);
        orderTopbarShare.setOnClickListener(this);
        // The toolbar back button and the hardware back key both run back() before finish(), so
        // the result code is set before the activity closes.
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                finish();
            }
        });
        Utils.initWebview(this, newProDetailWebview);
        // Without an id no page loads and shareAddress stays null, so the share button only shows
        // its network toast.
        if (!TextUtils.isEmpty(id)) {
            shareAddress = "http://api.shop.example/product/introduction/id/" + id + ".html" ;
            newProDetailWebview.loadUrl(shareAddress, Utils.getHeaderMap(this));
        }
        //向JavaScript开放接口
        newProDetailWebview.addJavascriptInterface(new MyObject(),"jsInAndroid");
    }
    /**
     * 与JavaScript交互
     */
    public final class MyObject{
        @JavascriptInterface
        public String info(final String string){
            try {
                JSONObject jsonObject=new JSONObject(string);
                String iscollected = jsonObject.getString("iscollected");
                sharepic = jsonObject.getString("pic");
                shareContent = jsonObject.getString("content");
                shareTitle = jsonObject.getString("title");

                if(iscollected.equals("0")){
                    isCollection=false;
                    //没有收藏过
                    orderTopbarCollect.post(new Runnable() {
                        @Override
                        public void run() {
                            orderTopbarCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect));
                        }
                    });
                }else if (iscollected.equals("1")){
                    isCollection=true;
                    //收藏过
                    orderTopbarCollect.post(new Runnable() {
                        @Override
                        public void run() {
                            orderTopbarCollect.setImageDrawable(getResources().getDrawable(R.mipmap.collect_success));
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return string;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The request carries the product id; the icon changes only when the response arrives
            // in mListener_collect.
            case R.id.order_topbar_collect:
                Utils.collection(this, "product/collection", id, mListener_collect);
                break;
            case R.id.order_topbar_share:
                // All four share fields must be present; pic, content and title come only from the
                // page's info call, so sharing waits until the page has reported them.
                if (shareAddress == null || sharepic == null || shareContent == null || shareTitle == null) {
                    Toast.makeText(this, "网络加载慢，请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                Sharing(shareTitle, shareContent, shareAddress, sharepic, this, false);
                break;
        }
    }

    private Response.Listener<JSONObject> mListener_collect = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Status is compared as a string. "200" shows the message and flips the collected
                // state from its current value, so collected becomes uncollected with the plain
                // icon. "400" only shows the message, and a JSONException is printed and ignored.
                if (response.getString("status").equals("200")) {
                    toast(response.getString("msg"));
                    if(isCollection){
                        orderTopbarCollect.setImageResource(R.mipmap.collect);
                        isCollection=false;
                    }else{
                        orderTopbarCollect.setImageResource(R.mipmap.collect_success);
                        isCollection=true;
                    }
                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Sets result code 1 only when the screen was opened with a non-empty flag; otherwise no
     * result is set.
     */
    public void back(){
        if(!TextUtils.isEmpty(Collectflag)){
            setResult(1);
        }
    }
}
