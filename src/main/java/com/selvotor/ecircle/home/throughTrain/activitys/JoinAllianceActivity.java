/*
 * Shows a company form for joining one of two alliances and submits it; the "type" intent extra
 * decides which alliance. onCreate stores the type before initView runs, because initView uses it
 * to set the title and the label and hint of the business field. Tapping the join button runs
 * joinAlliance. It checks the fields in a fixed order and stops at the first failure with a toast.
 * Otherwise it sends the trimmed values to the "partner/union_application" request, and a "200"
 * status opens AllianceActivity and closes this screen.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.commentActivity.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *加入联盟页面(type 1: EPC联盟, type 2: 供应商联盟)
 */
public class JoinAllianceActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Every field is read trimmed. et_jingying holds qualifications for type 1 and products for
     * type 2, and tv_jingying is its label.
     */
    private EditText et_name,et_code,et_corporation,et_contacts,et_contacts_phone,et_contacts_address,et_jingying;//企业名称 统一社会信用代码 企业法人 联系人 联系电话 联系地址 经营资质或产品
    private TextView tv_jingying,tv_join;//经营产品或资质
    /**
     * Starts as "1", but onCreate overwrites it with the intent extra, so the extra decides which
     * alliance the form is for.
     */
    private String type="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_alliance);
        // Must run before initView, which branches on type to choose the title and the field
        // wording.
        type=getIntent().getStringExtra("type");
        setStatusColor(Color.parseColor("#3baa80"));
        initView();
    }
    private void initView() {
        et_name= (EditText) findViewById(R.id.et_name);
        et_code= (EditText) findViewById(R.id.et_code);
        et_corporation= (EditText) findViewById(R.id.et_corporation);
        et_contacts= (EditText) findViewById(R.id.et_contacts);
        et_contacts_phone= (EditText) findViewById(R.id.et_contacts_phone);
        et_contacts_address= (EditText) findViewById(R.id.et_contacts_address);
        et_jingying= (EditText) findViewById(R.id.et_jingying);
        tv_jingying= (TextView) findViewById(R.id.tv_jingying);
        tv_join= (TextView) findViewById(R.id.tv_join);
        tv_join.setOnClickListener(this);
        // Only "1" and "2" are handled; for any other type the title, label and hint are left as
        // the layout has them.
        if(type.equals("1")){
            setTitle("加入EPC联盟");
            tv_jingying.setText("经营资质");
            et_jingying.setHint("请填写企业的经营资质");
        }else if(type.equals("2")){
            setTitle("加入供应商联盟");
            tv_jingying.setText("经营产品");
            et_jingying.setHint("请填写企业的经营产品");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the join button is registered with this listener, so no other id reaches this
            // switch.
            case R.id.tv_join://加入联盟
                joinAlliance();
                break;
        }
    }

    /**
     * Checks run top to bottom, and each else-if is reached only when all earlier ones pass, so a
     * tap shows at most one toast. For example, an empty name together with an overlong address
     * reports only the name. Lengths are counted on trimmed text in Java chars, so a legal person
     * name of 5 characters fails the 4-character limit.
     */
    private void joinAlliance() {
        if(et_name.getText().toString().trim().equals("")){
            toast("请填写企业名称");
        }else if(et_name.getText().toString().trim().length()>50){
            toast("企业名称不超过50个字");
        }else if(et_code.getText().toString().trim().equals("")){
            toast("请填写统一社会信用代码");
        }else if(et_code.getText().toString().trim().length()>30){
            toast("统一社会信用代码不超过30个字");
        }else if(et_corporation.getText().toString().trim().equals("")){
            toast("请填写法人姓名");
        }else if(et_corporation.getText().toString().trim().length()>4){
            toast("企业法人姓名不超过4个字");
        }else if(et_contacts.getText().toString().trim().equals("")){
            toast("请填写企业联系人姓名");
        }else if(et_contacts.getText().toString().trim().length()>4){
            toast("联系人姓名不超过4个字");
        }else if(et_contacts_phone.getText().toString().trim().equals("")){
            toast("请填写企业联系人电话");
        }else if(et_contacts_address.getText().toString().trim().equals("")){
            toast("请填写企业联系地址");
        }else if(et_contacts_address.getText().toString().trim().length()>50){
            toast("联系地址不超过50个字");
        }else if(et_jingying.getText().toString().trim().equals("")){
            // The wording follows the type. For a type other than 1 or 2 this branch still stops
            // submission but shows no toast.
            if(type.equals("1")){
                toast("请填写企业的经营资质");
            }else if(type.equals("2")){
                toast("请填写企业的经营产品");
            }
        }else if(et_jingying.getText().toString().trim().length()>100){
            if(type.equals("1")){
                toast("经营资质不超过100个字");
            }else if(type.equals("2")){
                toast("经营产品不超过100个字");
            }
        }else{

            Map<String,String> map=new HashMap<>();
            map.put("type",type);
            map.put("company",et_name.getText().toString().trim());
            map.put("license",et_code.getText().toString().trim());
            map.put("corporation",et_corporation.getText().toString().trim());
            map.put("contact",et_contacts.getText().toString().trim());
            map.put("phone",et_contacts_phone.getText().toString().trim());
            map.put("address",et_contacts_address.getText().toString().trim());
            // The business text is sent under "qualification" for type 1 and "product" for type 2;
            // any other type sends neither key.
            if(type.equals("1")){
                map.put("qualification",et_jingying.getText().toString().trim());
            }else if(type.equals("2")){
                map.put("product",et_jingying.getText().toString().trim());
            }
            requestMesseage("partner/union_application", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // On success it opens AllianceActivity, calls exitAllianceActivity on the
                        // application instance, then finishes this form so back does not return to
                        // it.
                        if(jsonObject.getString("status").equals("200")){//申请成功
                            startActivity(AllianceActivity.class);
                            MyApplication.getInstance().exitAllianceActivity();
                            finish();
                        }else if(jsonObject.getString("status").equals("400")){
                            toast("网络异常,请稍后重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
