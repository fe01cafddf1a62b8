/*
 * Lets the user submit a real name and certificate number for authentication, and reports the
 * result to the calling screen. The submit click checks both fields, builds an "owner"/"code" map
 * and posts it to "resume/cert_auth". The shared listener handles the reply: on success it returns
 * the server's "hascertauth" value with RESULT_OK and closes the screen, and on a "400" reply or a
 * parse failure it clears both fields so the user must type them again.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.etalent.HowToGetActivity;
import com.selvotor.ecircle.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 商学院认证实名
 */

public class AuthBusinessActivity extends BaseActivity {

    @Bind(R.id.auth_business_name)
    EditText authBusinessName;
    @Bind(R.id.auth_business_code)
    EditText authBusinessCode;
    @Bind(R.id.auth_business_commite)
    Button authBusinessCommite;
    @Bind(R.id.auth_business_howToAuth)
    TextView authBusinessHowToAuth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_business);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        initData();
    }

    private void initData() {
        setTitle("商学院认证");
    }

    /**
     * Name is checked before code. isEmpty sees the trimmed text, and the values are sent trimmed.
     */
    @OnClick({R.id.auth_business_commite, R.id.auth_business_howToAuth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_business_commite:
                if (TextUtils.isEmpty(authBusinessName.getText().toString().trim())) {
                    toast("请输入真实姓名");
                } else if (TextUtils.isEmpty(authBusinessCode.getText().toString().trim())) {
                    toast("请输入证书编号");
                } else {
                    // The two values go in the same order as the keys in businessAuth, name first
                    // and code second.
                    businessAuth(new String[]{authBusinessName.getText().toString().trim(), authBusinessCode.getText().toString().trim()});
                }
                break;
            case R.id.auth_business_howToAuth:
                // The help screen is opened with no extras and no request code.
                jump(HowToGetActivity.class, null, null, null);
                break;
        }
    }

    private void businessAuth(String[] strings) {
        String[] s1 = new String[]{"owner", "code"};
        // Keys and values are matched by position, so "owner" gets the name and "code" gets the
        // certificate number.
        Map<String, String> map = Utils.createMap(s1, strings);
        requestMesseage("resume/cert_auth", map, mListener);
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Only status "200" sets a result; the caller receives "hascertauth" from the
                // reply's content object as an extra.
                if (jsonObject.getString("status").equals("200")) {
                    toast(jsonObject.getString("msg"));
                    String hascertauth = jsonObject.getJSONObject("content").getString("hascertauth");
                    Intent intent = new Intent();
                    intent.putExtra("hascertauth", hascertauth);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (jsonObject.getString("status").equals("400")) {
                    authBusinessName.setText("");
                    authBusinessCode.setText("");
                    toast(jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                // A missing key or a bad reply also clears both inputs, but shows no message.
                authBusinessName.setText("");
                authBusinessCode.setText("");
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the bound fields after the screen is destroyed.
        ButterKnife.unbind(this);
    }
}
