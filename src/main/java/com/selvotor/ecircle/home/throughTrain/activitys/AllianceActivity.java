/*
 * Shows the user's alliance entries for two types, "1" and "2", which the code's comments call EPC
 * and GYS. Each type has a detail panel, a join panel and an apply button. onCreate registers the
 * activity with the application, wires the views, and then requests "partner/get_union". On status
 * "200" the reply is parsed with Gson, and the entry list decides which panels become visible.
 * setEPCData and setGYSdata copy one entry's fields into the matching group of text views. Panels
 * are only ever made visible here, never hidden, so their starting state comes from the layout.
 * Tapping an apply button opens JoinAllianceActivity with the chosen type.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.commentActivity.MyApplication;
import com.selvotor.ecircle.home.throughTrain.beans.AllianceBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllianceActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout ll_apply_gys;
    private LinearLayout ll_apply_epc;
    private LinearLayout ll_gys_detail;
    private LinearLayout ll_epc_detail;
    private LinearLayout ll_join_gys;
    private LinearLayout ll_join_epc;
    private TextView tv_name;
    private TextView tv_code;
    private TextView tv_corporation;
    private TextView tv_contacts;
    private TextView tv_contacts_phone;
    private TextView tv_contacts_address;
    private TextView tv_jingying_detail;
    /**
     * The text views ending in "1" show the type "1" entry through setEPCData; the unsuffixed ones
     * show the type "2" entry through setGYSdata.
     */
    private TextView tv_name1;
    private TextView tv_code1;
    private TextView tv_corporation1;
    private TextView tv_contacts1;
    private TextView tv_contacts_phone1;
    private TextView tv_contacts_address1;
    private TextView tv_jingying_detail1;
    private TextView tv_gys_status;
    private TextView tv_epc_status;

    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance);
        MyApplication.getInstance().addAllianceActivity(this);
        setTitle("联盟直通车");
        setStatusColor(Color.parseColor("#3baa80"));
        initView();
        // initData must follow initView, because the response handler writes into the view fields
        // that initView fills.
        initData();
    }

    private void initView() {
        ll_apply_epc = (LinearLayout) findViewById(R.id.ll_apply_epc);
        ll_apply_epc.setOnClickListener(this);
        ll_apply_gys = (LinearLayout) findViewById(R.id.ll_apply_gys);
        ll_apply_gys.setOnClickListener(this);
        ll_gys_detail = (LinearLayout) findViewById(R.id.ll_gys_detail);
        ll_epc_detail = (LinearLayout) findViewById(R.id.ll_epc_detail);
        ll_join_gys = (LinearLayout) findViewById(R.id.ll_join_gys);
        ll_join_epc = (LinearLayout) findViewById(R.id.ll_join_epc);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_corporation = (TextView) findViewById(R.id.tv_corporation);
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        tv_contacts_phone = (TextView) findViewById(R.id.tv_contacts_phone);
        tv_contacts_address = (TextView) findViewById(R.id.tv_contacts_address);
        tv_jingying_detail = (TextView) findViewById(R.id.tv_jingying_detail);
        tv_name1 = (TextView) findViewById(R.id.tv_name1);
        tv_code1 = (TextView) findViewById(R.id.tv_code1);
        tv_corporation1 = (TextView) findViewById(R.id.tv_corporation1);
        tv_contacts1 = (TextView) findViewById(R.id.tv_contacts1);
        tv_contacts_phone1 = (TextView) findViewById(R.id.tv_contacts_phone1);
        tv_contacts_address1 = (TextView) findViewById(R.id.tv_contacts_address1);
        tv_jingying_detail1 = (TextView) findViewById(R.id.tv_jingying_detail1);
        tv_gys_status = (TextView) findViewById(R.id.tv_gys_status);
        tv_epc_status = (TextView) findViewById(R.id.tv_epc_status);
    }

    private void initData() {
        // The map stays empty, so the request carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        requestMesseage("partner/get_union", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A missing "status" key throws JSONException, which is caught below and
                    // leaves every panel unchanged. Any status other than "200" or "400" is
                    // ignored.
                    String status = jsonObject.getString("status");
                    if (status.equals("200")){
                        Gson gson = new Gson();
                        // The whole reply, status included, is parsed again from its string form
                        // into AllianceBean.
                        AllianceBean allianceBean = gson.fromJson(jsonObject.toString(), AllianceBean.class);
                        List<AllianceBean.ContentBean> list = allianceBean.getContent();
                        // An empty list leaves all panels as the layout set them, and more than
                        // two entries are ignored. With one entry, that type's detail shows with
                        // the join button for the other type; status "4" shows that type's join
                        // button instead of its detail. A type other than "1" or "2" shows
                        // nothing.
                        if (list.size() != 0){
                            if (list.size() == 1){ //只有一种
                                if (list.get(0).getType().equals("1")){ //EPC
                                    if (list.get(0).getStatus().equals("4")){
                                        ll_join_epc.setVisibility(View.VISIBLE);
                                    }else {
                                        ll_epc_detail.setVisibility(View.VISIBLE);
                                    }
                                    ll_join_gys.setVisibility(View.VISIBLE);
                                    // The entry's text is filled even when status "4" hides the
                                    // detail panel, so the views still hold data.
                                    setEPCData(list.get(0));
                                }else if (list.get(0).getType().equals("2")){
                                    if (list.get(0).getStatus().equals("4")){
                                        ll_join_gys.setVisibility(View.VISIBLE);
                                    }else {
                                        ll_gys_detail.setVisibility(View.VISIBLE);
                                    }
                                    ll_join_epc.setVisibility(View.VISIBLE);
                                    setGYSdata(list.get(0));
                                }
                            }else if (list.size() == 2){ //两种都有
                                setGysAndEPCData(list);
                            }
                        }
                    }else if (status.equals("400")){
                        toast("网络异常,请稍后重试");
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies a type "1" entry into the "1"-suffixed views, with the qualification going into the
     * business detail view. Status "3" shows "You have joined"; every other status, including "4",
     * shows "You have applied to join".
     */
    private void setEPCData(AllianceBean.ContentBean contentBean){
        tv_name1.setText(contentBean.getCompany());
        tv_code1.setText(contentBean.getLicense());
        tv_corporation1.setText(contentBean.getCorporation());
        tv_contacts1.setText(contentBean.getContact());
        tv_contacts_phone1.setText(contentBean.getPhone());
        tv_contacts_address1.setText(contentBean.getAddress());
        tv_jingying_detail1.setText(contentBean.getQualification());
        if (contentBean.getStatus().equals("3")){
            tv_epc_status.setText("您已加入");
        }else {
            tv_epc_status.setText("您已申请加入");
        }
    }

    /**
     * Same as setEPCData but for the unsuffixed views, except that the business detail view shows
     * the product field instead of the qualification.
     */
    private void setGYSdata(AllianceBean.ContentBean contentBean){
        tv_name.setText(contentBean.getCompany());
        tv_code.setText(contentBean.getLicense());
        tv_corporation.setText(contentBean.getCorporation());
        tv_contacts.setText(contentBean.getContact());
        tv_contacts_phone.setText(contentBean.getPhone());
        tv_contacts_address.setText(contentBean.getAddress());
        tv_jingying_detail.setText(contentBean.getProduct());
        if (contentBean.getStatus().equals("3")){
            tv_gys_status.setText("您已加入");
        }else {
            tv_gys_status.setText("您已申请加入");
        }
    }

    /**
     * Expects one entry of each type. Any first entry whose type is not "1" is treated as type
     * "2", and the second entry as type "1". Both entries are always copied into their text views,
     * whichever panels end up visible.
     */
    private void setGysAndEPCData(List<AllianceBean.ContentBean> list) {
        // Example: [type "1" status "4", type "2" status "3"] shows the GYS detail and the EPC
        // join panel. The second entry's status is only checked when the first is not "4".
        if (list.get(0).getType().equals("1")){ //第一个是EPC，第二个是GYS
            if (list.get(0).getStatus().equals("4")){//EPC拒绝加入
                ll_gys_detail.setVisibility(View.VISIBLE);
                ll_join_epc.setVisibility(View.VISIBLE);
            }else {
                if (list.get(1).getStatus().equals("4")){//gys拒绝加入
                    ll_epc_detail.setVisibility(View.VISIBLE);
                    ll_join_gys.setVisibility(View.VISIBLE);
                }else {
                    ll_epc_detail.setVisibility(View.VISIBLE);
                    ll_gys_detail.setVisibility(View.VISIBLE);
                }
            }
            setEPCData(list.get(0));
            setGYSdata(list.get(1));
        }else { //第二个是EPC，第一个是GYS
            if (list.get(0).getStatus().equals("4")){//gys拒绝加入
                ll_epc_detail.setVisibility(View.VISIBLE);
                ll_join_gys.setVisibility(View.VISIBLE);
            }else {
                if (list.get(1).getStatus().equals("4")){//EPC拒绝加入
                    ll_gys_detail.setVisibility(View.VISIBLE);
                    ll_join_epc.setVisibility(View.VISIBLE);
                }else {
                    ll_epc_detail.setVisibility(View.VISIBLE);
                    ll_gys_detail.setVisibility(View.VISIBLE);
                }
            }
            setGYSdata(list.get(0));
            setEPCData(list.get(1));
        }
    }

    /**
     * Both apply buttons lead to the same screen and differ only in the type passed: "1" for EPC
     * and "2" for GYS.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_apply_epc:
                applyJionAlliance("1");
                break;
            case R.id.ll_apply_gys:
                applyJionAlliance("2");
                break;
        }
    }

    /**
     * Opens JoinAllianceActivity with the key "type" paired with the given value. Both arrays must
     * stay the same length, since keys and values are matched by position.
     */
    private void applyJionAlliance(String type) {
        jump(JoinAllianceActivity.class, new String[]{"type"}, new String[]{type}, null);
    }
}
