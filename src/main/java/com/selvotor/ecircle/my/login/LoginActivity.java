/*
 * Runs the login screen as one activity with four modes: phone-code login, password login,
 * password recovery and binding a phone after a third-party login. The current mode is the text of
 * login_title, and every click, text change and back-key branch compares that text to pick its
 * behaviour, so those title strings must match exactly wherever they appear. Each mode shows one
 * input panel, validates it locally, then sends a request whose JSON status decides whether to
 * save the session, open MainActivity and finish, or show the server's message. Code buttons start
 * a countdown through Utils, and mode changes reset those buttons and call Utils.close_thread.
 */
package com.selvotor.ecircle.my.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.selvotor.ecircle.MainActivity;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

//登录页面
public class LoginActivity extends BaseActivity implements TextWatcher{
    private LinearLayout login_pass;//切换登录方式
    private RelativeLayout login_miss;//收不到验证码/忘记密码
    private EditText login_phone;//登录手机号
    private EditText login_code;//登录验证码
    private Button login_code_bt;//获取验证码
    private Button login_bt;//登录
    private TextView login_weixin;//微信登录
    private TextView login_qq;//qq登录
    private TextView login_weibo;//微博登录
    private EditText pass_name;//用户名
    private EditText pass_code;//密码
    private TextView login_pass_tv;//切换登录方式文字
    private TextView login_title;//标题
    private ImageView login_back;//返回
    private TextView login_miss_tv;//收不到验证码/忘记密码文字
    /**
     * Password-recovery inputs; each is also watched by this activity, so any edit restyles the
     * submit button while the recovery panel is active.
     */
    private EditText find_pass_phone,find_pass_newpass,find_pass_again,find_pass_code;//找回密码
    private Button find_pass_bt;//找回密码按钮
    private LinearLayout find_pass_all;//找回密码弹窗
    private LinearLayout login_three;//微信微博qq
    private LinearLayout mobile_sure_ll;//手机填写框
    private LinearLayout pass_sure_ll;//密码输入框
    private LinearLayout bindphone_all;//绑定手机弹窗
    private EditText bind_phone_et;//手机号码
    private EditText bind_code_et;//手机验证码
    private Button bind_code_bt;//点击获取验证码
    /**
     * Captured when the login code is requested; loginDecide reads login_phone again rather than
     * this value, so the number submitted is whatever the field holds at submit time.
     */
    private String loginPhones;//登录手机号
    private String findphone;//找回密码手机号
    private String bindphone;//绑定手机号

    /**
     * Set back to true in onStart and onError; only the WeChat click checks its flag, blocking
     * repeat taps until one of those runs.
     */
    private boolean wxCanClick;//微信登录canclick
    private boolean qqCanClick;//qq登录canclick
    private boolean wbCanClick;//微博登录canclick

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setStatusColor(Color.parseColor("#cccccc"));
        // initview must run first, because initData sets hints and a background on the views that
        // initview looks up.
        initview();
        initData();
    }

    /** 初 始 化 控 件  */
    public void initview() {
        login_pass = (LinearLayout) findViewById(R.id.login_pass);
        login_miss= (RelativeLayout) findViewById(R.id.login_miss);
        login_phone= (EditText) findViewById(R.id.login_phone);
        login_code= (EditText) findViewById(R.id.login_code);
        login_code_bt= (Button) findViewById(R.id.login_code_bt);
        login_bt= (Button) findViewById(R.id.login_bt);
        login_weixin= (TextView) findViewById(R.id.login_weixin);
        login_qq= (TextView) findViewById(R.id.login_qq);
        login_weibo= (TextView) findViewById(R.id.login_weibo);
        login_phone.setOnClickListener(loginListener);
        login_pass.setOnClickListener(loginListener);
        login_miss.setOnClickListener(loginListener);
        login_bt.setOnClickListener(loginListener);
        login_weixin.setOnClickListener(loginListener);
        login_qq.setOnClickListener(loginListener);
        login_weibo.setOnClickListener(loginListener);
        login_code_bt.setOnClickListener(loginListener);
        // The activity itself is the TextWatcher for every input, so onTextChanged gets no hint of
        // which field changed and re-checks the whole active mode.
        login_phone.addTextChangedListener(this);
        login_code.addTextChangedListener(this);
        pass_name= (EditText) findViewById(R.id.pass_name);
        pass_code= (EditText) findViewById(R.id.pass_code);
        login_pass_tv= (TextView) findViewById(R.id.login_pass_tv);
        login_title= (TextView) findViewById(R.id.login_title);
        login_back= (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(loginListener);
        login_miss_tv= (TextView) findViewById(R.id.login_miss_tv);
        pass_name.addTextChangedListener(this);
        pass_code.addTextChangedListener(this);
        find_pass_bt= (Button) findViewById(R.id.find_pass_bt);
        find_pass_bt.setOnClickListener(loginListener);
        find_pass_all= (LinearLayout) findViewById(R.id.find_pass_all);
        find_pass_phone= (EditText) findViewById(R.id.find_pass_phone);
        find_pass_newpass= (EditText) findViewById(R.id.find_pass_newpass);
        find_pass_again= (EditText) findViewById(R.id.find_pass_again);
        find_pass_code= (EditText) findViewById(R.id.find_pass_code);
        login_three= (LinearLayout) findViewById(R.id.login_three);
        mobile_sure_ll= (LinearLayout) findViewById(R.id.mobile_sure_ll);
        pass_sure_ll= (LinearLayout) findViewById(R.id.pass_sure_ll);
        find_pass_phone.addTextChangedListener(this);
        find_pass_newpass.addTextChangedListener(this);
        find_pass_again.addTextChangedListener(this);
        find_pass_code.addTextChangedListener(this);
        bindphone_all= (LinearLayout) findViewById(R.id.bindphone_all);
        bind_phone_et= (EditText) findViewById(R.id.bind_phone_et);
        bind_code_et= (EditText) findViewById(R.id.bind_code_et);
        bind_code_bt= (Button) findViewById(R.id.bind_code_bt);
        bind_phone_et.addTextChangedListener(this);
        bind_code_et.addTextChangedListener(this);
        bind_code_bt.setOnClickListener(loginListener);
    }


    private void initData() {
        // Starts with the grey, not-ready background because every field is empty when the screen
        // opens; onTextChanged switches it once the current mode's fields are filled.
        login_bt.setBackgroundResource(R.drawable.login_btn);
        //设置EditText的显示方式
        Utils.setTextHint(login_phone, "请输入您的手机号");
        Utils.setTextHint(login_code, "请输入验证码");
        Utils.setTextHint(pass_name, "请输入手机号/电圈号");
        Utils.setTextHint(pass_code, "请输入密码");
        Utils.setTextHint(find_pass_phone, "请输入手机号");
        Utils.setTextHint(find_pass_newpass, "6-14个字符，数字或字母");
        Utils.setTextHint(find_pass_again, "6-14个字符，数字或字母");
        Utils.setTextHint(find_pass_code, "请输入验证码");
        Utils.setTextHint(bind_phone_et, "请输入您的手机号");
        Utils.setTextHint(bind_code_et, "请输入验证码");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enabled each time the screen becomes visible, so returning from the third-party login
        // flow allows another WeChat attempt.
        wxCanClick=true;
        qqCanClick=true;
        wbCanClick=true;
    }

    //点击事件
    private View.OnClickListener loginListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; several cases branch again on login_title,
            // which acts as the mode variable shared with onTextChanged and onKeyDown.
            switch (view.getId()){
                /** * 切换登录方式  */
                case R.id.login_pass:
                    // The toggle label names the mode it will switch to, so reading "手机验证登录" here
                    // means the screen is in password mode and is moving to phone-code mode.
                    if(login_pass_tv.getText().toString().equals("手机验证登录")){

                        mobile_sure_ll.setVisibility(View.VISIBLE);
                        pass_sure_ll.setVisibility(View.GONE);
                        bindphone_all.setVisibility(View.GONE);
                        find_pass_all.setVisibility(View.GONE);
                        login_back.setVisibility(View.GONE);
                        login_pass_tv.setText("密码登录");
                        login_title.setText("手机验证登录");
                        login_miss_tv.setText("收不到验证码?");
                        // Records phone-code mode as the last login mode chosen; sureClick reads
                        // it to decide where to return after leaving the bind-phone mode.
                        flag=1;
                        /** 清空填写的信息  */
                        pass_name.setText("");
                        pass_code.setText("");
                        find_pass_phone.setText("");
                        find_pass_newpass.setText("");
                        find_pass_again.setText("");
                        find_pass_code.setText("");
                        login_bt.setText("登录");
                        login_three.setVisibility(View.VISIBLE);
                        // Both code buttons are reset and the countdown is stopped, so a timer
                        // started in the previous mode can't keep changing a button that is now
                        // hidden.
                        getCode(login_code_bt);
                        getCode(find_pass_bt);
                        Utils.close_thread();

                    }else if(login_pass_tv.getText().toString().equals("密码登录")){
                        mobile_sure_ll.setVisibility(View.GONE);
                        pass_sure_ll.setVisibility(View.VISIBLE);
                        bindphone_all.setVisibility(View.GONE);
                        find_pass_all.setVisibility(View.GONE);
                        login_pass_tv.setText("手机验证登录");
                        login_title.setText("密码登录");
                        login_back.setVisibility(View.VISIBLE);
                        login_miss_tv.setText("忘记密码?");
                        // Records password mode for sureClick; flag is written only by this
                        // toggle, which starts in phone-code mode with flag at 1.
                        flag=2;
                        /** 清空填写的信息  */
                        login_phone.setText("");
                        login_code.setText("");
                        find_pass_phone.setText("");
                        find_pass_newpass.setText("");
                        find_pass_again.setText("");
                        find_pass_code.setText("");
                        login_bt.setText("登录");
                        login_three.setVisibility(View.VISIBLE);
                        getCode(login_code_bt);
                        getCode(find_pass_bt);
                        Utils.close_thread();

                    }
                    break;
                /** * 点击获取验证码  */
                case R.id.login_code_bt:
                    // Validation runs in order: an empty field warns first, then Utils.isMobileNO;
                    // the countdown and request start only if both pass.
                    loginPhones= login_phone.getText().toString();
                    if(TextUtils.isEmpty(loginPhones)){
                        toast("请输入手机号码");
                    }else if(!Utils.isMobileNO(loginPhones)){
                        toast("请输入正确的手机号码");
                    }else{
                        // start_thread comes before Countdown and the TimeThread, matching the
                        // Utils.close_thread calls made when the mode changes or a login succeeds.
                        Utils.start_thread();
                        /** 启动倒计时  */
                        Utils.Countdown(LoginActivity.this,"common/send_code",login_code_bt,login_phone);
                        /** 开启线程开始倒数  */
                        new Thread(new Utils.TimeThread()).start();
                        /** 获取验证码  */
                        Map<String,String> codeMap=Utils.createMap(new String[]{"phone"},new Object[]{loginPhones});
                        // The reply is ignored; the countdown has already started, whatever the
                        // request's outcome.
                        requestMesseage("common/send_code", codeMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {

                            }
                        });
                    }
                    break;
                /** * 找回密码获取验证码  */
                case R.id.find_pass_bt:
                    // Same sequence as the login code button, but bound to the recovery phone
                    // field and the recovery code button, so each panel's countdown drives its own
                    // button.
                    findphone= find_pass_phone.getText().toString();
                    if(TextUtils.isEmpty(findphone)){
                        toast("请输入手机号码");
                    }else if(!Utils.isMobileNO(findphone)){
                        toast("请输入正确的手机号码");
                    }else{
                        Utils.start_thread();
                        /** 启动倒计时  */
                        Utils.Countdown(LoginActivity.this,"common/send_code",find_pass_bt,find_pass_phone);
                        /** 开启线程开始倒数  */
                        new Thread(new Utils.TimeThread()).start();
                        /** 获取验证码  */
                        Map<String,String> findMap=Utils.createMap(new String[]{"phone"},new Object[]{findphone});
                        requestMesseage("common/send_code", findMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {

                            }
                        });
                    }
                    break;
                /** * 绑定手机号码获取验证码  */
                case R.id.bind_code_bt:
                    // Bind-phone variant; the number validated here is the one typed into the bind
                    // panel, later sent by bindDecide together with the stored third-party id.
                    bindphone= bind_phone_et.getText().toString();
                    if(TextUtils.isEmpty(bindphone)){
                        toast("请输入手机号码");
                    }else if(!Utils.isMobileNO(bindphone)){
                        toast("请输入正确的手机号码");
                    }else{
                        Utils.start_thread();
                        /** 启动倒计时  */
                        Utils.Countdown(LoginActivity.this,"common/send_code",bind_code_bt,bind_phone_et);
                        /** 开启线程开始倒数  */
                        new Thread(new Utils.TimeThread()).start();
                        /** 获取验证码  */
                        Map<String,String> findMap=Utils.createMap(new String[]{"phone"},new Object[]{bindphone});
                        requestMesseage("common/send_code", findMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {

                            }
                        });
                    }
                    break;
                /** * 切换到密码找回页面或显示提示弹窗  */
                case R.id.login_miss:
                    // Only password mode has a real recovery path; it switches to the recovery
                    // panel, hides the third-party buttons and relabels the submit button.
                    if(login_title.getText().toString().equals("密码登录")){
                        bindphone_all.setVisibility(View.GONE);
                        mobile_sure_ll.setVisibility(View.GONE);
                        pass_sure_ll.setVisibility(View.GONE);
                        find_pass_all.setVisibility(View.VISIBLE);
                        login_title.setText("找回密码");
                        login_back.setVisibility(View.VISIBLE);
                        login_three.setVisibility(View.GONE);
                        login_bt.setText("完成并登录");
                        login_miss_tv.setText("收不到验证码？");
                        /** 清空填写的信息  */
                        login_phone.setText("");
                        login_code.setText("");
                        pass_name.setText("");
                        pass_code.setText("");
                        // Resets both code buttons on entry so the recovery code button is ready
                        // even if a countdown ran earlier in phone mode.
                        getCode(login_code_bt);
                        getCode(find_pass_bt);
                    }else if(login_title.getText().toString().equals("手机验证登录")){
                        // In the other three modes the same link opens a TalentDialog built from
                        // the activity alone.
                        new TalentDialog(LoginActivity.this);
                    }else if(login_title.getText().toString().equals("找回密码")){
                        new TalentDialog(LoginActivity.this);
                    }else if(login_title.getText().toString().equals("为了账户安全，请绑定一个手机号码")){
                        new TalentDialog(LoginActivity.this);
                    }
                    break;
                /** * 登录  */
                case R.id.login_bt:
                    /** * 密码登录  */
                    if(login_title.getText().toString().equals("密码登录")){
                        // Empty fields return silently, with no toast; the grey button style
                        // already shows the form is incomplete.
                        if(TextUtils.isEmpty(pass_name.getText().toString())||TextUtils.isEmpty(pass_code.getText().toString())){
                        }else{
                            // Length is checked before any request: a 5-character password fails 5
                            // < 6 and a 15-character one fails 15 > 14, both showing the generic
                            // wrong-credentials toast.
                            if(pass_code.getText().length()<6 || pass_code.getText().length()>14){
                                toast("用户名或密码错误");
                            }else{
                                // passDecide sends the request and loadPic runs straight after,
                                // before the reply arrives; the response handler later calls
                                // mView.dismiss.
                                passDecide();
                                loadPic();

                            }
                        }
                    }else if(login_title.getText().toString().equals("手机验证登录")){
                        if(TextUtils.isEmpty(login_phone.getText().toString())||TextUtils.isEmpty(login_code.getText().toString())){

                        }else{
                            if(!Utils.isMobileNO(login_phone.getText().toString().trim())){
                                toast("请输入正确的手机号码");
                            }else {
                                // After isMobileNO passes, the trimmed number must also be exactly
                                // 11 characters; a 10- or 12-character entry is rejected here.
                                if (login_phone.getText().toString().trim().length() > 11 || login_phone.getText().toString().trim().length() < 11) {
                                    toast("请输入正确的手机号");
                                } else {
                                    // The trimmed code must be exactly 6 characters; "12345" fails
                                    // with the wrong-code toast and sends nothing.
                                    if (login_code.getText().toString().trim().length() != 6) {
                                        toast("您输入的验证码错误");
                                    } else {
                                        loginDecide();
                                        loadPic();
                                    }
                                }
                            }
                        }
                    /** * 找回密码  */
                    }else if(login_title.getText().toString().equals("找回密码")){
                        // All four recovery fields must be non-empty; otherwise the click does
                        // nothing.
                        if(TextUtils.isEmpty(find_pass_phone.getText().toString())||TextUtils.isEmpty(find_pass_newpass.getText().toString()) ||TextUtils.isEmpty(find_pass_again.getText().toString())||TextUtils.isEmpty(find_pass_code.getText().toString())){
                        }else{
                            if(!Utils.isMobileNO(find_pass_phone.getText().toString().trim())){
                                toast("请输入正确的手机号码");
                            }else{
                                // The new password must be 6 to 14 characters, the same range the
                                // password-login branch enforces.
                                if(find_pass_newpass.getText().length()<6 || find_pass_newpass.getText().length()>14){
                                    toast("请输入6-14个字符，数字或字母");
                                }else{
                                    // The two password entries must match exactly; findDecide
                                    // relies on this and sends only the second entry.
                                    if(!find_pass_newpass.getText().toString().equals(find_pass_again.getText().toString())){
                                        toast("两次密码输入不一致");
                                    }else{
                                        if (find_pass_code.getText().toString().trim().length()!=6){
                                            toast("您输入的验证码错误");
                                        }else{
                                            findDecide();
                                            loadPic();
                                        }
                                    }
                                }
                            }
                        }
                    /** * 标题为绑定手机，在这时的操作为绑定到自己用户信息上  */
                    }else if(login_title.getText().toString().equals("为了账户安全，请绑定一个手机号码")){
                        // Bind mode checks only length and code size, without Utils.isMobileNO.
                        if(TextUtils.isEmpty(bind_phone_et.getText().toString())||TextUtils.isEmpty(bind_code_et.getText().toString())){
                        }else{
                            if(bind_phone_et.getText().toString().trim().length()>11||bind_phone_et.getText().toString().trim().length()<11){
                                toast("请输入正确的手机号");
                            }else{
                                if(bind_code_et.getText().toString().trim().length()!=6){
                                    toast("您输入的验证码错误");
                                }else {
                                    bindDecide();
                                    loadPic();
                                }
                            }
                        }
                    }
                    break;
                /** * 微信登录  */
                case R.id.login_weixin:
                    // The flag is cleared before the platform login starts, so a second tap during
                    // authorization is ignored.
                    if(wxCanClick){
                        wxCanClick=false;
                        login(ShareSDK.getPlatform(Wechat.NAME));
                    }
                    break;
                /** * QQ登录  */
                case R.id.login_qq:
                    login(ShareSDK.getPlatform(QQ.NAME));
                    break;
                /** * 微博登录  */
                case R.id.login_weibo:
                    login(ShareSDK.getPlatform(SinaWeibo.NAME));
                    break;
                // The back arrow only shows in password, recovery and bind modes; each branch
                // mirrors the back-key handling in onKeyDown.
                case R.id.login_back:
                    // Password mode returns to phone-code mode, clears every input with cleanMode
                    // and resets both code buttons.
                    if(login_title.getText().toString().equals("密码登录")){
                        bindphone_all.setVisibility(View.GONE);
                        find_pass_all.setVisibility(View.GONE);
                        pass_sure_ll.setVisibility(View.GONE);
                        mobile_sure_ll.setVisibility(View.VISIBLE);
                        login_back.setVisibility(View.GONE);
                        login_pass_tv.setText("密码登录");
                        login_pass_tv.setVisibility(View.VISIBLE);
                        login_title.setText("手机验证登录");
                        login_bt.setText("登录");
                        login_miss_tv.setText("收不到验证码?");
                        login_three.setVisibility(View.VISIBLE);
                        /** 清空填写的信息  */
                        cleanMode();
                        getCode(login_code_bt);
                        getCode(find_pass_bt);
                    }else if(login_title.getText().toString().equals("找回密码")){
                        bindphone_all.setVisibility(View.GONE);
                        find_pass_all.setVisibility(View.GONE);
                        pass_sure_ll.setVisibility(View.VISIBLE);
                        mobile_sure_ll.setVisibility(View.GONE);
                        login_pass_tv.setVisibility(View.VISIBLE);
                        login_pass_tv.setText("手机验证登录");
                        login_title.setText("密码登录");
                        login_back.setVisibility(View.VISIBLE);
                        login_miss_tv.setText("忘记密码?");
                        login_three.setVisibility(View.VISIBLE);
                        login_bt.setText("登录");
                        Utils.close_thread();
                        /** 清空填写的信息  */
                        cleanMode();
                        getCode(login_code_bt);
                        getCode(find_pass_bt);
                    }else if(login_title.getText().toString().equals("为了账户安全，请绑定一个手机号码")){
                        /** 清空填写的信息  */
                        login_phone.setText("");
                        login_code.setText("");
                        find_pass_phone.setText("");
                        find_pass_newpass.setText("");
                        find_pass_again.setText("");
                        find_pass_code.setText("");
                        pass_name.setText("");
                        pass_code.setText("");
                        finishDialog();
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Restyles the submit button on every keystroke in any watched field: grey when any field
        // of the current mode is empty, white with the confirm background when all are filled.
        // Styling only; the click handler still validates everything.
        if(login_title.getText().toString().equals("密码登录")){
            if(pass_name.getText().toString().equals("")||pass_code.getText().toString().equals("")){
                login_bt.setBackgroundResource(R.drawable.login_btn);
                login_bt.setTextColor(Color.parseColor("#B4B4B4"));
            }else {
                login_bt.setBackgroundResource(R.drawable.login_btn_sure);
                login_bt.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else if(login_title.getText().toString().equals("手机验证登录")){
            // Phone-code mode uses the shared helper instead of inline checks.
            changeBtnColor();
        }else if(login_title.getText().toString().equals("找回密码")){
            if(find_pass_phone.getText().toString().equals("")||find_pass_newpass.getText().toString().equals("") ||find_pass_again.getText().toString().equals("")||find_pass_code.getText().toString().equals("")){
                login_bt.setBackgroundResource(R.drawable.login_btn);
                login_bt.setTextColor(Color.parseColor("#B4B4B4"));
            }else{
                login_bt.setBackgroundResource(R.drawable.login_btn_sure);
                login_bt.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }else if(login_title.getText().toString().equals("为了账户安全，请绑定一个手机号码")){
            if(bind_phone_et.getText().toString().equals("")||bind_code_et.getText().toString().equals("")){
                login_bt.setTextColor(Color.parseColor("#B4B4B4"));
                login_bt.setBackgroundResource(R.drawable.login_btn);
            }else {
                login_bt.setBackgroundResource(R.drawable.login_btn_sure);
                login_bt.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

    }
    /**
     * Checks just the phone and code fields, so edits to other panels' fields still call it while
     * in phone mode but only these two fields decide the style.
     */
    private void changeBtnColor(){
        if(login_phone.getText().toString().equals("")||login_code.getText().toString().equals("")){
            login_bt.setTextColor(Color.parseColor("#B4B4B4"));
            login_bt.setBackgroundResource(R.drawable.login_btn);
        }else {
            login_bt.setBackgroundResource(R.drawable.login_btn_sure);
            login_bt.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    //密码登录
    private void passDecide(){
        // Sends the name and password as typed, untrimmed, to the password-login endpoint.
        Map<String,String> codeMap=Utils.createMap(new String[]{"username","password"},new Object[]{pass_name.getText().toString(),pass_code.getText().toString()});
        requestMesseage("user/password_login", codeMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    // Status is compared as a string: "400" shows the server message and stays;
                    // "200" saves the session and leaves; any other status only dismisses mView.
                    if(jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }else if(jsonObject.getString("status").equals("200")){
                        // Hawk is read only after Utils.saveMode, so the analytics sign-in and
                        // push alias get whatever saveMode stored under "userId" and "token".
                        Utils.saveMode(jsonObject);
                        MobclickAgent.onProfileSignIn("pwd", (String) Hawk.get("userId", ""));
                        PushAgent.getInstance(anet.channel.util.Utils.context).addExclusiveAlias(Hawk.get("token", ""), "SINA_WEIBO", Utils.UM_Call);
                        // MainActivity is started before finish(), so the login screen leaves the
                        // back stack once the main screen is open.
                        jump(MainActivity.class,null,null,null);
                        toast(jsonObject.getString("msg"));
                        finish();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch, so it runs even when a missing "status" or "msg" key
                // makes getString throw.
                mView.dismiss();
            }
        });

    }
    //找回密码
    private void findDecide(){
        // The password sent is the confirmation entry, which the click handler has already checked
        // equals the new password.
        Map<String,String> codeMap=Utils.createMap(new String[]{"phone","code","password"},new Object[]{find_pass_phone.getText().toString(),find_pass_code.getText().toString(),find_pass_again.getText().toString()});
        requestMesseage("user/retrieve_password", codeMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    if(jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }else if(jsonObject.getString("status").equals("200")){
                        Utils.saveMode(jsonObject);
                        PushAgent.getInstance(anet.channel.util.Utils.context).addExclusiveAlias(Hawk.get("token", ""), "SINA_WEIBO", Utils.UM_Call);
                        jump(MainActivity.class,null,null,null);
                        toast(jsonObject.getString("msg"));
                        // On success the recovery countdown is stopped before finishing, so no
                        // timer keeps updating a button on a closed screen.
                        Utils.close_thread();
                        finish();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });
    }

    //登录
    private void loginDecide(){
        // Sends the phone-code login request; a "200" reply also records a "code" sign-in with the
        // analytics agent.
        Map<String,String> codeMap=Utils.createMap(new String[]{"phone","code"},new Object[]{login_phone.getText().toString(),login_code.getText().toString()});
        requestMesseage("user/code_login", codeMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    if(jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }else if(jsonObject.getString("status").equals("200")){
                        Utils.saveMode(jsonObject);
                        PushAgent.getInstance(anet.channel.util.Utils.context).addExclusiveAlias(Hawk.get("token", ""), "SINA_WEIBO", Utils.UM_Call);
                        MobclickAgent.onProfileSignIn("code", (String) Hawk.get("userId", ""));
                        jump(MainActivity.class,null,null,null);
                        toast(jsonObject.getString("msg"));
                        Utils.close_thread();
                        finish();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });
    }
    //绑定手机号
    private void bindDecide(){
        // The openid is the "userId" that onComplete stored in Hawk, so binding links the
        // third-party account to the entered phone number.
        Map<String,String> codeMap=Utils.createMap(new String[]{"phone","code","openid"},new Object[]{bind_phone_et.getText().toString(),bind_code_et.getText().toString(),Hawk.get("userId")});
        requestMesseage("user/bind_phone", codeMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    if(jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }else if(jsonObject.getString("status").equals("200")){
                        Utils.saveMode(jsonObject);
                        PushAgent.getInstance(anet.channel.util.Utils.context).addExclusiveAlias(Hawk.get("token", ""), "SINA_WEIBO", Utils.UM_Call);
                        jump(MainActivity.class,null,null,null);
                        toast(jsonObject.getString("msg"));
                        Utils.close_thread();
                        finish();
                    }else if(jsonObject.getString("status").equals("302")){
                        toast(jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                mView.dismiss();

            }
        });
    }

    /**  发起三方登录 */
    @Override
    public void login(Platform platform) {
        // The base class starts the platform authorization first; then this screen stops any
        // countdown, resets all three code buttons and clears the login and recovery inputs.
        super.login(platform);
        Utils.close_thread();
        getCode(login_code_bt);
        getCode(find_pass_bt);
        getCode(bind_code_bt);
        /** 清空填写的信息  */
        login_phone.setText("");
        login_code.setText("");
        find_pass_phone.setText("");
        find_pass_newpass.setText("");
        find_pass_again.setText("");
        find_pass_code.setText("");
        pass_name.setText("");
        pass_code.setText("");
    }
    /**   三方登录回调结果 */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Nothing happens unless the action code i equals 8; other completions only reach the base
        // class.
        super.onComplete(platform, i, hashMap);
        PlatformDb db = platform.getDb();
        //获取用户信息完成
        if (i == 8) {
            String userName = db.getUserName();
            String userIcon = db.getUserIcon();
            String userId = "";
            Log.e("AAA", "userName=" + userName + ",userIcon=" + userIcon + ",userId=" + userId);
            // The id comes from the platform name: QQ and SinaWeibo use PlatformDb.getUserId, and
            // Wechat uses the "unionid" entry of the result map, so if that key is absent the id
            // stays "".
            if (platform.getDb().getPlatformNname().equals("QQ")){
                platforName="qq";
                userId = db.getUserId();
            }else if(platform.getDb().getPlatformNname().equals("Wechat")){
                platforName="wx";
                // The scan checks each entry and skips null keys; if "unionid" appeared twice, the
                // last match would win.
                for (Iterator<Map.Entry<String, Object>> it = hashMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> entry = it.next();
                    if (entry.getKey() != null && entry.getKey().equals("unionid")) {
                        userId = (String) entry.getValue();
                    }
                }

            }else if(platform.getDb().getPlatformNname().equals("SinaWeibo")){
                platforName="sina";
                userId = db.getUserId();
            }
            // Stored before the request so bindDecide can read "userId" later if the server asks
            // for a phone binding.
            Hawk.put("userName",userName);
            Hawk.put("userIcon",userIcon);
            Hawk.put("userId",userId);
            Map<String,String> codeMap=Utils.createMap(new String[]{"openid","uname","avatar","platform"},new Object[]{userId,userName,userIcon,platforName});
            requestMesseage("user/thirdparty_login", codeMap, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try{
                        if(jsonObject.getString("status").equals("400")){
                            toast(jsonObject.getString("msg"));
                        }else if(jsonObject.getString("status").equals("200")){
                            MobclickAgent.onProfileSignIn(platforName, (String) Hawk.get("userId", ""));
                            Utils.saveMode(jsonObject);
                            PushAgent.getInstance(anet.channel.util.Utils.context).addExclusiveAlias(Hawk.get("token", ""), "SINA_WEIBO", Utils.UM_Call);
                            loadPic();
                            jump(MainActivity.class,null,null,null);
                            finish();
                        }else if(jsonObject.getString("status").equals("301")){
                            toast(jsonObject.getString("msg"));
                            login_title.setText("为了账户安全，请绑定一个手机号码");
                            login_bt.setText("绑定");
                            mobile_sure_ll.setVisibility(View.GONE);
                            pass_sure_ll.setVisibility(View.GONE);
                            bindphone_all.setVisibility(View.VISIBLE);
                            find_pass_all.setVisibility(View.GONE);
                            login_back.setVisibility(View.VISIBLE);
                            login_three.setVisibility(View.GONE);
                            login_pass_tv.setVisibility(View.GONE);
                            login_miss_tv.setText("收不到验证码?");
                        }
                        // Runs after any handled status, clearing the platform's cached
                        // authorization so the next attempt authorizes again; if getString throws
                        // it is skipped.
                        platform.removeAccount(true);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        super.onError(platform, i, throwable);
        // Re-enables all third-party buttons after a failed platform login, undoing the guard set
        // by the WeChat click.
        wxCanClick=true;
        qqCanClick=true;
        wbCanClick=true;
    }


    /**  按返回键模拟各个页面正常的返回操作 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Each branch handles only the first ACTION_DOWN of the back key, with repeat count 0, in
        // one specific mode; other keys, repeats and unmatched modes fall through to the base
        // class.
        boolean isLogin = false;
        if (login_title.getText().toString().equals("手机验证登录") && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // In phone-code mode, back asks whether to exit the app instead of closing the screen.
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("确定退出吗？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Exit order: stop the countdown, call Utils.cleanUm, bring
                                    // the home screen forward, then end the process with
                                    // System.exit(0).
                                    Utils.close_thread();//关闭线程
                                    Utils.cleanUm(LoginActivity.this);
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    System.exit(0);
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            }).show();
        } else if(login_title.getText().toString().equals("密码登录") && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
            // In password mode, back returns to phone-code mode, matching the back-arrow branch.
            bindphone_all.setVisibility(View.GONE);
            find_pass_all.setVisibility(View.GONE);
            pass_sure_ll.setVisibility(View.GONE);
            mobile_sure_ll.setVisibility(View.VISIBLE);
            login_back.setVisibility(View.GONE);
            login_pass_tv.setVisibility(View.VISIBLE);
            login_pass_tv.setText("密码登录");
            login_title.setText("手机验证登录");
            login_bt.setText("登录");
            login_miss_tv.setText("收不到验证码?");
            login_three.setVisibility(View.VISIBLE);
            /** 清空填写的信息  */
            cleanMode();
            getCode(login_code_bt);
            getCode(find_pass_bt);
        }else if(login_title.getText().toString().equals("找回密码") && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
            // In recovery mode, back returns to password mode and clears inputs, but unlike the
            // back arrow it doesn't call Utils.close_thread.
            bindphone_all.setVisibility(View.GONE);
            find_pass_all.setVisibility(View.GONE);
            pass_sure_ll.setVisibility(View.VISIBLE);
            mobile_sure_ll.setVisibility(View.GONE);
            login_pass_tv.setVisibility(View.VISIBLE);
            login_pass_tv.setText("手机验证登录");
            login_title.setText("密码登录");
            login_back.setVisibility(View.VISIBLE);
            login_miss_tv.setText("忘记密码?");
            login_three.setVisibility(View.VISIBLE);
            login_bt.setText("登录");
            /** 清空填写的信息  */
            cleanMode();
            getCode(login_code_bt);
            getCode(find_pass_bt);
        }else if(login_title.getText().toString().equals("为了账户安全，请绑定一个手机号码") && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
            /** 清空填写的信息  */
            login_phone.setText("");
            login_code.setText("");
            find_pass_phone.setText("");
            find_pass_newpass.setText("");
            find_pass_again.setText("");
            find_pass_code.setText("");
            pass_name.setText("");
            pass_code.setText("");
            finishDialog();
        } else{
            // Only this branch calls the base implementation; the handled branches return false
            // without calling super.
            isLogin = super.onKeyDown(keyCode, event);
        }
        return isLogin;
    }

    /**
     * 当退出界面时的弹窗
     */
    private TalentDialog finishDialog;

    private void finishDialog() {
        // Builds the exit-confirmation dialog with sureClick as the confirm action, so confirming
        // runs sureClick's mode switch and the dialog shows itself.
        finishDialog = new TalentDialog(LoginActivity.this, sureClick, "温馨提示！",
                "是否要退出第三方登录？", "取消", "确定");
        finishDialog.setDialogListener(new TalentDialog.DialogListener() {
            @Override
            public void setDialogText(TextView dialogTitleTv,
                                      TextView dialogContentTv, TextView dialogCancelTv,
                                      TextView dialogYesTv) {
                // Styles the dialog's own text views when the dialog supplies them; this changes
                // only colour and size.
                dialogTitleTv.setTextColor(Color.RED);
                dialogTitleTv.setTextSize(20);
                dialogContentTv.setTextSize(16);
                dialogCancelTv.setTextSize(18);
                dialogYesTv.setTextSize(18);

            }
        });
    }

    /** 确定退出事件  */
    private int flag=1;
    /**
     * sureClick leaves bind mode for the last login mode chosen by the toggle: flag 1 goes to
     * phone-code mode, 2 to password mode; any other value only stops the countdown and dismisses.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flag==1) {
                bindphone_all.setVisibility(View.GONE);
                find_pass_all.setVisibility(View.GONE);
                pass_sure_ll.setVisibility(View.GONE);
                mobile_sure_ll.setVisibility(View.VISIBLE);
                login_title.setText("手机验证登录");
                login_bt.setText("登录");
                login_back.setVisibility(View.GONE);
                login_three.setVisibility(View.VISIBLE);
                login_pass_tv.setVisibility(View.VISIBLE);
                login_pass_tv.setText("密码登录");
                /** 清空填写的信息  */
                bind_phone_et.setText("");
                bind_code_et.setText("");
            }else if (flag==2) {
                bindphone_all.setVisibility(View.GONE);
                find_pass_all.setVisibility(View.GONE);
                pass_sure_ll.setVisibility(View.VISIBLE);
                mobile_sure_ll.setVisibility(View.GONE);
                login_title.setText("密码登录");
                login_pass_tv.setVisibility(View.VISIBLE);
                login_pass_tv.setText("手机验证登录");
                login_bt.setText("登录");
                login_back.setVisibility(View.VISIBLE);
                login_three.setVisibility(View.VISIBLE);
                login_miss_tv.setText("忘记密码");
                /** 清空填写的信息  */
                bind_phone_et.setText("");
                bind_code_et.setText("");
            }

            // Runs for every flag value, stopping the bind code countdown and closing the dialog
            // through dismiss1.
            Utils.close_thread();
            finishDialog.dismiss1();
        }

    };
    /**  清空录入的信息 */
    public void cleanMode() {
        // Clears all ten inputs, including the bind fields; each setText fires onTextChanged, so
        // the submit button ends up grey for the current mode.
        login_phone.setText("");
        login_code.setText("");
        find_pass_phone.setText("");
        find_pass_newpass.setText("");
        find_pass_again.setText("");
        find_pass_code.setText("");
        pass_name.setText("");
        pass_code.setText("");
        bind_phone_et.setText("");
        bind_code_et.setText("");
    }
    //重置获取验证码按钮
    public void getCode(Button btn) {
        // Restores the label, white text, background and click listener, putting a code button
        // back in its ready state after a countdown.
        btn.setText("获取验证码");
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        btn.setBackgroundResource(R.drawable.login_code);
        btn.setOnClickListener(loginListener);
    }

}
