/*
 * Lets the user pick a province, city and county from a LimitCityDialog, shows the pick, and on
 * save sends the three parts to "user/update_info" through requestMesseage. The dialog's click
 * callback fills the province, city and county fields, which the save handler and the response
 * listener both read later. A 200 reply caches the three parts in Hawk and closes the screen, and
 * a 400 reply toasts the server message. The three fields stay null until the dialog callback has
 * parsed a three-part selection.
 */
package com.selvotor.ecircle.my.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.LimitCityDialog;
import com.orhanobut.hawk.Hawk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseUserCityActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_city;
    private LimitCityDialog cityDialog;
    /**
     * Set together, and only by the dialog callback after a three-part split. A later rejected
     * pick leaves the earlier values in place.
     */
    private String province,city,county;

    /**
     * Relative endpoint path that changeDistrict hands to requestMesseage.
     */
    private String url = "user/update_info";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_city);
        initView();
    }
    private void initView(){
        //地区选择对话框
        cityDialog = new LimitCityDialog(this,onClickListener);
        ((TextView) findViewById(R.id.conversation_title)).setText("地区");
        // The top-bar action area is made visible and relabelled so it serves as the save button.
        findViewById(R.id.llNext).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.next)).setText("保存");
        tv_city = findViewById(R.id.tv_city);


        findViewById(R.id.conversation_back).setOnClickListener(this);
        findViewById(R.id.llNext).setOnClickListener(this);
        findViewById(R.id.ll_choose_city).setOnClickListener(this);
    }
    /**
     * Expects the dialog text to hold three parts joined by "_". If getStrArray returns any other
     * count, or the text is empty, it shows an error toast and leaves the fields as they were.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String txt = cityDialog.getTxt();
            if (!TextUtils.isEmpty(txt)){
                List<String> strArray = ToolUtil.getStrArray(txt, "_");
                if (strArray.size() == 3){
                    province = strArray.get(0);
                    city = strArray.get(1);
                    county = strArray.get(2);
                    //截断后显示省市区
                    String cutProvince = ToolUtil.cutStrEl2(province,10);
                    String cutCity = ToolUtil.cutStrEl2(city,10);
                    String cutCounty = ToolUtil.cutStrEl2(county,10);

                    tv_city.setText(cutProvince + " " + cutCity + " " + cutCounty);

                }else {
                    Toast.makeText(ChooseUserCityActivity.this,"数据有误!",Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(ChooseUserCityActivity.this,"数据有误!",Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed whether or not the parse succeeded.
            cityDialog.dismiss1();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_choose_city://点击选择地区
                if (cityDialog != null) {
                    // Clicks that come before the dialog reports isReady are ignored with no
                    // feedback.
                    if (cityDialog.isReady) {
                        cityDialog.show1();
                    }
                }
                break;
            case R.id.conversation_back:
                finish();
                break;
            case R.id.llNext://保存（地区不能为空）
                // Save goes ahead only when the label is neither blank nor the "点击选择" placeholder.
                // This is the only check made before the fields are sent.
                if (!tv_city.getText().toString().trim().equals("")&&!tv_city.getText().toString().equals("点击选择")) {
                    String[] content = {province, city, county};
                    changeDistrict(content);
                } else {
                    toast("地区不能为空");
                }
                break;
        }
    }
    private void changeDistrict(String[] params) {
        // Keys are paired with params by position, so the array order must stay province, city,
        // county.
        Map<String, String> hashMap = Utils.createMap(new String[]{"province","city","county"},params);
        requestMesseage(url, hashMap, listener_district);
    }
    private Response.Listener<JSONObject> listener_district = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // Statuses other than 200 and 400 are ignored and the screen stays open. A missing
                // "status" key throws and is only logged.
                if (response.getString("status").equals("400")) {
                    Toast.makeText(ChooseUserCityActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (response.getString("status").equals("200")){
                    Toast.makeText(ChooseUserCityActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();
                    // These values are written only after the server confirms, so Hawk holds the
                    // last saved region, not the last picked one.
                    Hawk.put("province",province);
                    Hawk.put("city",city);
                    Hawk.put("county",county);

                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
