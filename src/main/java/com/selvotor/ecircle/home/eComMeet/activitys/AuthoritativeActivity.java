/*
 * Fetches one content object from the path in the launching intent and fills the screen from it. A
 * reply whose status is not the string "200" only shows its msg as a toast and changes nothing
 * else. On success the reply's title replaces the fixed title, the text goes to the content view,
 * and the phone line becomes tappable.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;

import org.json.JSONObject;

/**
 * 官方合作: the cooperation hotline (URL.java: 合作热线) whose path ("company/cooperation" or
 * "point/cooperation") comes in the extra "url"; content {title, content, phone}, the phone called
 * through the call dialog.
 */
public class AuthoritativeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authoritative);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("官方合作");
        final TextView content = (TextView) findViewById(R.id.authoritative_content);
        final TextView phone = (TextView) findViewById(R.id.authoritative_phone);
        // The request carries one pair made of an empty key and an empty value. The two views are
        // final so the anonymous listener can reach them.
        RequestUtils.getInstance().requestMesseage(this, getIntent().getStringExtra("url"),
                Utils.createMap(new String[]{""}, new Object[]{""}), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (!"200".equals(jsonObject.optString("status"))) {
                            toast(jsonObject.optString("msg"));
                            return;
                        }
                        final JSONObject info = jsonObject.optJSONObject("content");
                        setTitle(info.optString("title"));
                        content.setText(info.optString("content"));
                        phone.setText("合作热线：" + info.optString("phone"));
                        // The click listener is set only after a successful reply, so the phone
                        // line does nothing when tapped before that. It reads info, the same reply
                        // object that filled the screen.
                        phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new TalentDialog(AuthoritativeActivity.this, info.optString("phone"));
                            }
                        });
                    }
                });
    }
}
