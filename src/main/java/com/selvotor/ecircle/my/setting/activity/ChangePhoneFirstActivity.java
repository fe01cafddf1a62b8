/*
 * First step of changing the account phone number: it proves ownership of the current number. The
 * current number is read from Hawk under "phone" and shown masked. The user requests a code to
 * that number through common/send_code, then submits the 6-digit code to user/modify_phone_one. On
 * status "200" the activity opens ChangePhoneSecondActivity and finishes itself. On status "300"
 * either request jumps to LoginActivity. The activity watches its own code field to restyle the
 * next button and to let etDelete manage the clear icon.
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
import android.widget.ImageView;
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
 * Registered as the watcher of the code field only, so every callback below refers to that field.
 */
public class ChangePhoneFirstActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.phoneNum)
    TextView phoneNum;
    @Bind(R.id.firstYanZhengCode)
    EditText firstYanZhengCode;
    @Bind(R.id.firstGetCode)
    Button firstGetCode;
    @Bind(R.id.accountApply)
    TextView accountApply;
    @Bind(R.id.changePhone_next)
    TextView changePhoneNext;
    @Bind(R.id.firstCode_delete)
    ImageView firstCodeDelete;
    /**
     * The logged-in number from Hawk; it is used both for the masked label and as the target of
     * the code request.
     */
    private String phone;
    /**
     * Read fresh on each account-apply click, so a service number stored later is still picked up.
     */
    private String applyPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_changephonefirst);
        ButterKnife.bind(this);
        this.setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("更改手机号");

        initView();
    }

    private void initView() {
        com.selvotor.ecircle.utils.Utils.setTextHint(firstYanZhengCode, "请输入验证码");
        firstYanZhengCode.addTextChangedListener(this);
        phone = (String) Hawk.get("phone");
        if (!TextUtils.isEmpty(phone)) {
            // Masking keeps the first three and last four characters, e.g. "13812345678" shows as
            // "138****5678". It needs at least 11 characters, since substring(7, 11) throws on a
            // shorter string.
            phoneNum.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        com.selvotor.ecircle.utils.Utils.getCodeNum(firstGetCode);
    }


    @OnClick({R.id.firstGetCode, R.id.accountApply, R.id.changePhone_next,R.id.firstCode_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firstCode_delete:
                firstYanZhengCode.setText("");
                break;
            case R.id.firstGetCode:
                // When the stored number fails isMobileNO the click does nothing and shows no
                // message.
                if (com.selvotor.ecircle.utils.Utils.isMobileNO(phone)) {
                    Utils.start_thread();

                    String[] keyCommonMap_getYZPhone = new String[]{phone};
                    // The send request is issued before the countdown helper takes over the
                    // button.
                    getCode(keyCommonMap_getYZPhone);
                    Utils.Countdown(ChangePhoneFirstActivity.this, "common/send_code", firstGetCode, phone);
                    Utils.start_thread();
                    new Thread(new Utils.TimeThread()).start();
                }
                break;
            case R.id.accountApply:
                applyPhone = (String) Hawk.get("servicephone");
                // With no stored service number the tap is ignored and no dialog appears.
                if (!TextUtils.isEmpty(applyPhone)) {
                    new TalentDialog(ChangePhoneFirstActivity.this, applyPhone);
                }

                break;
            case R.id.changePhone_next:
                // An empty or blank code does nothing; a trimmed length other than 6 toasts, e.g.
                // "12345" gives the error and " 123456 " is sent as "123456".
                if (!firstYanZhengCode.getText().toString().trim().equals("")) {
                    if (firstYanZhengCode.getText().toString().trim().length() != 6) {
                        toast("您输入的验证码错误");
                    } else {
                        String[] keyMap_FirstNext = new String[]{firstYanZhengCode.getText().toString().trim()};
                        reviseFirst(keyMap_FirstNext);
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Utils thread that may have been started by a code request before the views are
        // unbound.
        Utils.close_thread();
        ButterKnife.unbind(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field instead of s; both hold the same text because only this field has the
        // watcher.
        if (firstYanZhengCode.getText().toString().trim().equals("")) {
            // Empty code shows the login_btn style with login_bt_tv text; any text switches to
            // login_btn_bg with white text.
            changePhoneNext.setBackgroundResource(R.drawable.login_btn);
            changePhoneNext.setTextColor(getResources().getColor(R.color.login_bt_tv));
        } else {
            changePhoneNext.setBackgroundResource(R.drawable.login_btn_bg);
            changePhoneNext.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit so etDelete sees the final text of the field together with its
        // clear icon.
        etDelete(firstYanZhengCode, firstCodeDelete);
    }

    private void getCode(String[] keyCommonMap_getYZPhone) {
        String url = "common/send_code";
        // The single key "phone" lines up with the single value passed in.
        Map<String, String> keyMap = Utils.createMap(new String[]{"phone"}, keyCommonMap_getYZPhone);
        requestMesseage(url, keyMap, mListener_code);
    }

    private Response.Listener<JSONObject> mListener_code = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Only status "300" is acted on; other statuses, success included, are ignored
                // here. A missing "status" key throws JSONException, which is only printed.
                if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    private void reviseFirst(String[] keyMap_FirstNext) {
        String url = "user/modify_phone_one";
        // The key "code" lines up with the one trimmed code in the array.
        Map<String, String> keyMap = Utils.createMap(new String[]{"code"}, keyMap_FirstNext);
        requestMesseage(url, keyMap, mListener);
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")) {
                    // Status "400" shows the server's "msg" text and stays on this step.
                    Toast.makeText(ChangePhoneFirstActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (jsonObject.getString("status").equals("200")) {
                    startActivity(ChangePhoneSecondActivity.class);
                    // Finishing here means Back from step two does not return to this screen.
                    finish();
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
