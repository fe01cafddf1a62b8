/*
 * Shows a single web page inside an activity. onCreate inflates the layout and binds the web view
 * through ButterKnife. It then applies shared WebView settings from Utils and loads a fixed
 * address with request headers built by Utils. onDestroy tears the web view down before the
 * activity is unbound.
 */
package com.selvotor.ecircle.epay.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

public class BankTypeActivity extends BaseActivity {


    @Bind({R.id.webView_bankType})
    WebView webViewBankType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_type);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("银行类型汇总说明");

        Utils.initWebview2(this,webViewBankType) ;
        // The header map goes with this loadUrl call, so it is sent with this initial request.
        Map<String, String> map = Utils.getHeaderMap(this) ;
        webViewBankType.loadUrl("https://api.app.example/honour/draft_knowledge", map);
    }

    @Override
    protected void onDestroy() {
        // Detaching from the parent, clearing child views and destroying all run before
        // super.onDestroy and before unbind, because unbind sets this field to null.
        if (webViewBankType != null) {
            ViewGroup parent = (ViewGroup) webViewBankType.getParent();
            if (parent != null) {
                parent.removeView(webViewBankType);
            }
            webViewBankType.removeAllViews();
            webViewBankType.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
