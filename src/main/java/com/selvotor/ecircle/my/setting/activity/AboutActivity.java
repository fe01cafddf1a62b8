/*
 * About screen. onCreate inflates the layout, binds the views, sets the title and status-bar
 * colour, then fills in the data. The data is the app version from Utils.getVerName and a service
 * phone number read from Hawk under "servicephone". Tapping the number opens a TalentDialog with
 * that same stored value.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.orhanobut.hawk.Hawk;

public class AboutActivity extends BaseActivity {


    @Bind(R.id.about_phonenumber)
    TextView aboutPhonenumber;
    @Bind(R.id.version)
    TextView version;
    /**
     * Filled in initData and read again in onClick, so the dialog gets the number that was stored
     * when the screen opened.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_about);
        // Must come after setContentView, because binding looks the views up in the content that
        // was just set.
        ButterKnife.bind(this);
        setTitle("关于电圈子");
        this.setStatusColor(Color.parseColor("#1da1f2"));

        initData();
    }

    private void initData() {
        //版本号
        version.setText("电圈子V" + com.selvotor.ecircle.utils.Utils.getVerName(getApplicationContext()));
        // Hawk.get returns null when no value is stored under the key; the cast keeps that null.
        phone =(String) Hawk.get("servicephone");
        // With no stored number the label keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(phone)){
            aboutPhonenumber.setText(phone);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.about_phonenumber)
    public void onClick(View view) {
        // Only one id is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.about_phonenumber:
                new TalentDialog(AboutActivity.this,phone);
                break;
        }
    }
}
