/*
 * Shows the settings menu. Three rows open other activities, while the clear-cache row and the
 * exit text first show a HintDialog. Each dialog's confirm listener does the work: clearMemory
 * empties the cache and refreshes the size label, and exitListener posts to user/logout. On status
 * "200", exitListener clears local user state, opens login and exits the application. The
 * cache-size label is filled once on create and again after each clear.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.MyApplication;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.utils.DataCleanManager;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.HintDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    @Bind(R.id.ll_personInfo)
    LinearLayout llPersonInfo;
    @Bind(R.id.ll_revisePassword)
    LinearLayout llRevisePassword;
    @Bind(R.id.ll_clearMemory)
    LinearLayout llClearMemory;
    @Bind(R.id.text_clearMemory)
    TextView textClearMemory;
    @Bind(R.id.ll_aboutE)
    LinearLayout llAboutE;
    @Bind(R.id.exit)
    TextView exit;
    /**
     * Kept in fields so the confirm listeners can reach tipsDialog to dismiss it; each tap creates
     * a new dialog and replaces the field.
     */
    private HintDialog exitDialog;
    private HintDialog clearMemoryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting);
        ButterKnife.bind(this);
        setTitle("设置");
        setStatusColor(Color.parseColor("#1da1f2"));
        // If computing the size throws, the exception is printed and the label keeps its layout
        // text.
        try {
            textClearMemory.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_personInfo, R.id.ll_revisePassword, R.id.ll_clearMemory, R.id.ll_aboutE, R.id.exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personInfo:
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.ll_revisePassword:
                startActivity(RevisePasswordActivity.class);
                break;
            case R.id.ll_clearMemory:
                clearMemoryDialog = new HintDialog(this, "清除缓存", "清除全部缓存？", "清除", true, clearMemory);
                break;
            case R.id.ll_aboutE:
                startActivity(AboutActivity.class);
                break;
            case R.id.exit:
                exitDialog = new HintDialog(this, "退出登录", "确定退出登录？", "确定", true, exitListener);
                break;
        }
    }

    private View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                Map<String, String> codeMap = Utils.createMap(new String[]{""}, new Object[]{""});
                requestMesseage("user/logout", codeMap, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // On "200", local state is cleared before the app exits and this
                            // activity finishes. On "300", it only jumps to login without clearing
                            // anything. Any other status shows the server message.
                            if (jsonObject.getString("status").equals("200")) {
                                Utils.cleanUm(SettingActivity.this);
                                Utils.cleanMode();
                                toast(jsonObject.getString("msg"));
                                jump(LoginActivity.class, null, null, null);
                                MyApplication.getInstance().exit();
                                finish();
                            }else if (jsonObject.getString("status").equals("300")){
                                jump(LoginActivity.class, null, null, null);
                            } else {
                                toast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            // The dialog is dismissed as soon as the request is queued, before any response
            // arrives.
            exitDialog.tipsDialog.dismiss();
        }
    };
    private View.OnClickListener clearMemory = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cache is cleared before it is re-measured, so the label shows the size left
            // afterwards. If measuring throws, the dialog is already dismissed and the label keeps
            // its old value.
            DataCleanManager.clearAllCache(SettingActivity.this);
            try {
                clearMemoryDialog.tipsDialog.dismiss();
                textClearMemory.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the generated unbind, which nulls the bound view fields.
        ButterKnife.unbind(this);
    }
}
