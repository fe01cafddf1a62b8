/*
 * Shows the detail page of one crowdsourcing task whose id arrives in the "DQid" intent extra.
 * onCreate binds the views in initView, then initData posts that id to "work/w_detail" and, on a
 * "200" status, fills the header, status badge, description, picture grid and address from the
 * response, keeping the title, content and share link for sharing. The fields dqbean_item, picList
 * and the share strings stay null until that response has been handled, so the share button and
 * picture clicks depend on it. One onClick switch routes the share area, the external-app button,
 * the hotline text and the map icon.
 */
package com.selvotor.ecircle.home.DqActivity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.ShowbigpicActivity;
import com.selvotor.ecircle.home.DqActivity.adapters.ImageGridViewAdapter;
import com.selvotor.ecircle.home.DqActivity.model.DQInfo_item;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电圈众包任务详情页
 */

public class DQActivity_item extends BaseActivity implements View.OnClickListener {
    private LinearLayout right_image;//分享按钮点击区域
    private CircleImageView task_img;//众包人头像
    private TextView task_titile;//众包人名字/task_titile
    private TextView task_minute;//发布时间/task_minute
    private TextView task_province;//任务地区/task_province
    private TextView task_city;//认证城市/task_city
    private TextView task_content;//任务标题/task_content
    private TextView task_money;//赏金奖励/task_money
    private TextView taskdescribe_content;//任务概述/taskdescribe_content
    private GridView taskdescribe_image;//图片（九）/taskdescribe_image
    private TextView taskdescribe_time;//截稿时间/taskdescribe_time
    private TextView taskdescribe_address;//工作地点/taskdescribe_address
    private ImageView taskdescribe_map;//地图/taskdescribe_map
    private LinearLayout dq_activity_ll;//任务详情内容区域/dq_activity_ll
    private ImageView task_timing;//状态中间图标/task_timing
    private TextView task_text;//状态文字/task_text
    private TextView task_time;//状态时间/task_time
    private Button allclass_btn;
    private TextView dq_phone;
    /**
     * Hotline number shown in dq_phone and handed to TalentDialog when tapped; onClick treats an
     * empty value as unreachable.
     */
    private String phones="0571-55501234";

    private TalentDialog talentDialog;
    /**
     * Holds the launch intent found by checkApkExist as a field so the dialog's click listener can
     * start it later.
     */
    private Intent intent;

    /**
     * Set only after a successful parse; onClick uses non-null here as the sign that share data
     * has loaded.
     */
    private DQInfo_item.ContentBean dqbean_item;
    private DQInfo_item.ContentBean.TTitleBean titleBean;
    private DQInfo_item.ContentBean.DescribeBean describeBean;
    /**
     * Raw picture URLs from describe.pics; the grid's item click reads this list to build
     * full-size URLs.
     */
    private List<String> picList;

    //分享的数据
    private String shareadtitle;
    /**
     * The share strings stay null until a 200 response fills them, except sharepic, which is set
     * to a fixed image address rather than a response field.
     */
    private String shareadcontent;
    private String shareaddress;
    private String sharepic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dq_activity_item);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("任务详情");
        // initView must run first because initData's callback and listeners write into the views
        // it binds.
        initView();
        initData();

    }

    private void initView() {
        right_image = (LinearLayout) findViewById(R.id.right_image);
        task_img = (CircleImageView) findViewById(R.id.task_img);
        task_titile = (TextView) findViewById(R.id.task_titile);
        task_minute = (TextView) findViewById(R.id.task_minute);
        task_city = (TextView) findViewById(R.id.task_city);
        task_content = (TextView) findViewById(R.id.task_content);
        task_money = (TextView) findViewById(R.id.task_money);
        task_province = (TextView) findViewById(R.id.task_province);
        taskdescribe_content = (TextView) findViewById(R.id.taskdescribe_content);
        taskdescribe_image = (GridView) findViewById(R.id.taskdescribe_image);
        taskdescribe_time = (TextView) findViewById(R.id.taskdescribe_time);
        taskdescribe_address = (TextView) findViewById(R.id.taskdescribe_address);
        taskdescribe_map = (ImageView) findViewById(R.id.taskdescribe_map);
        task_timing = (ImageView) findViewById(R.id.task_timing);
        task_text = (TextView) findViewById(R.id.task_text);
        task_time = (TextView) findViewById(R.id.task_time);
        dq_activity_ll = (LinearLayout) findViewById(R.id.dq_activity_ll);
        allclass_btn = (Button) findViewById(R.id.allclass_btn);
        dq_phone = (TextView) findViewById(R.id.dq_phone);
        right_image.setVisibility(View.VISIBLE);
        taskdescribe_map.setOnClickListener(this);
        allclass_btn.setOnClickListener(this);
        dq_phone.setOnClickListener(this);
        right_image.setOnClickListener(this);
        dq_phone.setText("服务热线："+phones);
    }

    private void initData() {
        // Request parameters hold the single key "wid" with the task id; getStringExtra returns
        // null when the caller passed no "DQid".
        Map<String, String> maps = Utils.createMap(new String[]{"wid"}, new Object[]{getIntent().getStringExtra("DQid")});
        loadPic();
        // Only status "200" and "400" are handled; any other status leaves the page as laid out.
        requestMesseage("work/w_detail", maps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("status").equals("200")) {
                        dq_activity_ll.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = response.getJSONObject("content");
                        JSONObject content = jsonObject.getJSONObject("describe");
                        // The picture list is read by hand from the raw JSON before Gson parsing:
                        // a non-empty "pics" value shows the grid and collects each element's
                        // "pic" field, so two entries give a two-item adapter.
                        if (content.getString("pics") != null && !content.getString("pics").equals("")) {
                            taskdescribe_image.setVisibility(View.VISIBLE);
                            picList = new ArrayList<>();
                            JSONArray pics = content.getJSONArray("pics");
                            for (int i = 0; i < pics.length(); i++) {
                                JSONObject picObject = pics.getJSONObject(i);
                                picList.add(picObject.getString("pic"));
                            }
                            ImageGridViewAdapter adapter = new ImageGridViewAdapter(DQActivity_item.this, picList);
                            taskdescribe_image.setAdapter(adapter);
                        } else {
                            taskdescribe_image.setVisibility(View.GONE);
                        }
                        Gson gson = new Gson();
                        // The same response is then parsed whole by Gson into DQInfo_item for all
                        // the remaining fields.
                        DQInfo_item dqInfo_item = gson.fromJson(response.toString(), DQInfo_item.class);
                        titleBean = dqInfo_item.getContent().getT_title();
                        describeBean = dqInfo_item.getContent().getDescribe();
                        mView.dismiss();
                        dqbean_item = dqInfo_item.getContent();
                        //状态设置
                        switch (titleBean.getStatus()) {
                            case "待定中":
                                task_time.setVisibility(View.VISIBLE);
                                task_timing.setBackgroundResource(R.drawable.wait_time);
                                task_text.setText("距截止还有");
                                task_text.setTextColor(Color.parseColor("#ffffffff"));
                                task_time.setText(titleBean.getLast_time().getDay() + "天" + titleBean.getLast_time().getHour() + "小时");
                                task_time.setTextColor(Color.parseColor("#ffffffff"));
                                break;
                            case "进行中":
                                task_time.setVisibility(View.GONE);
                                task_text.setText("进行中");
                                task_timing.setBackgroundResource(R.drawable.wait_center);
                                task_text.setTextColor(Color.parseColor("#ffffffff"));
                                break;
                            case "已完成":
                                task_time.setVisibility(View.GONE);
                                task_text.setText("已完成");
                                task_timing.setBackgroundResource(R.drawable.wait_finish);
                                task_text.setTextColor(Color.parseColor("#808080"));
                                break;
                        }
                        ImageLoader.getInstance().displayImage(titleBean.getHeadimg(), task_img);
                        task_titile.setText(titleBean.getName());
                        task_minute.setText(titleBean.getCreate_time());
                        task_city.setText(titleBean.getAuth_city());
                        task_content.setText(titleBean.getTitle());
                        task_money.setText("¥ " + titleBean.getBudget());
                        shareaddress = titleBean.getShare_url();
                        shareadtitle = titleBean.getTitle();
                        sharepic = "http://www.share.example/logo/images/white.png";
                        task_province.setText("任务地区：" + describeBean.getProvince() + " " + describeBean.getCity());
                        taskdescribe_content.setText(describeBean.getContent());
                        taskdescribe_time.setText(describeBean.getFinish_time());
                        // The full address joins province, city, county and address with no
                        // separator; the map button later passes this exact text to
                        // Utils.navigation.
                        taskdescribe_address.setText(describeBean.getProvince() + describeBean.getCity() + describeBean.getCounty() + describeBean.getAddress());
                        shareadcontent = describeBean.getContent();

                        // Province "不限" hides the map button; a null or any other province shows
                        // it.
                        if(describeBean.getProvince()!=null && describeBean.getProvince().equals("不限")){
                            taskdescribe_map.setVisibility(View.GONE);
                        }else {
                            taskdescribe_map.setVisibility(View.VISIBLE);
                        }

                    } else if (response.getString("status").equals("400")) {
                        toast(response.getString("msg"));
                        dq_activity_ll.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.dismiss();
                    toast("数据加载失败");
                }
            }
        });
        taskdescribe_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each thumbnail URL has "_thumb" removed to get the full image, so
                // ".../a_thumb.jpg" becomes ".../a.jpg"; the list and tapped position go to
                // ShowbigpicActivity.
                List<String> list = new ArrayList<>();
                for(int i=0;i<picList.size();i++){
                    list.add(picList.get(i).replaceAll("_thumb",""));
                }
                Intent intent = new Intent(DQActivity_item.this, ShowbigpicActivity.class);
                // The cast is needed because putExtra has no List overload; the ArrayList built
                // above is Serializable.
                intent.putExtra("showlist", (Serializable) list);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_image:
                // Sharing waits until dqbean_item is set by a successful response; before that the
                // user only gets the slow-network toast.
                if (dqbean_item != null) {
                    Sharing(shareadtitle, shareadcontent, shareaddress, sharepic, this, false);
                } else {
                    toast("网络加载慢，请检查网络");
                }
                break;
            case R.id.allclass_btn:
                checkApkExist();
                break;
            case R.id.dq_phone:
                //拨打服务中心电话
                if(phones !=null && phones.equals("")){
                    toast("暂时无法联系");
                }else {
                  new TalentDialog(DQActivity_item.this,phones);
                }
                break;

            case R.id.taskdescribe_map:
                //地址为空 弹窗   不为空 地图显示
                if(taskdescribe_address.getText().toString() !=null && !taskdescribe_address.getText().toString().equals("")){
                    Utils.navigation(this,taskdescribe_address.getText().toString());
                }else{
                    toast("网络加载慢，请检查网络");
                }
                break;
        }
    }

    //判断APP是否安装方法
    public void checkApkExist() {
        // A non-null launch intent means the package is installed: the dialog built with true
        // starts it on confirm, while the one built with false opens the market details page.
        // startActivity throws when no store handles the market URI; that is caught, and the
        // dialog then stays open because dismiss is skipped. talentDialog is a field so each
        // listener can dismiss its tipsDialog.
        intent = getPackageManager().getLaunchIntentForPackage("com.dp0086.dqzb");
        if (intent != null) {
            talentDialog = new TalentDialog(this, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    talentDialog.tipsDialog.dismiss();
                }
            });
        }else {
            talentDialog = new TalentDialog(this, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse("market://details?id=com.dp0086.dqzb"));
                        startActivity(i);
                        talentDialog.tipsDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
