/*
 * A company search screen that shows hot keywords in a grid while the box is empty, and a paged
 * result list once a keyword is typed or a hot word is tapped. Every list request goes through
 * getData, which sends the shared paramsMap to "company/company_list". Responses whose keyword no
 * longer matches the box are dropped. The rest go either to the fresh-list listener, which
 * replaces mList and switches between the hot, result and no-result panels, or to the load-more
 * listener, which appends to mList. pageNo and paramKeyword carry the paging state between typing,
 * pull-to-refresh and load-more.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.adapter.CommonAdapter;
import com.selvotor.ecircle.adapter.ViewHolder;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.eComMeet.adapters.MyEComAdapter;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetBean;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetHotBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.selvotor.ecircle.utils.recyclerview.views.LoadRefreshRecyclerView;
import com.selvotor.ecircle.utils.recyclerview.views.RefreshRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EComMeetSearchActivity extends BaseFragmentActivity implements LoadRefreshRecyclerView.OnLoadMoreListener, RefreshRecyclerView.OnRefreshListener, CommentRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.ll_hot)
    LinearLayout llHot;
    @Bind(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @Bind(R.id.tv_no_search)
    TextView tvNoSearch;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.gv_hot)
    GridView gvHot;
    @Bind(R.id.recyclerView)
    LoadRefreshRecyclerView mRecyclerView;
    /**
     * Set only by the hot-word response, so grid taps are ignored until that response has arrived.
     */
    private List<EComMeetHotBean.ContentBean> hotList;
    private final int DEFAULT_PAGE = 1;
    /**
     * Current page: reset to DEFAULT_PAGE for each new search or refresh, raised by onLoadMore,
     * and lowered again when a load-more reply is a 400 or fails JSON parsing.
     */
    private int pageNo = 1;
    private final int PageSize = 10;
    /**
     * Null until the first successful fresh-list response. Each fresh response replaces it with a
     * new list, load-more appends to it, and item clicks index into it.
     */
    private List<EComMeetBean.ContentBean> mList;

    private MyEComAdapter myEComAdapter;
    /**
     * Shared by all list requests. The typing and hot-word paths overwrite page and keyword in
     * place, while refresh and load-more clear the map first.
     */
    private Map<String,String> paramsMap = new HashMap<>();
    /**
     * The last keyword that was searched; refresh and load-more reuse it so that paging stays on
     * the same query.
     */
    private String paramKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in it.
        setContentView(R.layout.activity_ecom_meet_search);
        ButterKnife.bind(this);
        initHot();
        initView();
        initData();
    }

    private void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the hot panel and hides results and the no-result text
                // without sending any request.
                if (etSearch.getText().toString().equals("")){
                    ivDelete.setVisibility(View.GONE);
                    llHot.setVisibility(View.VISIBLE);
                    llSearchResult.setVisibility(View.GONE);
                    tvNoSearch.setVisibility(View.GONE);
                }else {
                    ivDelete.setVisibility(View.VISIBLE);
                    // Every keystroke restarts at page 1 and sends a request. Replies for earlier
                    // keystrokes are later discarded by the keyword check in getData.
                    paramKeyword = etSearch.getText().toString();
                    pageNo = DEFAULT_PAGE;
                    paramsMap.put("page", "1");
                    paramsMap.put("keyword", paramKeyword);
                    getData(mListener_list_new);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (hotList != null){
                    paramKeyword = hotList.get(position).getWord();
                    // setText also fires the text watcher above, which starts its own page-one
                    // request for this keyword.
                    etSearch.setText(paramKeyword);
                    pageNo = DEFAULT_PAGE;
                    paramsMap.put("page","1");
                    paramsMap.put("keyword", paramKeyword);
                    getData(mListener_list_new);
                }
            }
        });

        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setRefreshEnable(true);
        // Load-more starts off and is switched on only after a fresh response returns at least ten
        // items.
        mRecyclerView.setLoadEnable(false);
        mRecyclerView.clearBlankImage();
        // mList is still null here; the fresh-list listener later passes a real list through
        // notifyData.
        myEComAdapter = new MyEComAdapter(this, mList, R.layout.item_e_com_meet);
        mRecyclerView.setAdapter(myEComAdapter);
        myEComAdapter.setOnItemClickListener(this);
    }

    private void initHot() {
        String[] keys = {""};
        String[] values = {""};
        Map<String,String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(this, "company/hot_word", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Status "200" parses the whole reply with Gson and fills the grid, and "400"
                    // shows the server's msg. Any other status changes nothing.
                    if (jsonObject.getString("status").equals("200")){
                        Gson gson = new Gson();
                        EComMeetHotBean eComMeethotBean = gson.fromJson(jsonObject.toString(), EComMeetHotBean.class);
                        hotList = eComMeethotBean.getContent();
                        // Each grid cell shows only the item's word in tv_hot.
                        CommonAdapter adapter = new CommonAdapter(EComMeetSearchActivity.this,hotList, R.layout.item_ecommeet_hot) {
                            @Override
                            public void setData(ViewHolder viewHolder, Object item) {
                                viewHolder.setText(R.id.tv_hot, ((EComMeetHotBean.ContentBean)item).getWord());
                            }
                        };
                        gvHot.setAdapter(adapter);
                    }else if (jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {

    }

    // 请求网络 刷新企业列表
    private Response.Listener<JSONObject> mListener_list_new = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean eComMeetBean = gson.fromJson(jsonObject.toString(), EComMeetBean.class);
                    List<EComMeetBean.ContentBean> contentBeans = eComMeetBean.getContent();
                    // A new list every time, so earlier results are discarded. With null or empty
                    // content it stays empty and the no-result text is shown.
                    mList = new ArrayList<>();
                    if (contentBeans != null && contentBeans.size() != 0){
                        mList.addAll(contentBeans);
                        llHot.setVisibility(View.GONE);
                        llSearchResult.setVisibility(View.VISIBLE);
                        tvNoSearch.setVisibility(View.GONE);
                    }else {
                        llHot.setVisibility(View.GONE);
                        llSearchResult.setVisibility(View.GONE);
                        tvNoSearch.setVisibility(View.VISIBLE);
                    }
                    // Ten equals one full page. For example, 10 results enable load-more, while 7
                    // mean there is nothing further to fetch.
                    if (mList.size() >= 10){
                        mRecyclerView.setLoadEnable(true);
                    }else {
                        mRecyclerView.setLoadEnable(false);
                    }
                    // initView has already created the adapter, so the notifyData branch is the
                    // usual one.
                    if (myEComAdapter == null){
                        myEComAdapter = new MyEComAdapter(EComMeetSearchActivity.this, mList, R.layout.item_e_com_meet);
                        mRecyclerView.setAdapter(myEComAdapter);
                        myEComAdapter.setOnItemClickListener(EComMeetSearchActivity.this);
                    }else {
                        myEComAdapter.notifyData(mList);
                    }

                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    llHot.setVisibility(View.GONE);
                    llSearchResult.setVisibility(View.GONE);
                    tvNoSearch.setVisibility(View.VISIBLE);
                    dismiss();
                }
                stopLoadRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // 请求网络 加载
    private Response.Listener<JSONObject> mListener_list_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean eComMeetBean = gson.fromJson(jsonObject.toString(), EComMeetBean.class);
                    List<EComMeetBean.ContentBean> contentBeans = eComMeetBean.getContent();
                    // Appends to the mList built by an earlier fresh response; load-more is only
                    // enabled after such a response.
                    if (contentBeans != null && contentBeans.size() != 0){
                        mList.addAll(contentBeans);
                    }
                    // Decided by this page's size alone. For example, page 2 returning 10 items
                    // keeps load-more on, and 4 items turn it off.
                    if (contentBeans != null && contentBeans.size() >= 10) {
                        mRecyclerView.setLoadEnable(true);
                    } else {
                        mRecyclerView.setLoadEnable(false);
                    }
                    myEComAdapter.notifyDataSetChanged();
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNo -= 1;
                    toast(jsonObject.getString("msg"));
                    dismiss();
                }
                stopLoadRefresh();
            } catch (JSONException e) {
                // Only a JSONException rolls pageNo back; the 400 branch above handles the other
                // rollback case.
                pageNo -= 1;
                e.printStackTrace();
            }
        }
    };

    private void getData(Response.Listener<JSONObject> mListener){
        final Response.Listener<JSONObject> target = mListener;
        // The keyword is captured when the request is sent, so the reply can later be checked
        // against the box.
        final String keyword = paramsMap.get("keyword");
        // A response is only used while its keyword still matches the text in the search box.
        RequestUtils.getInstance().requestMesseage(this, "company/company_list", paramsMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // After unbind, etSearch is null, and a late reply is then ignored.
                if (etSearch == null) {
                    return;
                }
                String current = etSearch.getText().toString();
                // Stale reply. For example, the user typed "ab" and then cleared the box: the "ab"
                // reply arrives with current equal to "". No newer request will stop the loading
                // view and indicators, so they are stopped here and the reply is dropped.
                if (keyword != null && !keyword.equals(current)) {
                    if (current.equals("")) {
                        dismiss();
                        stopLoadRefresh();
                    }
                    return;
                }
                // The reply matches the current text, or had no keyword, so it goes to the
                // listener chosen by the caller.
                target.onResponse(jsonObject);
            }
        });
        RequestUtils.getInstance().setLoadView(mView);
    }

    @OnClick({R.id.llNext, R.id.iv_delete})
    public void onClick(View v) {
        // llNext closes the screen. iv_delete clears the box, which runs the watcher's empty
        // branch and brings back the hot panel.
        switch (v.getId()) {
            case R.id.llNext:
                finish();
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after teardown; getData checks etSearch for null because replies
        // can still arrive afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request is sent and is restored when the response is a
        // 400.
        pageNo += 1;
        // Clearing the map first leaves only page and keyword in the request.
        if (paramsMap != null && paramsMap.size() > 0){
            paramsMap.clear();
        }
        paramsMap.put("page", pageNo + "");
        paramsMap.put("keyword", paramKeyword);

        getData(mListener_list_load);
    }

    @Override
    public void OnRefresh() {
        // A refresh reloads page 1 of the last searched keyword through the fresh-list listener,
        // which replaces the list.
        pageNo = DEFAULT_PAGE;
        if (paramsMap != null && paramsMap.size() > 0){
            paramsMap.clear();
        }
        paramsMap.put("page", pageNo + "");
        paramsMap.put("keyword", paramKeyword);

        getData(mListener_list_new);
    }

    private void stopLoadRefresh() {
        // Both indicators are stopped, because callers do not track whether a refresh or a load
        // was running.
        mRecyclerView.onStopRefresh();
        mRecyclerView.onStopLoad();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position indexes mList, and that item's id is passed to ActDetailActivity under the key
        // "id".
        jump(ActDetailActivity.class, new String[]{"id"}, new String[]{mList.get(position).getId()}, null);
    }
}
