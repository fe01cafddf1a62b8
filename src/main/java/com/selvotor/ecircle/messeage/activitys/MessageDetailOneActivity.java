/*
 * Shows the messages of one category, chosen by the "categoryid" and "title" extras from the
 * summary list. onCreate sets the layout and status bar color, reads the extras, finds the
 * XListView and calls initData. initData turns off both pull gestures, builds an empty list and
 * its adapter, and requests page 1 of "user/my_messages". mListener_init posts a "message" event,
 * appends the parsed messages and scrolls to the end. The response listeners share list and
 * myMessageDetailAdapter; the adapter sees new items after notifyDataSetChanged.
 */
package com.selvotor.ecircle.messeage.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.messeage.adapters.MyMessageDetailAdapter;
import com.selvotor.ecircle.messeage.beans.MessageDetailBean;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息分类里面的 各个消息分类的详情页
 */
public class MessageDetailOneActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView listView_message;
    private List<MessageDetailBean.ContentBean> list;
    private MyMessageDetailAdapter myMessageDetailAdapter;
    private String categoryid;
    private String title;
    private int page = 1;
    /**
     * The page number sent by the first request from initData.
     */
    private final int DEFAULT_PAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail_one);
        //设置状态栏颜色
        setStatusColor(Color.parseColor("#1da1f2"));
        Intent intent = getIntent();
        // Either extra may be null. title is applied only when non-empty, and categoryid is sent
        // as it is.
        categoryid = intent.getStringExtra("categoryid");
        title = intent.getStringExtra("title");
        initView();
        initData();
    }

    //初始化数据请求
    private void initData() {
        // Both gestures are disabled before any data loads, so the list starts with no pull
        // refresh and no load more.
        listView_message.setPullRefreshEnable(false);
        listView_message.setPullLoadEnable(false);
        listView_message.setXListViewListener(this);
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        // The adapter holds this same list, so listeners append to it and only need to notify.
        list = new ArrayList<>();
        myMessageDetailAdapter = new MyMessageDetailAdapter(this, list);
        listView_message.setAdapter(myMessageDetailAdapter);
        listView_message.setDivider(null);
        // The order must match the keys in getData: categoryid first, then the page.
        String[] values = new String[]{categoryid, String.valueOf(DEFAULT_PAGE)};
        getData(values, mListener_init);
    }

    private void initView() {
        listView_message = (XListView) findViewById(R.id.listView_message);

    }

    //请求数据
    private void getData(String[] values, Response.Listener<JSONObject> mListener) {
        // Keys pair with values by position, so values must hold exactly the category id and then
        // the page.
        String[] keys = new String[]{"categoryid", "page"};
        Map<String, String> map = Utils.createMap(keys, values);
        // requestMesseage comes from BaseActivity, and the listener passed in receives the JSON
        // response.
        requestMesseage("user/my_messages", map, mListener);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    //加载监听器回调
    private Response.Listener<JSONObject> mListener_load = new Response.Listener<JSONObject>() {
        // Parses a page of messages, appends them to list and stops the load-more indicator. A
        // "400" shows the server's message and turns load more off.
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    MessageDetailBean messageDetailBean = gson.fromJson(jsonObject.toString(), MessageDetailBean.class);
                    if (messageDetailBean.getContent().size() < 6) {
                        listView_message.setPullLoadEnable(false);
                    } else {
                        listView_message.setPullLoadEnable(false);
                    }
                    // Items are appended rather than replacing the list, so earlier pages stay in
                    // place.
                    list.addAll(messageDetailBean.getContent());
                    // initData always creates the adapter, so normally only notifyDataSetChanged
                    // runs here.
                    if (myMessageDetailAdapter == null) {
                        myMessageDetailAdapter = new MyMessageDetailAdapter(MessageDetailOneActivity.this, list);
                        listView_message.setAdapter(myMessageDetailAdapter);
                    } else
                        myMessageDetailAdapter.notifyDataSetChanged();
                    stop();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    stop();
                    listView_message.setPullLoadEnable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Ends the XListView's load-more indicator; the response listeners call it once the response
     * is handled.
     */
    private void stop() {
        listView_message.stopLoadMore();
    }

    //请求监听
    private Response.Listener<JSONObject> mListener_init = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // Posted before parsing. Message_F receives this event and reloads the
                    // summary, which updates the unread count.
                    EventBus.getDefault().post(new EventMsg("message"));//发通知 未读消息按钮变化
                    Gson gson = new Gson();
                    MessageDetailBean messageDetailBean = gson.fromJson(jsonObject.toString(), MessageDetailBean.class);
                    if (messageDetailBean.getContent().size() < 6) {
                        listView_message.setPullLoadEnable(false);
                    } else {
                        listView_message.setPullLoadEnable(false);
                    }
                    list.addAll(messageDetailBean.getContent());
                    if (myMessageDetailAdapter == null) {
                        myMessageDetailAdapter = new MyMessageDetailAdapter(MessageDetailOneActivity.this, list);
                        listView_message.setAdapter(myMessageDetailAdapter);
                    } else
                        myMessageDetailAdapter.notifyDataSetChanged();
                    // Moves to the newest appended message at the end of the list.
                    listView_message.setSelection(list.size() - 1);
                    stop();
                } else if (jsonObject.getString("status").equals("400")) {
                    // The server's "msg" text is shown. Load more stays off, so no more pages are
                    // requested from the list.
                    toast(jsonObject.getString("msg"));
                    stop();
                    listView_message.setPullLoadEnable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
