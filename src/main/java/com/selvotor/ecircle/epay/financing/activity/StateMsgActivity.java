/*
 * Shows the status log of one order. The order id comes from the launching intent's "id" extra and
 * is sent to the order-log endpoint. On a 200 reply the JSON is parsed with Gson, and setDatas
 * writes the order code into tvCode and hands the log entries to a StateMsgAdapter; a 400 reply
 * shows the server message instead. The list is display-only.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.financing.adapter.StateMsgAdapter;
import com.selvotor.ecircle.epay.financing.bean.StateMsgBean;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态信息
 */
public class StateMsgActivity extends BaseActivity {

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.lv_state_msg)
    ListView lvStateMsg;
    @Bind(R.id.tv_code)
    TextView tvCode;

    private String url = "honour/order_log";
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_state_msg);
        // Binding must come before initData, which uses lvStateMsg directly and tvCode through
        // setDatas.
        ButterKnife.bind(StateMsgActivity.this);

        initData();

        initListener();

    }

    private void initListener() {
    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("状态信息");

        //接收id
        id = getIntent().getStringExtra("id");
        String[] keys = new String[]{"id"};
        String[] values = new String[] {id};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(url, map, new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")){
                        Gson gson = new Gson();
                        StateMsgBean stateMsgBean = gson.fromJson(jsonObject.toString(), StateMsgBean.class);
                        setDatas(stateMsgBean);
                        // dismiss runs on the 200, 400 and JSON-error paths, so the loading state
                        // ends whichever of these the reply takes.
                        dismiss();
                    }else if (jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismiss();
                }
            }
        });

        loadPic();

        // This runs right after the request is queued, before the reply arrives, so the list is
        // already configured when setDatas attaches an adapter.
        lvStateMsg.setDivider(null);
        // 禁用列表项的点击
        lvStateMsg.setEnabled(false);
    }

    private void setDatas(StateMsgBean stateMsgBean) {
        tvCode.setText("订单编号：" + stateMsgBean.getContent().getCode());
        // The log entries are copied into a new list, and the adapter is given that list.
        List<StateMsgBean.ContentBean.LogBean> mList = new ArrayList<>();
        mList.addAll(stateMsgBean.getContent().getLog());
        lvStateMsg.setAdapter(new StateMsgAdapter(this, mList));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(StateMsgActivity.this);
    }
}
