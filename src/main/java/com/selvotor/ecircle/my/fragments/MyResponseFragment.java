/*
 * Shows the signed-in user's answers in a paged pull-to-refresh list from the "user/my_answers"
 * endpoint, using the question adapter and AskingModel. lazyLoad and onRefresh fetch page 1
 * through mListener_new, which replaces list, and onLoadMore fetches the next page through
 * mListener_load, which appends to it. A "300" status opens the login screen, and a "400" status
 * on the first page shows the empty-state layout. Results from the detail screen update a row
 * through the adapter.
 */
package com.selvotor.ecircle.my.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity;
import com.selvotor.ecircle.my.adapter.MyQuestionAdapter;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.AskingModel;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：我的回答
 */

public class MyResponseFragment extends BaseFragment implements XListView.IXListViewListener {

    private XListView listView_question;
    /**
     * Starts as an empty list rather than null, and is only ever reassigned to a new list, so the
     * adapter and the 400 branch always get a list object.
     */
    private List<AskingModel.ContentBean> list = new ArrayList<AskingModel.ContentBean>();
    private MyQuestionAdapter myQuestionAdapter;
    /**
     * Relative request path passed to RequestUtils together with the page parameter.
     */
    private String path = "user/my_answers";
    /**
     * Last requested page; reset to DEFAULT_PAGE on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    @Bind(R.id.linearLayout_black)
    LinearLayout linearLayoutBlack;
    private final int DEFAULT_PAGE = 1;  //起始页值

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup container,
                             Bundle _savedInstanceState) {
        View view = _inflater.inflate(R.layout.fragment_my_response,
                container, false);
        initView(view);
        initData();
        initListener();
        // Binding comes last, so linearLayoutBlack is null until here and again after
        // onDestroyView clears it.
        ButterKnife.bind(this,view);
        return view;
    }

    private void initListener() {
        listView_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),BaiWenDetailActivity.class);
                // The row id, cast to int, is the index into list and is also returned as the
                // "position" extra. The 1119 request code pairs with the detail branch in
                // onActivityResult.
                intent.putExtra("id",list.get((int) id).getId());
                intent.putExtra("myQuestion","我的回答");
                intent.putExtra("position",String.valueOf(id));
                startActivityForResult(intent,1119);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first page is fetched through mListener_new, exactly like a pull-down refresh.
        loadNewData(String.valueOf(DEFAULT_PAGE), mListener_new);
    }

    private void initData() {
        // Pull gestures stay disabled until mListener_new gets a successful first page.
        listView_question.setPullLoadEnable(false);
        listView_question.setPullRefreshEnable(false);
        listView_question.setXListViewListener(this);
        myQuestionAdapter = new MyQuestionAdapter(getActivity(),this, list);
        listView_question.setAdapter(myQuestionAdapter);

    }

    private void initView(View view) {
        listView_question = (XListView) view.findViewById(R.id.listView_question);

    }

    //下拉刷新数据
    @Override
    public void onRefresh() {
        // 刷新
        page = DEFAULT_PAGE;
        loadNewData(String.valueOf(page), mListener_new);

    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // Incremented before requesting, so from page 1 a pull-up fetches page 2.
        page++;
        loadNewData(String.valueOf(page), mListener_load);

    }

    private void stop() {
        // Stops both indicators because this helper follows both refresh and load-more responses.
        listView_question.stopLoadMore();
        listView_question.stopRefresh();

    }

    private void loadNewData(String page, Response.Listener<JSONObject> mListener) {


        // Builds the single "page" request parameter from arrays matched by index.
        String[] values = new String[]{page};
        String[] keys = new String[]{"page"};

        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(),path, map, mListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears linearLayoutBlack through the generated binder.
        ButterKnife.unbind(this);

    }

    /*ActivityforresultValue*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1116 for request 1115 carries only a row position. A missing or non-numeric extra
        // makes Integer.valueOf throw NumberFormatException.
        if (requestCode == 1115 && resultCode == 1116) {
            if (data != null) {
                String position = data.getStringExtra("position");
                myQuestionAdapter.setNotify(Integer.valueOf(position));
            }
        } else if (requestCode == 1119 && 1120 == resultCode) {  //从详情页返回数据，通知刷新
            if (data != null) {
                String position = data.getStringExtra("position");
                String answer = data.getStringExtra("answer");
                myQuestionAdapter.setNotify(Integer.valueOf(position), Long.valueOf(answer));

            }
        }

    }

    /**
     * 下拉刷新
     */
    private Response.Listener<JSONObject> mListener_new = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Status is read as a string. Statuses other than 200, 300 or 400 change nothing,
                // and a missing key throws JSONException, which is only printed.
                if(jsonObject.getString("status").equals("200")){   //成功获取数据啦

                        Gson gson = new Gson();
                        AskingModel askingModel =  gson.fromJson(jsonObject.toString(), AskingModel.class);
                        // Null-checked because unbinding clears this field when the view is
                        // destroyed.
                        if (linearLayoutBlack != null) {
                            linearLayoutBlack.setVisibility(View.GONE);
                        }
                        listView_question.setVisibility(View.VISIBLE);
                        listView_question.setPullRefreshEnable(true);
                        // Fewer than 6 items means no further pages: 5 items turns pull-up loading
                        // off, while 6 or more turns it on.
                        if(askingModel.getContent().size() < 6){
                            listView_question.setPullLoadEnable(false);
                        }else {
                            listView_question.setPullLoadEnable(true);
                        }
                        // A fresh list replaces the old one and is handed to the adapter by
                        // refreshView.
                        list = new ArrayList<AskingModel.ContentBean>();
                        list.addAll(askingModel.getContent());
                    if(myQuestionAdapter == null){
                        myQuestionAdapter = new MyQuestionAdapter(getActivity(),MyResponseFragment.this,list);
                        listView_question.setAdapter(myQuestionAdapter);
                    }else {

                        myQuestionAdapter.refreshView(list);

                    }
                    // mView is provided by BaseFragment and is dismissed only if set.
                    if (mView != null) {
                        mView.dismiss();
                    }
                    stop();
                }else if(jsonObject.getString("status").equals("300")){  //未登陆，跳到登陆页
                    // Opens the login screen through BaseFragment's startActivity(Class) helper.
                    startActivity(LoginActivity.class);
                }else if(jsonObject.getString("status").equals("400")){   //当前没有回答
                    stop();
                    // Empties the displayed rows before switching to the empty-state layout.
                    if (list != null) {
                        list.clear();
                        myQuestionAdapter.notifyDataSetChanged();
                    }
                    if (mView != null) {
                        mView.dismiss();
                    }
                    if (linearLayoutBlack != null) {
                        linearLayoutBlack.setVisibility(View.VISIBLE);
                    }
                    listView_question.setVisibility(View.GONE);
                }

            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    };

    /**
     * 上拉加载更多
     */

    private Response.Listener<JSONObject> mListener_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if(jsonObject.getString("status").equals("200")){   //成功获取数据啦


                    Gson gson = new Gson();
                    AskingModel askingModel =  gson.fromJson(jsonObject.toString(), AskingModel.class);
                    // Appends in place and just notifies, relying on the adapter holding this same
                    // list object.
                    list.addAll(askingModel.getContent());
                    if(myQuestionAdapter == null){
                        myQuestionAdapter = new MyQuestionAdapter(getActivity(),MyResponseFragment.this,list);
                        listView_question.setAdapter(myQuestionAdapter);
                    }else {
                        myQuestionAdapter.notifyDataSetChanged();
                    }
                    stop();
                }else if(jsonObject.getString("status").equals("300")){  //未登陆，跳到登陆页
                    startActivity(LoginActivity.class);
                }else if(jsonObject.getString("status").equals("400")){   //没有更多回答
                    // Shows the server's msg text and disables pull-up loading so no more pages
                    // are requested; page keeps the number that returned nothing.
                    Toast.makeText(getActivity(), jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    listView_question.setPullLoadEnable(false);
                    stop();
                }

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    };

}
