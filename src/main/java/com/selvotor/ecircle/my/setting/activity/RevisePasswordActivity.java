/*
 * Lets a user change the password after phone verification. onCreate sets the layout and binds
 * views, then initView masks the stored phone, sets hints, makes this activity the text watcher of
 * all three inputs and prepares the code button. Tapping getCode posts the phone to
 * common/send_code and starts a countdown. Tapping complete checks the inputs locally and posts
 * the code and new password to user/modify_password. Two response listeners handle the replies,
 * and a status of "300" from either one opens LoginActivity.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class RevisePasswordActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.inputPhoneNum)
    TextView inputPhoneNum;
    @Bind(R.id.inputNewPsd)
    EditText inputNewPsd;
    @Bind(R.id.inputNewPsdAgain)
    EditText inputNewPsdAgain;
    @Bind(R.id.inputCode)
    EditText inputCode;
    @Bind(R.id.getCode)
    Button getCode;
    @Bind(R.id.nonReceiveCode)
    TextView nonReceiveCode;
    @Bind(R.id.complete)
    TextView complete;
    /**
     * Read from Hawk in initView; it is used both for the masked display and as the value sent
     * when a code is requested.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_revisepassword);
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("修改密码");
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
    }

    private void initView() {
        phone = Hawk.get("phone");
        if (!TextUtils.isEmpty(phone)){
            // Keeps the first three characters and characters 7 to 10, so "13812345678" shows as
            // "138****5678"; it requires at least 11 characters.
            inputPhoneNum.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        Utils.setTextHint(inputNewPsd, "6-14个字符，数字或字母");
        Utils.setTextHint(inputNewPsdAgain, "6-14个字符，数字或字母");
        Utils.setTextHint(inputCode, "请输入验证码");

        // One watcher serves all three fields, because onTextChanged re-reads every field instead
        // of using the changed text.
        inputNewPsd.addTextChangedListener(this);
        inputNewPsdAgain.addTextChangedListener(this);
        inputCode.addTextChangedListener(this);
        Utils.getCodeNum(getCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the Utils.start_thread call made when a code is requested.
        Utils.close_thread();
    }

    @OnClick({R.id.getCode, R.id.nonReceiveCode, R.id.complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                Utils.start_thread();
                //验证码倒计时
                String[] values = {phone};
                // The one-element array lines up with the single key "phone" in getCode.
                getCode(values);
                Utils.Countdown(RevisePasswordActivity.this, "common/send_code", getCode, phone);
                new Thread(new Utils.TimeThread()).start();
                break;
            case R.id.nonReceiveCode:
                new TalentDialog(RevisePasswordActivity.this);
                break;
            case R.id.complete:
                // If any trimmed field is empty, nothing happens and no toast appears. After that
                // the checks run in order: new-password length, then match, then code length.
                // Lengths are measured after trimming, so "  abc123 " counts as 6 and "abc12" (5)
                // triggers the length toast.
                if (!inputNewPsd.getText().toString().trim().equals("") && !inputNewPsdAgain.getText().toString().trim().equals("") &&
                        !inputCode.getText().toString().trim().equals("")) {
                    if (inputNewPsd.getText().toString().trim().length() >= 6 && inputNewPsd.getText().toString().trim().length() <= 14) {
                        if (!inputNewPsdAgain.getText().toString().trim().equals(inputNewPsd.getText().toString().trim())) {
                            toast("密码不一致");
                        } else {
                            // A code is accepted only at exactly six characters.
                            if (inputCode.getText().toString().trim().length() != 6) {
                                toast("您输入的验证码错误");
                            } else {
                                // The order must match keys {"code", "password"} in
                                // revisePassword, because createMap pairs keys and values by
                                // index.
                                String[] value = {inputCode.getText().toString().trim(), inputNewPsd.getText().toString().trim()};
                                revisePassword(value);
                            }
                        }
                    } else {
                        toast("请输入6-14个字符，数字或字母");
                    }
                }
                break;
        }
    }

    /**
     * Builds the request body by pairing keys with values by index, and sends the reply to
     * mListener.
     */
    private void revisePassword(String[] values) {
        String[] keys = {"code", "password"};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("user/modify_password", map, mListener);
    }

    /**
     * The status is compared as a string. "400" shows the message and keeps the screen open. "200"
     * shows it and closes the activity. "300" opens login. Any other status is ignored, and a
     * missing key only prints the JSONException.
     */
    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(RevisePasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {
                    Toast.makeText(RevisePasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only status "300" is acted on; any other reply to a code request is ignored, so the
     * countdown started in onClick keeps running.
     */
    private Response.Listener<JSONObject> mListener_code = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void getCode(String[] values) {
        String[] keyss = {"phone"};
        Map<String, String> map = Utils.createMap(keyss, values);
        requestMesseage("common/send_code", map, mListener_code);
    }

    /**
     * Empty methods that TextWatcher requires; all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit of any of the three fields and applies the same non-empty rule as
     * complete. It only restyles the button: complete stays clickable while it looks disabled.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!inputNewPsd.getText().toString().trim().equals("") && !inputNewPsdAgain.getText().toString().trim().equals("") &&
                !inputCode.getText().toString().trim().equals("")) {
            complete.setBackgroundResource(R.drawable.login_btn_bg);
            complete.setTextColor(getResources().getColor(R.color.white));
        } else {
            complete.setBackgroundResource(R.drawable.login_btn);
            complete.setTextColor(getResources().getColor(R.color.login_bt_tv));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
