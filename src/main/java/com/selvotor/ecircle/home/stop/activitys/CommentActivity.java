/*
 * Shows the comments for the item given by the com_id extra and lets the user post a new one.
 * onCreate binds the views, sets up a list that supports pull-to-refresh only, and requests the
 * comments. Pull-to-refresh and each successful post send the point/assess request again, and its
 * listener replaces the list contents. A post goes through point/assess_check. On success, that
 * response's comment count is set as the result with code 3000 for the activity that started this
 * one.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.stop.adapters.CommentAdapter;
import com.selvotor.ecircle.home.stop.beans.CommentBean;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.recyclerview.RecyclerItemDecoration;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;
import com.selvotor.ecircle.utils.recyclerview.views.RefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论页面
 */

public class CommentActivity extends BaseActivity implements RefreshRecyclerView.OnRefreshListener {

    @Bind(R.id.recyclerView)
    LoadRefreshRecyclerView mRecyclerView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_send)
    TextView tvSend;
    private List<CommentBean.ContentBean> mList;
    private String com_id;
    private CommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and lower the window pans instead of resizing when the keyboard opens, which
        // keeps the comment input visible.
        if (Build.VERSION.SDK_INT <= 19) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setContentView(R.layout.activity_comment);
        // Binding must follow setContentView and precede initView, because initView uses the bound
        // list view.
        ButterKnife.bind(this);
        setStatusColor(Color.RED);
        initView();
        initData();

    }

    private void initView() {
        // com_id is read here, so initView has to run before initData, which sends it.
        com_id = getIntent().getStringExtra("com_id");
        String com_name = getIntent().getStringExtra("com_name");
        setTitle(com_name);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, this);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getResources().getDrawable(R.drawable.recycler_line)));
        mRecyclerView.setLoadEnable(false);
        mRecyclerView.setRefreshEnable(true);
        mRecyclerView.setOnRefreshListener(this);
        // mList is still null at this point; the first successful response builds it and passes it
        // to the adapter through notifyData.
        commentAdapter = new CommentAdapter(this, mList, R.layout.item_comment);
        mRecyclerView.setAdapter(commentAdapter);
    }

    private void initData() {
        // The values are listed in the same order as the key names in getData: here, one value for
        // "eid".
        Object[] objects = {com_id};
        getData(objects, mListener_data);
        loadPic();
    }

    private Response.Listener<JSONObject> mListener_data = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    CommentBean commentBean = gson.fromJson(jsonObject.toString(), CommentBean.class);
                    // A new list is built for each response, so a refresh replaces the comments
                    // instead of adding to them. Null or empty content leaves the list empty.
                    mList = new ArrayList<>();
                    List<CommentBean.ContentBean> mLists = commentBean.getContent();
                    if (mLists != null && mLists.size() != 0) {
                        mList.addAll(mLists);
                    }
                    if (commentAdapter == null) {
                        commentAdapter = new CommentAdapter(CommentActivity.this, mList, R.layout.item_comment);
                        mRecyclerView.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.notifyData(mList);
                    }
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    dismiss();
                }
                // The refresh indicator stops for any status, including ones other than 200 and
                // 400. It does not stop if getString throws because "status" is missing.
                mRecyclerView.onStopRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                String comment = etComment.getText().toString().trim();
                // Text that is empty or only whitespace after trimming sends nothing.
                if (!TextUtils.isEmpty(comment)) {
                    Object[] objects = {com_id, comment};
                    sendComment(objects, mListener_comment);
                    loadPic();
                }
                break;
        }
    }

    private Response.Listener<JSONObject> mListener_comment = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    JSONObject content = jsonObject.optJSONObject("content");
                    if (content != null) {
                        String commentNum = content.optString("list");
                        Intent intent = new Intent();
                        intent.putExtra("commentNum", commentNum);
                        // optString returns an empty string when "list" is absent, so the caller
                        // then receives an empty commentNum with result code 3000.
                        setResult(3000, intent);
                    }
                    // The input is cleared and the comments are requested again, so the new
                    // comment appears once that response arrives.
                    etComment.setText("");
                    // 更新评论
                    Object[] objects = {com_id};
                    getData(objects, mListener_data);
                    toast(jsonObject.getString("msg"));
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void getData(Object[] objects, Response.Listener<JSONObject> mListener) {
        String[] strings = {"eid"};
        Map<String, String> map = Utils.createMap(strings, objects);
        requestMesseage("point/assess", map, mListener);
    }

    private void sendComment(Object[] objects, Response.Listener<JSONObject> mListener) {
        // The key order matches the order in onClick's array: item id first, then the comment
        // text.
        String[] strings = {"eid", "content"};
        Map<String, String> map = Utils.createMap(strings, objects);
        requestMesseage("point/assess_check", map, mListener);
    }

    @Override
    public void OnRefresh() {
        // A refresh repeats the whole initial load, including the loadPic call.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }
}
