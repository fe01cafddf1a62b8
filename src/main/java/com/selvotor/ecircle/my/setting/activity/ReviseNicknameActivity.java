/*
 * Edits the user's nickname, which is cached in Hawk under "uname" and used to prefill the field.
 * Saving validates the trimmed text, closes without a request if it is unchanged, and otherwise
 * sends it as "uname" to "user/update_info". On a 200 reply the trimmed field text is written back
 * to Hawk and an "unameInfo" EventMsg is posted before the screen closes. A 400 reply toasts the
 * server message, and a 300 reply opens login.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviseNicknameActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.reviseDistrict)
    EditText reviseDistrict;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    /**
     * Read once for the prefill; the save check compares against Hawk directly.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_revise_district);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("昵称");
        initView();
    }


    private void initView() {
        nickname = (String) Hawk.get("uname");
        if (!TextUtils.isEmpty(nickname)) {
            reviseDistrict.setText(nickname);
        }
        llNext.setVisibility(View.VISIBLE);
        next.setText("保存");
        reviseDistrict.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @OnClick({R.id.llNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNext://昵称保存
                if (TextUtils.isEmpty(reviseDistrict.getText().toString().trim())) {
                    toast("昵称不能空");
                } else if (ToolUtil.getStrLen(reviseDistrict.getText().toString().trim()) > 12){
                    toast("请输入正确的昵称");
                } else{
                    // Text equal to the cached name means there is nothing to save, so the screen
                    // closes silently.
                    if (reviseDistrict.getText().toString().trim().equals(Hawk.get("uname"))){
                        finish();
                    }else {
                        String[] sr = {reviseDistrict.getText().toString().trim()};
                        changeNickname(sr);
                    }
                }
                break;
        }
    }
    private void changeNickname(String[] params) {
        Map<String, String> hashMap = Utils.createMap(new String[]{"uname"},params);
        requestMesseage("user/update_info", hashMap, listener_nickname);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        etClean(reviseDistrict);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    private Response.Listener<JSONObject> listener_nickname = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("400")) {
                    Toast.makeText(ReviseNicknameActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (response.getString("status").equals("200")){
                    // The cached value is read from the field when the reply arrives and is
                    // trimmed the same way as the sent value.
                    Hawk.put("uname",reviseDistrict.getText().toString().trim());
                    // Posted after the Hawk write, so receivers that read "uname" on this event
                    // see the new name.
                    EventBus.getDefault().post(new EventMsg("unameInfo"));
                    finish();
                } else if (response.getString("status").equals("300")) {
                    //跳到登录界面
                    jump(LoginActivity.class, null, null, null);
                }
            } catch (JSONException e) {
                // A missing key throws here and is only logged, and the screen stays open.
                e.printStackTrace();
            }
        }
    };
}
