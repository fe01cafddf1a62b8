/*
 * Second step of changing the phone number. The user enters a new number and requests a code to it
 * through common/send_code, then submits the number and code to user/modify_phone_two. Before a
 * code is sent, the new number must be non-empty, pass isMobileNO, and differ from the number
 * stored in Hawk under "phone". On status "200" the activity stores the new number under "phone",
 * posts an EventMsg("myphoneInfo") on the default EventBus and finishes. On status "300" either
 * request jumps to LoginActivity. Both inputs are watched so the change button looks active only
 * when both hold text.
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
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneSecondActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.newPassword)
    EditText newPassword;
    @Bind(R.id.yanZhengCode)
    EditText yanZhengCode;
    @Bind(R.id.getCode)
    Button getCode;
    @Bind(R.id.nonYZCode)
    TextView nonYZCode;
    @Bind(R.id.change)
    TextView change;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_changephonesecond);
        ButterKnife.bind(this);
        this.setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("更改手机号");

        initView();
    }

    /**
     * This one watcher serves both inputs, so onTextChanged recomputes the button state from both
     * fields each time.
     */
    private void initView() {
        Utils.setTextHint(newPassword,"请输入新手机号");
        Utils.setTextHint(yanZhengCode,"请输入验证码");
        newPassword.addTextChangedListener(this);
        yanZhengCode.addTextChangedListener(this);
        Utils.getCodeNum(getCode);
        // Utils.close_thread runs here before any code request from this screen starts one.
        Utils.close_thread();
    }

    @OnClick({R.id.getCode, R.id.nonYZCode, R.id.change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:
                // The trimmed input is the number that is checked, sent and later compared with
                // the stored login number.
                String phone = newPassword.getText().toString().trim();
                    String loginPhone =(String) Hawk.get("phone");
                    // Each failed check breaks out of the switch after its toast, so no request is
                    // sent.
                    if (TextUtils.isEmpty(phone)){
                        toast("请输入手机号码");
                        break;
                    }
                    if (!Utils.isMobileNO(phone)){
                        toast("请输入正确的手机号码");
                        break;
                    }

                    // With no stored login number the click does nothing and shows no message.
                    if (!TextUtils.isEmpty(loginPhone)) {
                        // Requesting a code for the number already on the account only shows a
                        // toast.
                        if (phone.equals(loginPhone)){
                            toast("请输入新手机号");
                        }else {
                            Utils.start_thread();
                            String[] keyCommonMap_getYZPhone = new String[]{phone};
                            // The send request goes out before the thread and the Countdown helper
                            // start; Countdown also receives the input and the login number.
                            getCode(keyCommonMap_getYZPhone);
                            Utils.start_thread();
                            new Thread(new Utils.TimeThread()).start();
                            Utils.Countdown(ChangePhoneSecondActivity.this, "common/send_code", getCode,newPassword,loginPhone);
                        }
                    }


                break;
            case R.id.nonYZCode:
                new TalentDialog(ChangePhoneSecondActivity.this);
                break;
            case R.id.change:
                // Emptiness is tested on the raw text while the length test trims, e.g. six spaces
                // pass the first test, trim to length 0 and get the error toast.
                if (!newPassword.getText().toString().equals("") && !yanZhengCode.getText().toString().equals("") ) {
                    if(yanZhengCode.getText().toString().trim().length()!=6){
                        toast("您输入的验证码错误");
                    }else {
                        // The order phone then code matches the keys passed to createMap in
                        // changePhone.
                        String[] keyMap_Secondchange = new String[]{newPassword.getText().toString().trim(), yanZhengCode.getText().toString().trim()};
                        changePhone(keyMap_Secondchange);
                    }
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any Utils thread started by a code request before the views are unbound.
        Utils.close_thread();
        ButterKnife.unbind(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Raw text is compared here, so a field holding only spaces still counts as filled for the
        // button style.
        if (newPassword.getText().toString().equals("") || yanZhengCode.getText().toString().equals("")) {
            change.setBackgroundResource(R.drawable.login_btn);
            change.setTextColor(getResources().getColor(R.color.login_bt_tv));
        } else {
            change.setBackgroundResource(R.drawable.login_btn_bg);
            change.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void changePhone(String[] keyMap_Secondchange) {
        String url = "user/modify_phone_two";
        Map<String, String> keyMap = Utils.createMap(new String[]{"phone","code"}, keyMap_Secondchange);
        requestMesseage(url,keyMap,mListener_change);
    }
    private Response.Listener<JSONObject> mListener_change = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("400")){
                    // Status "400" shows the server message and keeps the user on this screen.
                    Toast.makeText(ChangePhoneSecondActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }else if (jsonObject.getString("status").equals("200")){
                    Toast.makeText(ChangePhoneSecondActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    // The number is read from the input when the response arrives, so an edit made
                    // while waiting is what gets stored.
                    Hawk.put("phone",newPassword.getText().toString().trim());
                    // Any subscriber on the default EventBus receives this message after the
                    // stored number has already been updated.
                    EventBus.getDefault().post(new EventMsg("myphoneInfo"));
                    finish();
                }else if (jsonObject.getString("status").equals("300")){
                    jump(LoginActivity.class,null,null,null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private void getCode(String[] keyCommonMap_getYZPhone) {
        String url = "common/send_code";
        Map<String, String> keyMap = Utils.createMap(new String[]{"phone"}, keyCommonMap_getYZPhone);
        requestMesseage(url,keyMap,mListener_code);
    }
    private Response.Listener<JSONObject> mListener_code = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // As in step one, only status "300" is acted on, and a missing "status" key is
                // only printed.
                if (jsonObject.getString("status").equals("300")){
                    jump(LoginActivity.class,null,null,null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
}
