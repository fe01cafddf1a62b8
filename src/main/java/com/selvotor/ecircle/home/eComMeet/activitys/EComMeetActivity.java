/*
 * Shows a paged list of entries with three dropdown filters. onCreate asks the server for the
 * filter choices, and the reply fills each PopupButton; picking a choice stores its code and calls
 * connectUrl, which restarts at page one. Every list request goes through getData with the shared
 * paramsMap, which each caller clears and rebuilds first. A first-page reply replaces mList, while
 * a load-more reply appends to it. filterGeneration lets a late load-more reply be discarded once
 * a filter has changed since it was sent.
 */
package com.selvotor.ecircle.home.eComMeet.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.eComMeet.adapters.MyEComAdapter;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetBean;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetBtnBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.popupbutton.PopupAdapter;
import com.selvotor.ecircle.utils.popupbutton.PopupButton;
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

/*******电商会*******/
public class EComMeetActivity extends BaseFragmentActivity implements CommentRecyclerAdapter.OnItemClickListener, LoadRefreshRecyclerView.OnLoadMoreListener, RefreshRecyclerView.OnRefreshListener {

    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.btn1)
    PopupButton btn1;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.btn3)
    PopupButton btn3;
    @Bind(R.id.btn2)
    PopupButton btn2;
    @Bind(R.id.recyclerView)
    LoadRefreshRecyclerView mRecyclerView;
    @Bind(R.id.tv_no_search)
    TextView tvNoSearch;


    /**
     * Used only to inflate the three popup views built from the filter reply.
     */
    private LayoutInflater inflater;
    /**
     * Display names for the three dropdowns, filled in server order from the filter reply; this
     * class appends to them and does not clear them.
     */
    private List<String> status_list = new ArrayList<>();
    private List<String> type_list = new ArrayList<>();
    private List<String> province_list = new ArrayList<>();
    /**
     * Rows currently shown: a first-page reply swaps in a new list, a load-more reply appends to
     * it, and onItemClick indexes into it by row position.
     */
    private List<EComMeetBean.ContentBean> mList;
    private MyEComAdapter myEComAdapter;
    private final int DEFAULT_PAGE = 1;
    /**
     * The page last requested: connectUrl and OnRefresh set it back to DEFAULT_PAGE and onLoadMore
     * adds one, giving 1, then 2, then 3 as the user scrolls.
     */
    private int pageNo = DEFAULT_PAGE;
    /**
     * A reply with at least this many rows turns load-more on; fewer, for example 7, is taken as
     * the last page and turns it off.
     */
    private final int PageSize = 10;
    /**
     * Shared request body for every list call; callers clear it and put page plus any non-empty
     * filter codes before getData sends it.
     */
    private Map<String, String> paramsMap = new HashMap<>();
    /**
     * Server codes of the chosen filters; an empty or null code is left out of the request, so
     * that field goes unfiltered.
     */
    private String statusParam = "";
    private String typeParam = "";
    private String provinceidParam = "";
    /**
     * Advanced on every filter change, so a load-more page requested before it can be told apart.
     */
    private int filterGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecom_meet);
        // Binding must come before initButton and initView, which use the bound buttons and
        // recycler view; the filter request and the first-page request both leave here, and their
        // replies may return in either order.
        ButterKnife.bind(this);
        this.setStatusColor(Color.parseColor("#1da1f2"));
        inflater = LayoutInflater.from(this);
        initButton();
        initView();
        initData();

    }

    private void initButton() {
        String[] keys={""};
        String[] values = {""};
        Map<String, String> map = Utils.createMap(keys, values);
        // The reply arrives in mListener_btn, which builds the three dropdowns; until then the
        // buttons have no popup.
        RequestUtils.getInstance().requestMesseage(this, "company/filter_condition", map, mListener_btn);
        RequestUtils.getInstance().setLoadView(mView);
    }

    /**
     * 请求过滤条件的接口
     */
    private Response.Listener<JSONObject> mListener_btn = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Only status 200 builds the menus; 400 shows the server message, and any other
                // status leaves the buttons as they are.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBtnBean eComMeetbtnBean = gson.fromJson(jsonObject.toString(), EComMeetBtnBean.class);
                    final List<EComMeetBtnBean.ContentBean.StatusBean> statusList = eComMeetbtnBean.getContent().getStatus();
                    final List<EComMeetBtnBean.ContentBean.TypeBean> typeBeanList = eComMeetbtnBean.getContent().getType();
                    final List<EComMeetBtnBean.ContentBean.ProvinceBean> procinceList = eComMeetbtnBean.getContent().getProvince();
                    View Typeview = inflater.inflate(R.layout.popup, null);
                    ListView Typelv = (ListView) Typeview.findViewById(R.id.lv);
                    // Each of the three blocks below follows one pattern: copy the names into a
                    // list, show the first name on the button, highlight row 0, and on a tap
                    // highlight that row, store its code, reload from page one and close the
                    // popup.
                    for (int i = 0; i < statusList.size(); i++) {
                        status_list.add(statusList.get(i).getStatus_name());
                    }
                    // get(0) assumes at least one entry; on an empty list it throws, the catch at
                    // the bottom logs it, and this button and the later ones get no popup.
                    btn1.setText(statusList.get(0).getStatus_name());
                    final PopupAdapter tyadapter = new PopupAdapter(EComMeetActivity.this, R.layout.popup_item, status_list, R.drawable.normal, R.drawable.press, 2);//状态
                    Typelv.setAdapter(tyadapter);
                    tyadapter.setPressPostion(0);
                    Typelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// Typelv 的监听事件，如果点击了显示当前的点击项内容
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tyadapter.setPressPostion(position);
                            tyadapter.notifyDataSetChanged();
                            btn1.setText(statusList.get(position).getStatus_name());
                            // The code, not the shown name, is what connectUrl sends under the key
                            // status.
                            statusParam = statusList.get(position).getStatus();
                            connectUrl();
                            btn1.hidePopup();
                        }
                    });

                    btn1.setPopupView(Typeview);

                    View Timeview = inflater.inflate(R.layout.popup, null);
                    ListView Timelv = (ListView) Timeview.findViewById(R.id.lv);
                    for (int i = 0; i < typeBeanList.size(); i++) {
                        type_list.add(typeBeanList.get(i).getType_name());
                    }
                    btn2.setText(typeBeanList.get(0).getType_name());
                    final PopupAdapter timeadapter = new PopupAdapter(EComMeetActivity.this, R.layout.popup_item, type_list, R.drawable.normal, R.drawable.press, 2);//类型
                    Timelv.setAdapter(timeadapter);
                    timeadapter.setPressPostion(0);
                    Timelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// Timelv 的监听事件，如果点击了显示当前的点击项内容
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            timeadapter.setPressPostion(position);
                            timeadapter.notifyDataSetChanged();
                            btn2.setText(typeBeanList.get(position).getType_name());
                            typeParam = typeBeanList.get(position).getType();
                            connectUrl();
                            btn2.hidePopup();
                        }
                    });

                    btn2.setPopupView(Timeview);

                    View Statusview = inflater.inflate(R.layout.popup, null);
                    ListView Statuslv = (ListView) Statusview.findViewById(R.id.lv);
                    for (int i = 0; i < procinceList.size(); i++) {
                        province_list.add(procinceList.get(i).getProvince());
                    }
                    btn3.setText(procinceList.get(0).getProvince());
                    final PopupAdapter statusadapter = new PopupAdapter(EComMeetActivity.this, R.layout.popup_item, province_list, R.drawable.normal, R.drawable.press, 2);//省份
                    Statuslv.setAdapter(statusadapter);
                    statusadapter.setPressPostion(0);
                    Statuslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {// Statuslv 的监听事件，如果点击了显示当前的点击项内容
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            statusadapter.setPressPostion(position);
                            statusadapter.notifyDataSetChanged();
                            btn3.setText(procinceList.get(position).getProvince());
                            // For provinces the request key is provinceid, filled from
                            // getProvinceid rather than from the shown province name.
                            provinceidParam = procinceList.get(position).getProvinceid();
                            connectUrl();
                            btn3.hidePopup();
                        }
                    });

                    btn3.setPopupView(Statusview);
                } else if(jsonObject.getString("status").equals("400")){
                    toast(jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 筛选条件，重新请求数据接口
     */
    private void connectUrl() {
        // A filter change always restarts at page one, and bumping filterGeneration makes any
        // load-more reply still in flight be ignored when it arrives.
        pageNo = DEFAULT_PAGE;
        filterGeneration++;
        // The body is rebuilt from scratch: with only a status code chosen it holds page=1 and
        // status, and no keys for type or provinceid.
        if (paramsMap != null && paramsMap.size() > 0) {
            paramsMap.clear();//重新请求数据,清空一下上次记录
        }
        paramsMap.put("page", "" + pageNo);
        if (statusParam != null && !statusParam.equals("")) {//状态
            paramsMap.put("status", statusParam);
        }
        if (typeParam != null && !typeParam.equals("")) {//类型
            paramsMap.put("type", typeParam);
        }
        if (provinceidParam != null && !provinceidParam.equals("")) {//省份
            paramsMap.put("provinceid", provinceidParam);
        }
        // mListener_list_new replaces the whole list rather than appending to it.
        getData(mListener_list_new);
    }

    private void initView() {
        RecyclerViewUtils.getInstance()
                .setLinearManager(mRecyclerView, this);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        // Pull-to-refresh works from the start, but load-more stays off until a first-page reply
        // holds at least PageSize rows.
        mRecyclerView.setRefreshEnable(true);
        mRecyclerView.setLoadEnable(false);
        mRecyclerView.clearBlankImage();
        // mList has not been assigned yet at this point; the first-page reply supplies the rows
        // later through notifyData.
        myEComAdapter = new MyEComAdapter(this, mList, R.layout.item_e_com_meet);
        mRecyclerView.setAdapter( myEComAdapter );
        myEComAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        // The first request carries only page 1 with no filter keys, so the initial list is
        // unfiltered.
        paramsMap.put("page", "1");
        getData(mListener_list_new);
    }

    /**
     * 电商会信息的接口
     * @param mListener
     */
    private void getData(Response.Listener<JSONObject> mListener) {//请求电商会信息的接口
        // Every list request goes through this one endpoint; the listener passed in decides
        // whether the reply replaces or extends mList.
        RequestUtils.getInstance().requestMesseage(this, "company/company_list", paramsMap, mListener);
        RequestUtils.getInstance().setLoadView(mView);
    }

    /**
     *  点击事件
     */
    @OnClick({R.id.llNext, R.id.conversation_back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                finish();
                break;
            case R.id.llNext:
                // Opens AuthoritativeActivity with an extra named url that holds the endpoint path
                // company/cooperation.
                jump(AuthoritativeActivity.class, new String[]{"url"}, new Object[]{"company/cooperation"}, null);
                break;
            case R.id.ll_search:
                startActivity(EComMeetSearchActivity.class);
                break;
        }
    }

    /**
     *跳转详情页面
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position is used directly as an index into mList, so the adapter's rows must match
        // mList's order; the row's id is passed on as the extra id.
        jump(ActDetailActivity.class, new String[]{"id"}, new String[]{ mList.get(position).getId() }, null);
    }

    @Override
    public void onLoadMore() {
        // Only here does the page go up; the filters stay as they are, so page 2 asks for the next
        // part of the same filtered set.
        pageNo++;
        if (paramsMap != null && paramsMap.size() > 0) {
            paramsMap.clear();//重新请求数据,清空一下上次记录
        }
        paramsMap.put("page", "" + pageNo);
        if (statusParam != null && !statusParam.equals("")) {//状态
            paramsMap.put("status", statusParam);
        }
        if (typeParam != null && !typeParam.equals("")) {//类型
            paramsMap.put("type", typeParam);
        }
        if (provinceidParam != null && !provinceidParam.equals("")) {//省份
            paramsMap.put("provinceid", provinceidParam);
        }
        // Captures the generation at send time: for example, the request leaves at 0, a filter tap
        // moves the count to 1, and the old page's reply is then dropped rather than appended to
        // the new list.
        final int generation = filterGeneration;
        getData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A page requested under an earlier filter is dropped.
                if (generation == filterGeneration) {
                    mListener_list_load.onResponse(jsonObject);
                }
            }
        });
    }

    @Override
    public void OnRefresh() {
        // Refresh reloads page one with the filters already chosen, using the same
        // replace-the-list listener as connectUrl.
        pageNo = DEFAULT_PAGE;
        if (paramsMap != null && paramsMap.size() > 0) {
            paramsMap.clear();//重新请求数据,清空一下上次记录
        }
        paramsMap.put("page", "" + pageNo);
        if (statusParam != null && !statusParam.equals("")) {//状态
            paramsMap.put("status", statusParam);
        }
        if (typeParam != null && !typeParam.equals("")) {//类型
            paramsMap.put("type", typeParam);
        }
        if (provinceidParam != null && !provinceidParam.equals("")) {//省份
            paramsMap.put("provinceid", provinceidParam);
        }
        getData(mListener_list_new);
    }

    //电商会信息的接口
    private Response.Listener<JSONObject> mListener_list_new = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean eComMeetBean = gson.fromJson(jsonObject.toString(), EComMeetBean.class);
                    final List<EComMeetBean.ContentBean> contentBeans = eComMeetBean.getContent();
                    // A fresh list is built for each first-page reply, so rows from the previous
                    // filter or page are dropped rather than mixed in.
                    mList = new ArrayList<>();
                    // No rows swaps the list for the tv_no_search message; any rows bring the list
                    // back if an earlier reply had hidden it.
                    if (contentBeans == null ||  contentBeans.size() == 0 ) {
                        mRecyclerView.setVisibility(View.GONE);
                        tvNoSearch.setVisibility(View.VISIBLE );
                    } else {
                        mList.addAll(contentBeans);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        tvNoSearch.setVisibility(View.GONE );
                    }

                    // For example, 10 rows turn load-more on and onLoadMore will ask for page 2; 6
                    // rows turn it off.
                    if ( mList.size() >= PageSize) {
                        mRecyclerView.setLoadEnable(true );
                    } else {
                        mRecyclerView.setLoadEnable(false );
                    }

                    // initView normally sets the adapter already, so the usual path hands the new
                    // list over through notifyData.
                    if (myEComAdapter == null) {
                        myEComAdapter = new MyEComAdapter(EComMeetActivity.this, mList, R.layout.item_e_com_meet);
                        mRecyclerView.setAdapter(myEComAdapter);
                        myEComAdapter.setOnItemClickListener(EComMeetActivity.this);
                    } else {
                        myEComAdapter.notifyData(mList);
                    }
                    dismiss();

                } else if(jsonObject.getString("status").equals("400")){//暂无更多数据了
                    mRecyclerView.setVisibility( View.GONE );
                    tvNoSearch.setVisibility( View.VISIBLE );
                    dismiss();
                }
                // Runs after 200, 400 or any other status so the refresh or load indicator stops;
                // an exception thrown earlier skips it.
                stopLoadRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //加载更多的接口
    private Response.Listener<JSONObject> mListener_list_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean eComMeetBean = gson.fromJson(jsonObject.toString(), EComMeetBean.class);
                    final List<EComMeetBean.ContentBean> contentBeans = eComMeetBean.getContent();

                    // An empty or missing page leaves mList unchanged; otherwise rows are appended
                    // in place, and notifyDataSetChanged below asks the adapter to redraw.
                    if (contentBeans != null && contentBeans.size() != 0) {
                        mList.addAll(contentBeans);
                    }
                    // Load-more stays on only if this page was full by itself: page 3 returning 4
                    // rows turns it off.
                    if (contentBeans != null && contentBeans.size() >= PageSize) {
                        mRecyclerView.setLoadEnable(true );
                    } else {
                        mRecyclerView.setLoadEnable(false );
                    }
                    myEComAdapter.notifyDataSetChanged();
                    dismiss();
                } else if(jsonObject.getString("status").equals("400")){//暂无更多数据了
                    // Here 400 shows the server message, ends paging and keeps the rows already loaded.
                    toast(jsonObject.getString("msg"));
                    mRecyclerView.setLoadEnable(false );
                    dismiss();
                }
                stopLoadRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stops both indicators because the same listeners serve pull-to-refresh, filter reloads and
     * load-more.
     */
    private void stopLoadRefresh() {
        mRecyclerView.onStopRefresh();
        mRecyclerView.onStopLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null through the binder's unbind, after the
        // base class teardown.
        ButterKnife.unbind(this);
    }



}
