/*
 * Shows a how-to page in a WebView under a coloured status bar, with two action rows: one closes
 * the screen and the other opens CloudApplyActivity. ButterKnife fills the @Bind fields in
 * onCreate before any of them is used.
 */
package com.selvotor.ecircle.home.Talent.etalent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.apply.CloudApplyActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

public class HowToGetActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.rltSave)
    RelativeLayout rltSave;
    @Bind(R.id.rltMesseage)
    RelativeLayout rltMesseage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoget_activity);
        // Binding must come before loadUrl, which uses the bound webView.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("如何获得");
        // The header map built by Utils is sent along with the page request.
        Map<String, String> map = Utils.getHeaderMap(HowToGetActivity.this);
        webView.loadUrl("http://api.app.example/resume/cert_auth_process.html", map);
    }

    @OnClick({R.id.rltSave, R.id.rltMesseage})
    public void onClick(View view) {
        // Both rows share this handler; an id outside the two cases does nothing.
        switch (view.getId()) {
            case R.id.rltSave:
                finish();
                break;
            case R.id.rltMesseage:
                startActivity(new Intent(HowToGetActivity.this,CloudApplyActivity.class));
                break;
        }
    }
}
