/*
 * Decides at startup where to send the user. A non-empty stored "uid" shows an image and sends a
 * silent token login request, while an empty or absent one goes straight to the login screen. In
 * the reply, status "400" leads to login, and "200" saves the returned user data and then opens
 * the main screen. Each navigation is followed by finish(), so this activity closes after routing.
 */
package com.selvotor.ecircle;

import android.os.Bundle;

import com.android.volley.Response;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check must come first so that equals is never called on a null value.
        if (Hawk.get("uid") != null) {
            if (!Hawk.get("uid").equals("")) {//静默登录
                Map<String, String> codeMap = Utils.createMap(new String[]{""}, new Object[]{""});
                loadPic();//显示图片
                requestMesseage("user/token_login", codeMap, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Only "400" and "200" cause a navigation; any other status leaves
                            // this screen open.
                            if (jsonObject.getString("status").equals("400")) {
                                //跳转到登录页面
                                jump(LoginActivity.class, null, null, null);
                                finish();
                            } else if (jsonObject.getString("status").equals("200")) {
                                //保存用户信息
                                Utils.saveMode(jsonObject);
                                //跳转到主页面
                                jump(MainActivity.class, null, null, null);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            jump(LoginActivity.class, null, null, null);
                            finish();
                        }
                        // This runs after every outcome, including the exception path.
                        mView.dismiss();
                    }
                });
            } else {//跳转到登录页面
                jump(LoginActivity.class, null, null, null);
                finish();
            }
        } else {//不曾登录过
            //跳转到登录页面
            jump(LoginActivity.class, null, null, null);
            finish();
        }

    }
}
