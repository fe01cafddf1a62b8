/*
 * Shows a paged grid of products for one category passed in the fragment arguments, fetched from
 * "product/product_list" through RequestUtils. Every fetch goes through loadContent, and the
 * listener handed to it decides how the results land. The initial and pull-to-refresh listeners
 * replace mList with page one, while the load-more listener appends to it. The page counter, mList
 * and the adapter are shared by these paths. Tapping a cell opens the detail screen with that
 * product's id.
 */
package com.selvotor.ecircle.home.NewProduct.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.NewProduct.activity.ENewProDetailActivity;
import com.selvotor.ecircle.home.NewProduct.activity.adapter.ENewProAdapter;
import com.selvotor.ecircle.home.NewProduct.activity.beans.ProductListBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xGridView.listener.OnLoadListener;
import com.selvotor.ecircle.utils.xGridView.listener.OnRefreshListener;
import com.selvotor.ecircle.utils.xGridView.scroller.impl.RefreshGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ENewProFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadListener {
    private View view;
    private RefreshGridView eNewProGridview;
    private GridView gridView;
    private String arg;
    private String categoryid;
    private ENewProAdapter mAdapter;
    private ProductListBean productListBean;
    /**
     * Product list backing the adapter. It is replaced by a new list on a page-one response and
     * extended on a load-more response, so its order matches the grid positions.
     */
    private List<ProductListBean.ContentBean> mList;
    private final int INIT_PAGE = 1;
    /**
     * Page last requested. refreshList resets it to INIT_PAGE and loadList increments it before
     * sending, so after the first page a pull-up asks for 2, then 3.
     */
    private int page = INIT_PAGE;
    private LinearLayout linearLayout_black;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_e_newproduct, null);
        // initView must run before initData, because initData hands the adapter to the
        // eNewProGridview found in initView.
        initView(view);
        ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initView(View view) {
        eNewProGridview = (RefreshGridView) view.findViewById(R.id.eNewProGridview);
        linearLayout_black = (LinearLayout) view.findViewById(R.id.linearLayout_black);
        // Item clicks come from the inner GridView, while refresh and load-more callbacks come
        // from the RefreshGridView wrapper.
        gridView = eNewProGridview.getContentView();
        gridView.setOnItemClickListener(this);
        eNewProGridview.setOnRefreshListener(this);
        eNewProGridview.setOnLoadListener(this);
    }

    private void initData() {
        // Expects arguments holding a "categoryid" string; getArguments is dereferenced without a
        // check, so the fragment must be created with a Bundle.
        Bundle bundle = getArguments();
        arg = bundle.getString("position");
        categoryid = bundle.getString("categoryid");

        mAdapter = new ENewProAdapter(getActivity(), mList,gridView);
        eNewProGridview.setAdapter(mAdapter);
        // The first request always asks for page 1 and uses the listener that replaces the list.
        loadContent(String.valueOf(INIT_PAGE), mListener_new_product);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    //加载数据

    private void loadContent(String page, Response.Listener<JSONObject> mListener) {
        // Keys and values are paired by index, so categoryid goes out as "categoryid" and the page
        // text as "page".
        String[] values = {categoryid, page};
        String[] keys = {"categoryid", "page"};
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "product/product_list", map, mListener);
    }

    private void loadList() {
        page++;
        loadContent(String.valueOf(page), mListener_load_product);
    }

    private void refreshList() {
        page = INIT_PAGE;
        loadContent(String.valueOf(INIT_PAGE), mListener_refresh_product);
    }

    //响应item点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(), ENewProDetailActivity.class);
        // The row id is cast to int and used as the index into mList to pick the product whose id
        // is sent as the "id" extra.
        intent.putExtra("id", mList.get((int) l).getId());
        startActivity(intent);
    }

    //用于下拉刷新
    @Override
    public void onRefresh() {
        refreshList();
    }
    //用于上拉加载
    @Override
    public void onLoadMore() {
        loadList();
    }

    //用于请求值的匹配
    private Response.Listener<JSONObject> mListener_new_product = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Gson gson = new Gson();
            productListBean = gson.fromJson(jsonObject.toString(), ProductListBean.class);
            // Status 200 means page one arrived: a fresh list replaces the old one, the adapter is
            // created once or told to redraw, and linearLayout_black is hidden. Status 400 stops
            // both indicators, blocks load-more and shows linearLayout_black.
            if (productListBean.getStatus() == 200) {
                mList = new ArrayList<>();
                mList.addAll(productListBean.getContent());
                if (mAdapter == null) {
                    mAdapter = new ENewProAdapter(getActivity(), mList, gridView);
                    eNewProGridview.setAdapter(mAdapter);
                } else {
                    mAdapter.refreshView(mList);
                }
                stopRefreshorLoad();
                isAllowLoad(mList);
                linearLayout_black.setVisibility(View.GONE);
            } else if (productListBean.getStatus() == 400) {
                stopRefreshorLoad();
                eNewProGridview.setAllowLoad(false);
                linearLayout_black.setVisibility(View.VISIBLE);
            }
        }
    };

    private void isAllowLoad(List<ProductListBean.ContentBean> mList) {
        // Page-size check where fewer than 10 items means no further page is expected. For
        // example, 7 items turns load-more off, while 10 keeps it on.
        if (mList.size() < 10) {
            eNewProGridview.setAllowLoad(false);
        } else {
            eNewProGridview.setAllowLoad(true);
        }
    }

    private void stopRefreshorLoad() {
        // Both indicators are ended, so this works whichever of refresh or load-more started the
        // request.
        eNewProGridview.refreshComplete();
        eNewProGridview.loadCompelte();
    }

    private Response.Listener<JSONObject> mListener_refresh_product = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Gson gson = new Gson();
            productListBean = gson.fromJson(jsonObject.toString(), ProductListBean.class);
            if (productListBean.getStatus() == 200) {
                // Same handling as the initial listener; starting a new list drops the earlier
                // pages.
                mList = new ArrayList<>();
                mList.addAll(productListBean.getContent());
                if (mAdapter == null) {
                    mAdapter = new ENewProAdapter(getActivity(), mList, gridView);
                    eNewProGridview.setAdapter(mAdapter);
                } else {
                    mAdapter.refreshView(mList);
                }
                stopRefreshorLoad();
                isAllowLoad(mList);
                linearLayout_black.setVisibility(View.GONE);
            } else if (productListBean.getStatus() == 400) {
                stopRefreshorLoad();
                eNewProGridview.setAllowLoad(false);
                linearLayout_black.setVisibility(View.VISIBLE);
            }
        }
    };

    private Response.Listener<JSONObject> mListener_load_product = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Gson gson = new Gson();
            productListBean = gson.fromJson(jsonObject.toString(), ProductListBean.class);
            if (productListBean.getStatus() == 200) {
                // Appends the new page to the existing list so earlier rows keep their positions;
                // mList must already hold page one.
                mList.addAll(productListBean.getContent());
                if (mAdapter == null) {
                    mAdapter = new ENewProAdapter(getActivity(), mList, gridView);
                    eNewProGridview.setAdapter(mAdapter);
                } else {
                    mAdapter.refreshView(mList);
                }
                eNewProGridview.setAllowLoad(true);
                stopRefreshorLoad();
            } else if (productListBean.getStatus() == 400){
                // On 400 the server message is shown and load-more is switched off, leaving the
                // rows already loaded.
                Toast.makeText(getActivity(), productListBean.getMsg(), Toast.LENGTH_SHORT).show();
                stopRefreshorLoad();
                eNewProGridview.setAllowLoad(false);
            }
        }
    };
}
