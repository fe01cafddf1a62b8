/*
 * Edits the user's identifier, prefilling the field from the Hawk key "identifier". Saving sends
 * the trimmed text as "identifier" to "user/update_info", unless it equals the cached value, in
 * which case the screen just closes. changeIdentifier records the sent value in pendingIdentifier
 * before the request, so the listener stores exactly what was submitted even if the field changed
 * meanwhile. A 401 reply is shown in reviseEHint, which the text watcher hides again on the next
 * edit.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改电圈号
 */

public class ReviseENameActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.reviseEName)
    EditText reviseEName;
    @Bind(R.id.reviseEHint)
    TextView reviseEHint;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    /**
     * Loaded once from Hawk for the prefill. The save check reads Hawk again instead of using this
     * field.
     */
    private String identifier;
    /**
     * Identifier sent with the pending update request.
     */
    private String pendingIdentifier;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ecircle_name);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("电圈号");
        initView();
    }

    private void initView() {


        identifier = (String) Hawk.get("identifier");
        if (!TextUtils.isEmpty(identifier)) {
            reviseEName.setText(identifier);
        } else {

            // The format hint is applied here only when nothing is cached; otherwise the saved
            // identifier is the starting text.
            Utils.setTextHint(reviseEName, "必须字母开头（6-20个字母、数字和下划线）");

        }


        llNext.setVisibility(View.VISIBLE);
        next.setText("保存");
        reviseEName.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.llNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNext:
                // The emptiness check, the comparison and the value sent all use the trimmed
                // text.
                if (TextUtils.isEmpty(reviseEName.getText().toString().trim())) {
                    toast("请输入电圈号");
                } else {
                    String uid = reviseEName.getText().toString().trim();
                    // Unchanged input closes the screen without a request. For example, a cached
                    // "abc123" and a typed " abc123 " trim to a match.
                    if(uid.equals(Hawk.get("identifier"))){
                        finish();
                    }else {
                        String[] sr = {uid};
                        // The one-element array matches the single entry in createMap's key list.
                        changeIdentifier(sr);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (reviseEName.getText().toString().trim().equals("")) {
            // Re-applied whenever the trimmed text becomes empty, so a cleared field shows a hint
            // even when the screen opened with a cached identifier.
            Utils.setTextHint(reviseEName, "必须字母开头（6-20个字母、数字、下划线和减号）");
        }
        // Any edit hides the server message that a 401 reply put on screen.
        reviseEHint.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void changeIdentifier(String[] params) {
        // Set before the request goes out, so the 200 branch stores the submitted value and not
        // whatever the field holds when the reply arrives.
        pendingIdentifier = params[0];
        Map<String, String> hashMap = Utils.createMap(new String[]{"identifier"},params);
        requestMesseage("user/update_info", hashMap, listener_identifier);
    }

    private Response.Listener<JSONObject> listener_identifier = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // On 200, this stores the identifier that was sent, sets "ismodifyidentifier" to
            // "1" and posts "identifierInfo" before closing. 300 opens login, 401 shows the
            // message inline, 400 toasts it, and other statuses are ignored.
            try {
                if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                } else if (response.getString("status").equals("200")) {
                    Hawk.put("identifier", pendingIdentifier);
                    Hawk.put("ismodifyidentifier", "1");
                    EventBus.getDefault().post(new EventMsg("identifierInfo"));
                    toast(response.getString("msg"));
                    finish();
                } else if (response.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (response.getString("status").equals("401")) {
                    //提示错误信息
                    reviseEHint.setVisibility(View.VISIBLE);
                    reviseEHint.setText(response.getString("msg"));
                }
            } catch (JSONException e) {
                // A missing "status" or "msg" key lands here and is only logged, and the screen
                // stays as it is.
                e.printStackTrace();
            }
        }
    };
}
