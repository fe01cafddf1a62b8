/*
 * Shows a paged list of agency posts for one category id and an optional city. It loads further
 * pages as the user scrolls and lets the user delete posts after a confirmation dialog. initData
 * requests page 1, and mListener_list_new replaces the whole list; onLoadMore moves pageNo
 * forward, and mListener_list_load appends the next page. A delete stores deletePos, confirms
 * through TalentDialog and calls proxy/proxy_del; on success it removes the row and shows a dialog
 * that a two-second timer closes. The host reloads through refreshData or refresh, and a result
 * from the detail screen can remove posts by id.
 */
package com.selvotor.ecircle.home.agency.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.agency.activitys.AgencyActivity;
import com.selvotor.ecircle.home.agency.activitys.AgencyDetailActivity;
import com.selvotor.ecircle.home.agency.adapters.MyAgencyAdapter;
import com.selvotor.ecircle.home.agency.beans.AgencyBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.recyclerview.XRecyclerItemDecoration;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyFragment extends BaseFragment implements XRecyclerView.LoadingListener, CommentRecyclerAdapter.OnItemClickListener {
    private XRecyclerView mRecyclerView;
    /**
     * Argument key that carries the category id into onCreate.
     */
    private static final String FLAG = "flag";
    /**
     * Current page. It is reset to DEFAULT_NO on every full load and rolled back when a load-more
     * gets status 400.
     */
    private int pageNo = 1;
    private final int DEFAULT_NO = 1;//普通页数
    /**
     * A page with at least this many items enables load-more; a shorter page means the end of the
     * list was reached.
     */
    private int pageSize = 10;//每页的数量
    private MyAgencyAdapter myAgencyAdapter;
    private List<AgencyBean.ContentBean> mList;
    /**
     * Sent as the request's "type" and passed to the adapter's setType, so the list and the row
     * layout follow the same mode.
     */
    private String type = "1";
    /**
     * Set when a delete is tapped and read by both the confirm handler and the delete response, so
     * only one pending delete is tracked at a time.
     */
    private int deletePos;  //删除的位置
    private String cid = "";
    private TalentDialog deleteDialog;  //删除对话框
    private DeleteSuccessDialog deleteSuccessDialog; //删除成功点击删除之后的一些效果
    private View blankImage; //空白页
    private String cityName = "";

    /*获取实例方法*/
    public static AgencyFragment newInstance(String flag) {
        AgencyFragment fragment = new AgencyFragment();
        Bundle args = new Bundle();
        // A flag of "0" is stored as an empty string, so the cid parameter is sent empty.
        args.putString(FLAG, "0".equals(flag) ? "" : flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getString(FLAG);
        }
        // City stored in Hawk under HeadCityName, with "" when none is stored.
        cityName = (String) Hawk.get("HeadCityName", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_agency, container, false);
        mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerView);
        blankImage = v.findViewById(R.id.blank_image);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, getActivity());
        mRecyclerView.addItemDecoration(new XRecyclerItemDecoration(getResources().getDrawable(R.drawable.recycler_line_ten)));
        //无下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mRecyclerView.setLoadingListener(this);
        // mList is whatever it holds at this point; rows arrive later, when the first response
        // passes its list to notifyData.
        myAgencyAdapter = new MyAgencyAdapter(getActivity(), mList, R.layout.inventory_item);
        myAgencyAdapter.setType(type);
        mRecyclerView.setAdapter(myAgencyAdapter);
        //设置条目点击监听
        myAgencyAdapter.setOnItemClickListener(this);
        //设置删除监听连接
        myAgencyAdapter.setOnDeleteClickListener(onDeleteClickListener);
        initData();
        return v;
    }

    private void initData() {
        // Every full load restarts from page 1.
        pageNo = DEFAULT_NO;

        // The city is sent only when it is non-empty and not "全国". Otherwise the request leaves
        // out the city key; for example, cityName "" goes through getData with three keys.
        if (cityName != null && !cityName.equals("") && !cityName.equals("全国")) {
            Object[] values = {String.valueOf(pageNo), type, cid, cityName};
            getDataWithCity(values, mListener_list_new);
        } else {
            Object[] values = {String.valueOf(pageNo), type, cid};
            getData(values, mListener_list_new);
        }
    }

    /*获取数据的方法*/
    private void getData(Object[] values, Response.Listener<JSONObject> mListener) {
        String[] keys = {"page", "type", "cid"};
        // values must follow the order of keys: page, type, cid.
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "proxy/proxy_list", map, mListener);
    }

    /*获取数据的方法*/
    private void getDataWithCity(Object[] values, Response.Listener<JSONObject> mListener) {
        String[] keys = {"page", "type", "cid", "city"};
        // Same endpoint as getData, with city added as a fourth key; values must follow that
        // order.
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "proxy/proxy_list", map, mListener);
    }

    private Response.Listener<JSONObject> mListener_list_new = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    AgencyBean agencyBean = gson.fromJson(jsonObject.toString(), AgencyBean.class);
                    List<AgencyBean.ContentBean> contentBeans = agencyBean.getContent();
                    // Each full load builds a new list instead of appending. Later item clicks and
                    // deletes index into this list.
                    mList = new ArrayList<>();
                    // Missing or empty content shows the blank view and turns load-more off.
                    if (contentBeans == null || contentBeans.size() == 0) {
                        blankImage.setVisibility(View.VISIBLE);
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        blankImage.setVisibility(View.GONE);
                        mList.addAll(contentBeans);
                    }
                    // The adapter is rebuilt and its listeners reattached only if it is missing;
                    // otherwise only its type and data are updated.
                    if (myAgencyAdapter == null) {
                        myAgencyAdapter = new MyAgencyAdapter(getActivity(), mList, R.layout.inventory_item);
                        myAgencyAdapter.setType(type);
                        mRecyclerView.setAdapter(myAgencyAdapter);
                        //设置条目点击监听
                        myAgencyAdapter.setOnItemClickListener(AgencyFragment.this);
                        //设置删除监听连接
                        myAgencyAdapter.setOnDeleteClickListener(onDeleteClickListener);
                    } else {
                        myAgencyAdapter.setType(type);
                        myAgencyAdapter.notifyData(mList);
                    }
                    // With pageSize 10, a page of 10 items enables load-more and a page of 7
                    // disables it.
                    if (contentBeans != null && contentBeans.size() >= pageSize) {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    dismiss();
                }
                // Runs for every status, though not after a JSONException, so an AgencyActivity
                // host can stop its refresh indicator.
                FragmentActivity activity = getActivity();
                if (activity instanceof AgencyActivity) {
                    AgencyActivity agencyActivity = (AgencyActivity) activity;
                    agencyActivity.stopRefresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Response.Listener<JSONObject> mListener_list_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    AgencyBean agencyBean = gson.fromJson(jsonObject.toString(), AgencyBean.class);
                    List<AgencyBean.ContentBean> contentBeans = agencyBean.getContent();
                    // Appends the page to the adapter rather than replacing its data.
                    myAgencyAdapter.loadMoreData(contentBeans);
                    if (contentBeans != null && contentBeans.size() >= pageSize) {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    dismiss();
                    // Rolls the page number back so the next scroll asks for the same page again.
                    pageNo--;
                }
                // Runs for every status, though not after a JSONException, ending the footer's
                // loading state.
                stopLoadRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Left empty because pull-to-refresh is turned off; reloads come from the host through
     * refreshData or refresh.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it; a status-400 response undoes this.
        pageNo++;

        if (cityName != null && !cityName.equals("") && !cityName.equals("全国")) {
            Object[] values = {String.valueOf(pageNo), type, cid, cityName};
            getDataWithCity(values, mListener_list_load);
        } else {
            Object[] values = {String.valueOf(pageNo), type, cid};
            getData(values, mListener_list_load);
        }
    }

    private void stopLoadRefresh() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        // Opens the detail screen with the post id under request code 2002, the code
        // onActivityResult checks.
        jump(getActivity(), AgencyDetailActivity.class, new String[]{"id"}, new Object[]{mList.get(position).getId()}, 2002);
    }

    private MyAgencyAdapter.OnDeleteClickListener onDeleteClickListener = new MyAgencyAdapter.OnDeleteClickListener() {
        @Override
        public void onDelete(int position) {
            deletePos = position;
            // Positions outside the current list are ignored.
            if (mList != null && mList.size() > deletePos) {
                //删除对话框弹出
                deleteDialog = new TalentDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object[] deleteValues = {"1", mList.get(deletePos).getId()};
                        deleteReply(deleteValues, mListener_delete);
                    }
                }, getActivity(), getResources().getString(R.string.delete_release), "ttPublish", "agency");
            }
        }
    };

    private void deleteReply(Object[] values, Response.Listener<JSONObject> mListener) {
        // values must follow the order of keys: type, then cid.
        String[] keys = {"type", "cid"};
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "proxy/proxy_del", map, mListener);
    }

    private Response.Listener<JSONObject> mListener_delete = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // Removes the row at deletePos, then shows the success dialog that
                    // countDownTimer closes. The confirmation dialog is closed on status 200 and
                    // on status 400.
                    myAgencyAdapter.deleteItem(deletePos);
                    //删除成功提示
                    deleteSuccessDialog = new DeleteSuccessDialog(getActivity(), "ttDelete", countDownTimer);
                    deleteDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    deleteDialog.dismiss1();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //计时器
    private CountDownTimer countDownTimer = new CountDownTimer(2 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            deleteSuccessDialog.dismissDialog();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from the detail screen opened in onItemClick.
        if (requestCode == 2002) {
            switch (resultCode) {
                case 3002: {
                    //数据删除位置传递
                    String id = data.getStringExtra("id");
                    if (!TextUtils.isEmpty(id)) {
                        // Removes every entry whose id matches. The i-- keeps the index on the
                        // element that shifted into the removed slot, so adjacent duplicates are
                        // not skipped.
                        for (int i = 0; i < mList.size(); i++) {
                            if (id.equals(mList.get(i).getId())) {
                                mList.remove(i);
                                i--;
                                myAgencyAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /*刷新数据*/
    public void refreshData(String type, String cityNameParam) {
        // Replaces the city and type, then reloads from page 1.
        cityName = cityNameParam;
        this.type = type;
        initData();
        loadPic();
    }

    /**
     * Reloads from page 1 with the new city, keeping the current type.
     */
    public void refresh(String cityName) {
        this.cityName = cityName;
        initData();
    }
}
