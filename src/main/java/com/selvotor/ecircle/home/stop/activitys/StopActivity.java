/*
 * Shows a list fetched page by page from point/point_list, with a search box and a row of tabs
 * built from the same response. Every request goes through getData. A fresh query (first load,
 * pull-down refresh, search or clearing the search) uses mListener_list_new, which replaces mList
 * and rebuilds the tabs. Pull-up loading uses mListener_list_load, which appends to mList and
 * advances pageNo. isSelect is false while a fresh query is pending and turns true once its
 * response is applied; it decides whether selecting a tab opens StopDetailActivity.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.AuthoritativeActivity;
import com.selvotor.ecircle.home.stop.adapters.MyStopListAdapter;
import com.selvotor.ecircle.home.stop.beans.StopListBean;
import com.selvotor.ecircle.utils.KeyBoardUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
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
 * 点到为止
 */

public class StopActivity extends BaseFragmentActivity implements CommentRecyclerAdapter.OnItemClickListener,  LoadRefreshRecyclerView.OnLoadMoreListener, RefreshRecyclerView.OnRefreshListener {

    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.et_select)
    EditText etSelect;
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.recyclerView)
    LoadRefreshRecyclerView mRecyclerView;

    private MyStopListAdapter myStopListAdapter;
    /**
     * Pages are numbered from 1. pageNo holds the last page loaded and goes back to this value on
     * refresh, on search and when the search is cleared.
     */
    private final int DEFAULT_PAGE = 1;
    private int pageNo = DEFAULT_PAGE;
    private final int PageSize = 10;
    private List<StopListBean.ContentBean.ListBean> mList;//数据
    private List<StopListBean.ContentBean.List1Bean> tabLists; //标题
    /**
     * Guards onTabSelected. Rebuilding the tabs can select one on its own, and while this flag is
     * false that selection does not open a detail screen.
     */
    private boolean isSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop);
        ButterKnife.bind(this);
        setStatusColor(getResources().getColor(R.color.red_bg_shallow));
        setTitle("点到为止");
        initView();
        initData();
    }

    private void initView() {
        llNext.setVisibility(View.VISIBLE);
        next.setText("官方合作");
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView,this);//初始化recycler
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setRefreshEnable(true);//下拉
        mRecyclerView.setLoadEnable(false);//上拉
        mRecyclerView.clearBlankImage();//清除无数据背景
        // mList is still null at this point. The first successful response supplies the real list
        // through notifyData.
        myStopListAdapter = new MyStopListAdapter(this, mList, R.layout.item_stop_list);
        mRecyclerView.setAdapter(myStopListAdapter);//recyclerView展示adapter
        myStopListAdapter.setOnItemClickListener(this);
        //监听输入框输入文字
        etSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the trimmed text, so a field holding only spaces keeps the
                // delete icon hidden.
                if (etSelect.getText().toString().trim().equals("")) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (isSelect) {
                jump(StopDetailActivity.class, new String[]{"com_id"}, new Object[]{tab.getTag()}, null);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselection ignores isSelect. Tapping the tab that is already selected, such as the
            // one picked during a rebuild, always opens its detail screen.
            jump(StopDetailActivity.class, new String[]{"com_id"}, new Object[]{tab.getTag()}, null);
        }
    };


    private void initData() {
        // The first load sends only the page number, with no name filter.
        getData(new Object[]{String.valueOf(DEFAULT_PAGE)}, mListener_list_new);
    }

    @OnClick({R.id.llNext, R.id.iv_delete, R.id.iv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNext://官方合作
                jump(AuthoritativeActivity.class,new String[]{"url"},new Object[]{"point/cooperation"},null);
                break;
            case R.id.iv_select://查询
                String select = etSelect.getText().toString();
                // Empty text with an empty list requests page 1 again with a blank name. Empty
                // text while items are shown does nothing: after a search that found nothing,
                // tapping search reloads, but over a filled list the tap is ignored.
                if (TextUtils.isEmpty(select) && (mList == null || mList.size() == 0)) {
                    select = "";
                } else if (TextUtils.isEmpty(select)) {
                    return;
                }
                // Cleared before the request so that the tab rebuild in mListener_list_new cannot
                // open a detail screen.
                isSelect = false;
                pageNo = DEFAULT_PAGE;
                getData(new Object[]{String.valueOf(pageNo), select}, mListener_list_new);
                loadPic();
                KeyBoardUtils.closeKeybord(etSelect, this);
                break;
            case R.id.iv_delete://取消全部搜索,并关闭键盘
                // Setting empty text also hides the delete icon through the text watcher. The
                // reload below then sends no name value at all.
                etSelect.setText("");
                isSelect = false;
                pageNo = DEFAULT_PAGE;
                getData(new Object[]{String.valueOf(pageNo)}, mListener_list_new);
                loadPic();
                KeyBoardUtils.closeKeybord(etSelect, this);
                break;
        }
    }

    @Override
    public void onItemClick(android.support.v7.widget.RecyclerView parent, View view, int position) {
        // position is read from mList, which the response listeners keep in step with the
        // adapter's rows, so the id belongs to the tapped row.
        jump(StopDetailActivity.class, new String[]{"com_id"}, new Object[]{mList.get(position).getId()}, null);

    }


    private void getData(Object[] value, Response.Listener<JSONObject> listener) {
        // value is positional: its first element pairs with page and its second, when present,
        // with name. The response goes to the listener passed in.
        Map<String, String> params = Utils.createMap(new String[]{"page", "name"}, value);
        requestMesseage("point/point_list",params,listener);
    }

    /**
     * 默认
     */
    Response.Listener<JSONObject> mListener_list_new = new Response.Listener<JSONObject>() {


        @Override
        public void onResponse(JSONObject response) {
            try {
                // Only 200 and 400 are handled. Any other status just stops the refresh and load
                // indicators below.
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    StopListBean stopListBean = gson.fromJson(response.toString(), StopListBean.class);
                    // A new list replaces the old one, so results from different queries never
                    // mix.
                    mList = new ArrayList<>();
                    StopListBean.ContentBean contentBean = stopListBean.getContent();
                    if (contentBean != null) {
                        List<StopListBean.ContentBean.ListBean> listsList = contentBean.getList();
                        tabLists = contentBean.getList1();
                        if (listsList == null || listsList.size() == 0) {
                            // An empty result still clears what is shown, because the empty mList
                            // is handed to the adapter below.
                            toast("暂时没有找到你想要的内容");
                        } else {
                            mList.addAll(listsList);
                        }
                        if (tabLists == null || tabLists.size() == 0) {
                        } else {
                            // Tabs are rebuilt only when list1 is non-empty; otherwise the
                            // previous tabs stay. Each tab carries its entry's id as its tag,
                            // which is later passed on as com_id.
                            tabLayout.removeAllTabs();
                            for (int i = 0; i < tabLists.size(); i++) {
                                TabLayout.Tab tab = tabLayout.newTab().setText(tabLists.get(i).getName()).setTag(tabLists.get(i).getId());
                                tabLayout.addTab(tab);
                            }
                        }
                    }

                    // Ten or more items mean another page may exist. For example, 10 items turn
                    // load-more on and 7 turn it off.
                    if (mList.size() >= PageSize) {
                        mRecyclerView.setLoadEnable(true);
                    } else {
                        mRecyclerView.setLoadEnable(false);
                    }
                    // The adapter is already created in initView, so the else branch normally runs
                    // and passes the new list.
                    if (myStopListAdapter == null) {
                        myStopListAdapter = new MyStopListAdapter(StopActivity.this, mList, R.layout.item_stop_list);
                        mRecyclerView.setAdapter(myStopListAdapter);
                        myStopListAdapter.setOnItemClickListener(StopActivity.this);
                    } else {
                        myStopListAdapter.notifyData(mList);
                    }
                    // Set only after the tabs are rebuilt, so from here on tab selections come
                    // from the user.
                    isSelect = true;
                    dismiss();
                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                    dismiss();
                }

                // Runs for every status as long as parsing did not throw, which ends both the
                // pull-down and pull-up indicators.
                stopLoadRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 上拉 加载
     */
    Response.Listener<JSONObject> mListener_list_load = new Response.Listener<JSONObject>() {


        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    StopListBean stopListBean = gson.fromJson(response.toString(), StopListBean.class);
                    // Advancing only on a 200 reply means a failed load-more asks for the same
                    // page again next time.
                    pageNo++;
                    StopListBean.ContentBean contentBean = stopListBean.getContent();
                    if (contentBean != null) {
                        List<StopListBean.ContentBean.ListBean> listsList = contentBean.getList();
                        if (listsList == null || listsList.size() == 0) {

                        } else {
                            mList.addAll(listsList);
                        }
                        // Judged by this page's size, not the total. A 10-item page keeps
                        // load-more on and a 4-item page turns it off. With no content at all, the
                        // flag stays as it was.
                        if (listsList != null && listsList.size() >= PageSize) {
                            mRecyclerView.setLoadEnable(true);
                        } else {
                            mRecyclerView.setLoadEnable(false);
                        }
                    }
                    // New items were appended to the existing mList, so the adapter is refreshed
                    // without being handed a new list.
                    myStopListAdapter.notifyDataSetChanged();
                    dismiss();
                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                    dismiss();
                }

                stopLoadRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };


    @Override
    public void OnRefresh() {
        // Refresh restarts at page 1 but keeps the current search text as the name filter.
        isSelect = false;
        pageNo = DEFAULT_PAGE;
        String select = etSelect.getText().toString();
        if (TextUtils.isEmpty(select)) {
            select = "";
        }
        getData(new Object[]{String.valueOf(pageNo), select}, mListener_list_new);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced only once a page loads. Each load-more asks for the page
        // after the last one loaded.
        String select = etSelect.getText().toString();
        if (TextUtils.isEmpty(select)) {
            select = "";
        }
        getData(new Object[]{String.valueOf(pageNo + 1), select}, mListener_list_load);
    }

    /**
     * Stops both indicators, whichever of refresh or load-more started the request.
     */
    private void stopLoadRefresh() {
        mRecyclerView.onStopRefresh();
        mRecyclerView.onStopLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that were set in onCreate through ButterKnife.bind.
        ButterKnife.unbind(this);
    }
}
