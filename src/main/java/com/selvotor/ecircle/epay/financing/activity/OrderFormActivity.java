/*
 * Shows a pull-to-refresh list of orders, either ongoing or historical depending on the title
 * passed in the launching intent. onCreate binds the views, then initData picks the state string
 * and sends the first page request through getData. That response lands in mListener, which
 * replaces the list; pull-up goes through onLoadMore and mListener_load, which append to the same
 * mList instead. Both listeners share page, mList, orderFormAdapter and the list view, and both
 * switch pull-up loading off when a response holds fewer than six items. Tapping a row opens
 * OrderFormDetailActivity, and a matching result code from it triggers a fresh page-1 reload.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.financing.adapter.OrderFormAdapter;
import com.selvotor.ecircle.epay.financing.bean.OrderFormBean;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单列表（包括进行中的订单/历史订单）
 */

public class OrderFormActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{

    /**
     * Read from the intent before initData, because the state string, the ActivityCollector
     * handling and the onDestroy cleanup all branch on its exact value.
     */
    private String title;
    private String urlOrdering = "honour/order_list";

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.listView_e_form)
    XListView listViewEForm;
    private LinearLayout empty_icon;
    private final int PAGE_DEFAULT = 1;
    /**
     * Current page number: reset to 1 by onRefresh and incremented before each load-more request,
     * so the first pull-up after a fresh load asks for page 2.
     */
    private int page = 1;
    private OrderFormAdapter orderFormAdapter;
    private List<OrderFormBean.ContentBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form);
        // Binding must come before initData and initListener, since both use listViewEForm
        // straight away.
        ButterKnife.bind(OrderFormActivity.this);

        //接收title
        title = getIntent().getStringExtra("title");
        initData();

        initListener();

    }


    private void initListener() {

        // empty_icon is not bound through the annotations, so it is looked up here; the 400 branch
        // of mListener relies on it being set.
        empty_icon = (LinearLayout) findViewById(R.id.empty_icon);
        //上下拉刷新
        listViewEForm.setPullLoadEnable(false);
        listViewEForm.setPullRefreshEnable(true);
        listViewEForm.setXListViewListener(this);
        //item点击监听
        listViewEForm.setOnItemClickListener(this);
    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle(title);
        // If title is empty or matches neither known title, values stays a two-element array of
        // nulls and the request is still sent with it.
        String[] values = new String[2];
        //根据title不同，添加values
        if (!(TextUtils.isEmpty(title))){
            if (title.equals("进行中订单")){
                //保留此页面并销毁其其它旧页面
                ActivityCollector.finishAll();
                // The first request uses PAGE_DEFAULT, so the page requested and the page field
                // both start at 1.
                values = new String[]{String.valueOf(PAGE_DEFAULT), "ongoing"};
            }else if (title.equals("历史订单")){
                //添加此页面到ActivityCollector
                ActivityCollector.addActivity(OrderFormActivity.this);
                values = new String[]{String.valueOf(PAGE_DEFAULT), "history"};
            }
        }

        //请求数据
        getData(values, mListener);
        //加载图片
        loadPic();

        //适配器
        mList = new ArrayList<>();
        // The adapter starts on an empty list; mListener later hands it the loaded data through
        // setDatas.
        orderFormAdapter = new OrderFormAdapter(this, mList);
        listViewEForm.setAdapter(orderFormAdapter);

    }

    /**
     * 获取数据
     */
    private void getData(String[] values, Response .Listener<JSONObject> mListener) {
        String[] keys = new String[] {"page", "state"};
        // Keys and values are paired by position, so values must hold the page number first and
        // the state second.
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(urlOrdering, map, mListener);
    }

    private Response .Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")){
                    Gson gson = new Gson();
                    OrderFormBean orderFormBean = gson.fromJson(jsonObject.toString(), OrderFormBean.class);
                    int contentSize = orderFormBean.getContent().size();
                    // Fewer than six items is treated as the last page: for example, 4 items
                    // disables pull-up, while 6 or more enables it.
                    if (contentSize < 6){
                        listViewEForm.setPullLoadEnable(false);
                    }else{
                        listViewEForm.setPullLoadEnable(true);
                    }
                    // A fresh list replaces the old one, so a refresh drops any pages appended
                    // earlier by load-more.
                    mList = new ArrayList<>();
                    mList.addAll(orderFormBean.getContent());
                    if (orderFormAdapter == null){
                        orderFormAdapter = new OrderFormAdapter(OrderFormActivity.this, mList);
                        listViewEForm.setAdapter(orderFormAdapter);
                    }else{
                        orderFormAdapter.setDatas(mList);
                    }
                    // Both indicators are stopped because this listener serves the first load as
                    // well as a pull-down refresh.
                    stop();
                    dismiss();
                }else if (jsonObject.getString("status").equals("400")){
                    toast(jsonObject.getString("msg"));
                    // A 400 reply hides the list and shows the empty-state view found in
                    // initListener.
                    listViewEForm.setVisibility(View.GONE);
                    empty_icon.setVisibility(View.VISIBLE);
                    stop();
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 停止刷新或加载
     */
    private void stop() {
        // Both are stopped because the same listeners finish either a refresh or a load-more, and
        // this method does not know which one is running.
        listViewEForm.stopRefresh();
        listViewEForm.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(OrderFormActivity.this);
        //若为“历史订单”，则从ActivityCollector中移除本页面
        if (!TextUtils.isEmpty(title)){
            // Matches the addActivity call in initData, which also applies only to the history
            // title.
            if (title.equals("历史订单")){
                ActivityCollector.removeActivity(OrderFormActivity.this);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting page makes later load-more requests count on again from the first page.
        page = 1;
        String[] values = new String[2];
        //根据title不同，添加values
        if (!(TextUtils.isEmpty(title))){
            if (title.equals("进行中订单")){
                values = new String[]{String.valueOf(page), "ongoing"};
            }else if (title.equals("历史订单")){
                values = new String[]{String.valueOf(page), "history"};
            }
        }
        getData(values, mListener);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request is built: after a refresh, the first pull-up requests
        // page 2.
        page ++;
        String[] values = new String[2];
        //根据title不同，添加values
        if (!(TextUtils.isEmpty(title))){
            if (title.equals("进行中订单")){
                values = new String[]{String.valueOf(page), "ongoing"};
            }else if (title.equals("历史订单")){
                values = new String[]{String.valueOf(page), "history"};
            }
        }
        // Uses mListener_load so that the response appends rows instead of replacing them.
        getData(values, mListener_load);
    }

    private Response .Listener<JSONObject> mListener_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")){
                    Gson gson = new Gson();
                    OrderFormBean orderFormBean = gson.fromJson(jsonObject.toString(), OrderFormBean.class);
                    int contentSize = orderFormBean.getContent().size();
                    if (contentSize < 6){
                        listViewEForm.setPullLoadEnable(false);
                    }else{
                        listViewEForm.setPullLoadEnable(true);
                    }
                    // Appends to the mList set by the last full load, then asks the adapter to
                    // redraw.
                    mList.addAll(orderFormBean.getContent());
                    if (orderFormAdapter == null){
                        orderFormAdapter = new OrderFormAdapter(OrderFormActivity.this, mList);
                        listViewEForm.setAdapter(orderFormAdapter);
                    }else{
                        orderFormAdapter.notifyDataSetChanged();
                    }
                    stop();
                }else if (jsonObject.getString("status").equals("400")){
                    toast(jsonObject.getString("msg"));
                    // A 400 on load-more only turns pull-up off; the rows already shown stay in
                    // place.
                    listViewEForm.setPullLoadEnable(false);
                    stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * item点击监听 跳转至详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Class<OrderFormDetailActivity> c = OrderFormDetailActivity.class;
        // The row id passed in by the list view is used as the index into mList.
        String orderID = mList.get((int) id).getId();
        // 1113 is the request code that onActivityResult checks for.
        jump(c, new String[]{"id"}, new String[]{orderID}, 1113);
    }

    /**
     * 跳转回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1114 returned under request 1113 reloads the list from page 1 through
        // onRefresh.
        if (requestCode == 1113 && resultCode == 1114){
            onRefresh();
        }
    }


}
