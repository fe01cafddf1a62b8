/*
 * Hosts a WebView that loads a remote media page, sending the app's header map with the request.
 * onCreate binds views first, then adjusts the top bar so the collect button shows with a history
 * icon instead of the share button. It then configures and loads the page and exposes a MyObject
 * under the name jsInAndroid. Page script can pass a JSON string to info, which fills the share
 * title, content and picture fields. Tapping the collect button opens GoodVoiceHisActivity and
 * closes this screen.
 */
package com.selvotor.ecircle.home.GoodVoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodVoiceActivity extends BaseActivity {
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;

    @Bind(R.id.order_topbar_collect)
    ImageView orderTopbarCollect;

    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.goodvoice_webview)
    WebView goodvoiceWebview;

    private String shareAddress;
    private String shareContent;
    private String shareTitle;
    private String sharepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goodvoice);
        // Binding must follow setContentView so the view lookups find the inflated layout.
        ButterKnife.bind(this);
        setTitle("电圈好声音");
        // initView runs after binding because it touches the bound top-bar views.
        initView();
        initData();
    }

    private void initData() {
        Utils.initWebview2(this, goodvoiceWebview);
        shareAddress = "http://api.app.example/media/lastest_voice.html";
        Map<String, String> map = Utils.getHeaderMap(this);
        // The header map goes only with this request; later navigations the page starts itself do
        // not get those headers from this call.
        goodvoiceWebview.loadUrl(shareAddress, map);
        goodvoiceWebview.addJavascriptInterface(new MyObject(), "jsInAndroid");
    }

    private void initView() {
        rightImage.setVisibility(View.VISIBLE);
        orderTopbarShare.setVisibility(View.GONE);
        orderTopbarCollect.setVisibility(View.VISIBLE);
        orderTopbarCollect.setImageResource(R.mipmap.history);
    }

    @Override
    protected void onDestroy() {
        if (goodvoiceWebview != null) {
            // The WebView is detached from its parent before destroy, since WebView.destroy
            // expects the view to be out of the view hierarchy.
            ViewGroup parent = (ViewGroup) goodvoiceWebview.getParent();
            if (parent != null) {
                parent.removeView(goodvoiceWebview);
            }
            goodvoiceWebview.removeAllViews();
            goodvoiceWebview.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.order_topbar_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_topbar_collect:  //跳转历史页面
                Intent intent = new Intent(this, GoodVoiceHisActivity.class);
                startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // leaving the history screen does not return here.
                finish();
                break;
        }
    }

    /**
     * Methods marked JavascriptInterface are callable from page script as jsInAndroid.info. They
     * run on a WebView thread, not the UI thread.
     */
    public final class MyObject {
        @JavascriptInterface
        public String info(String share) {
            try {
                // A missing key makes getString throw, leaving fields set before it updated and
                // later ones unchanged. For example, JSON with pic and content but no title
                // updates sharepic and shareContent only. The input is returned as given either
                // way.
                JSONObject jsonObject = new JSONObject(share);
                sharepic = jsonObject.getString("pic");
                shareContent = jsonObject.getString("content");
                shareTitle = jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return share;
        }
    }


}
