/*
 * Shows one filtered, paged list of meetings in an XRecyclerView that has load-more but no
 * pull-to-refresh. The filter string given to newInstance is stored in the arguments and read in
 * onCreate. initData and onLoadMore map it to a type of "", "1" or "2", which is sent with the
 * page number to company/company_list. The first page, requested by initData or refresh, goes to
 * mListener_list_new, which replaces mList and the adapter data; later pages go to
 * mListener_list_load, which appends to mList. Both listeners turn load-more off once a page holds
 * fewer than PageSize items, and onItemClick reads the item id from mList by position.
 */
package com.selvotor.ecircle.home.eComMeet.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.eComMeet.activitys.ActDetailActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.EComMeetActivity;
import com.selvotor.ecircle.home.eComMeet.adapters.MyEComAdapter;
import com.selvotor.ecircle.home.eComMeet.beans.EComMeetBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.recyclerview.RecyclerItemDecoration;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EComMeetFragment extends BaseFragment implements XRecyclerView.LoadingListener, CommentRecyclerAdapter.OnItemClickListener {
    /**
     * Argument key under which newInstance stores the filter and onCreate reads it back.
     */
    private static final String FLAG = "flag";
    private XRecyclerView mRecyclerView;
    /**
     * Filter values: param0 asks for all types, param1 for type "1" and param2 for type "2", as
     * mapped in initData and onLoadMore.
     */
    public static final String FLAG_PARAM1 = "param0";
    public static final String FLAG_PARAM2 = "param1";
    public static final String FLAG_PARAM3 = "param2";
    private String mParam;
    private MyEComAdapter myEComAdapter;
    /**
     * Last page requested. initData resets it to 1, onLoadMore raises it before each request, and
     * a status 400 answer lowers it again.
     */
    private int pageNo = 1;
    private final int DEFAULT_PAGE = 1;
    /**
     * A page with fewer than this many items is treated as the last one. For example, a page of 1
     * item turns load-more off, while a page of 2 keeps it on.
     */
    private final int PageSize = 2;
    /**
     * Items shown so far. Each first-page response replaces it, load-more responses append to it,
     * and onItemClick indexes it.
     */
    private List<EComMeetBean.ContentBean> mList;
    /**
     * Shown only when the first page comes back empty.
     */
    private View blankImage;

    public EComMeetFragment() {
        // Required empty public constructor
    }

    /**
     * Pass one of the FLAG_PARAM values; onCreate reads it back, and initData and onLoadMore
     * switch on it.
     */
    public static EComMeetFragment newInstance(String param) {
        EComMeetFragment fragment = new EComMeetFragment();
        Bundle args = new Bundle();
        args.putString(FLAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(FLAG);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecom_meet, container, false);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        blankImage = view.findViewById(R.id.blank_image);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView,
                getActivity());

        if (Build.VERSION.SDK_INT >= 9) {
            mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getResources().getDrawable(R.drawable.recycler_line)));
        }
        // Pull-to-refresh is off, which is why onRefresh is empty; a new first page comes only
        // from initData or refresh.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(2);//加载更多

        mRecyclerView.setLoadingListener(this);
        // mList is still unset here; the first-page response supplies the data later through
        // notifyData.
        myEComAdapter = new MyEComAdapter(getActivity(), mList, R.layout.item_e_com_meet);
        mRecyclerView.setAdapter(myEComAdapter);
        myEComAdapter.setOnItemClickListener(this);

        initData();
        loadPic();
        return view;
    }

    private void initData() {
        pageNo = 1;
        Object[] objects = new Object[2];
        objects[0] = String.valueOf(pageNo);
        // An mParam that matches none of the three cases leaves objects[1] null.
        switch (mParam) {
            case FLAG_PARAM1://全部
                objects[1] = "";
                break;
            case FLAG_PARAM2://线下会
                objects[1] = "1";
                break;
            case FLAG_PARAM3://线上会
                objects[1] = "2";
                break;

        }
        getData(objects, mListener_list_new);
    }

    private void getData(Object[] objects, Response.Listener<JSONObject> listener) {
        // keys_add lines up with objects by index: the page number is at 0 and the type filter at
        // 1.
        String[] keys_add = new String[]{"page", "type"};
        Map<String, String> params = Utils.createMap(keys_add, objects);
        RequestUtils.getInstance().requestMesseage(getActivity(),
                "company/company_list",
                params
                , listener);


        RequestUtils.getInstance().setLoadView(mView);
    }

    /**
     * Reloads page 1 for callers outside the fragment and replaces the list.
     */
    public void refresh() {
        initData();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // The page is raised before the request is sent. If the answer has status 400,
        // mListener_list_load lowers it again so the next attempt asks for the same page.
        pageNo++;
        Object[] objects = new Object[2];
        objects[0] = String.valueOf(pageNo);
        switch (mParam) {
            case FLAG_PARAM1://全部
                objects[1] = "";
                break;
            case FLAG_PARAM2://线下会
                objects[1] = "1";
                break;
            case FLAG_PARAM3://线上会
                objects[1] = "2";
                break;

        }
        getData(objects, mListener_list_load);
    }

    private Response.Listener<JSONObject> mListener_list_new
            = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean mb = gson.fromJson(response.toString(),
                            EComMeetBean.class);
                    List<EComMeetBean.ContentBean> mlist = mb.getContent();
                    // A new list is built for every first-page response, so items from earlier
                    // pages are dropped.
                    mList = new ArrayList<>();
                    if (mlist != null && mlist.size() != 0) {
                        blankImage.setVisibility(View.GONE);
                        mList.addAll(mlist);
                        // With PageSize 2, one item turns load-more off and two items keep it on
                        // for the next page.
                        if (mlist.size() < PageSize) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    } else {
                        blankImage.setVisibility(View.VISIBLE);
                        mRecyclerView.setLoadingMoreEnabled(false);

                    }
                    // The adapter is normally already created in onCreateView, so the data usually
                    // goes through notifyData.
                    if (myEComAdapter == null) {
                        myEComAdapter = new MyEComAdapter(getActivity(), mList, R.layout.item_e_com_meet);
                        mRecyclerView.setAdapter(myEComAdapter);
                        myEComAdapter.setOnItemClickListener(EComMeetFragment.this);
                    } else {
                        myEComAdapter.notifyData(mList);
                    }
                    dismiss();

                } else if (response.getString("status").equals("400")) {

                    toast(response.getString("msg"));
                    dismiss();

                }

                FragmentActivity activity = getActivity();
                if (activity instanceof EComMeetActivity) {
                    EComMeetActivity activity1 = (EComMeetActivity) activity;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Response.Listener<JSONObject> mListener_list_load
            = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    EComMeetBean mb = gson.fromJson(response.toString(),
                            EComMeetBean.class);
                    List<EComMeetBean.ContentBean> mlist = mb.getContent();
                    if (mlist == null || mlist.size() == 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        // The page is appended to mList, and notifyDataSetChanged below then
                        // redraws the adapter.
                        mList.addAll(mlist);
                        if (mlist.size() < PageSize) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    }

                    myEComAdapter.notifyDataSetChanged();

                } else if (response.getString("status").equals("400")) {

                    // Undoes the increment from onLoadMore so that a retry asks for the same page.
                    pageNo--;
                    toast(response.getString("msg"));
                    dismiss();

                }
                // Ends the load-more footer for every response whose status field parses, whether
                // or not the status was 200.
                stopLoadRefresh();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position indexes mList directly; the clicked item's id is passed under the key "id"
        // along with ActDetailActivity.
        jump(getActivity(), ActDetailActivity.class,
                new String[]{"id"},
                new String[]{mList.get(position).getId()}
                , null);
    }

    /**
     * 停止上拉加载刷新
     */
    private void stopLoadRefresh() {
        mRecyclerView.loadMoreComplete();

    }
}
