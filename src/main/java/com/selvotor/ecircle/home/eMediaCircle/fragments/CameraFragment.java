/*
 * Lists videos filtered by category, area and sort order, with three popup buttons for the
 * filters. Loading runs in a fixed order: onCreateView requests the filter conditions, then
 * mListener_conditions fills the popup lists, picks the first entry of each as the current filter
 * and requests page one of "media/video_list". Choosing a popup entry, pulling to refresh and
 * lazyLoad all restart at page one through mListener_video, which replaces the list, while
 * onLoadMore asks for the next page through mListener_video_load, which appends. A tapped row
 * opens VideoPlayActivity for a result, and the position it returns is handed back to the adapter.
 */
package com.selvotor.ecircle.home.eMediaCircle.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.eMediaCircle.activitys.VideoPlayActivity;
import com.selvotor.ecircle.home.eMediaCircle.adapters.CameraAdapter;
import com.selvotor.ecircle.home.eMediaCircle.beans.ConditionBean;
import com.selvotor.ecircle.home.eMediaCircle.beans.VideoBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pw.h57.popupbuttonlibrary.PopupButton;
import pw.h57.popupbuttonlibrary.adapter.PopupAdapter;

public class CameraFragment extends BaseFragment implements XListView.IXListViewListener {
    public static final String TAG = "CameraFragment";
    /**
     * Display names for the three popups, filled from the conditions response in server order:
     * videolist holds sort names for btn, placelist holds area names for btn1, and typelist holds
     * category names for btn2.
     */
    private List<String> videolist = new ArrayList<>();
    private List<String> placelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    /**
     * Videos shown in the list. It is replaced on each page-one response and extended by
     * load-more.
     */
    private List<VideoBean.ContentBean> cameraList;
    private CameraAdapter cameraAdapter;
    /**
     * Last parsed filter conditions; popup clicks read ids from it by the same index as the name
     * lists.
     */
    private ConditionBean conditionBean;
    private PopupButton btn, btn1, btn2;
    private XListView listView_camera;
    private LayoutInflater inflater;
    private List<Map<String, String>> categoryList = new ArrayList<>();
    private List<Map<String, String>> areaList = new ArrayList<>();
    private List<Map<String, String>> sortList = new ArrayList<>();
    /**
     * Starts at 0, but every request path sets it to INIT_PAGE or increments it first, so the
     * first request always sends 1.
     */
    private int page = 0;
    private final int INIT_PAGE = 1;
    /**
     * Current filter values sent with every video request. They stay null until the conditions
     * response supplies defaults or a popup entry is picked.
     */
    private String categoryid, areaid, sort;
    private LinearLayout linearLayout_black;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        initView(view);
        // initView must run first, since the response handler started by initData needs the
        // buttons and list found there.
        initData();
        loadPic();
        initListener();
        return view;
    }

    private void initListener() {
        listView_camera.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // The row id, cast to int, indexes cameraList; the same index is sent as the
                // "position" extra so the result can name the row again.
                intent.putExtra("url", cameraList.get((int) id).getUrl());
                intent.putExtra("id", cameraList.get((int) id).getId());
                intent.putExtra("position", String.valueOf((int) id));
                // 1117 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 1117);
            }
        });
        // Both pull gestures stay off until a successful mListener_video response enables them.
        listView_camera.setPullLoadEnable(false);
        listView_camera.setPullRefreshEnable(false);
        listView_camera.setXListViewListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Reloads page one with whatever filters are current, replacing the list.
        page = INIT_PAGE;
        String[] values = {categoryid, areaid, sort, String.valueOf(page)};
        loadVideo(values, mListener_video);
    }

    //筛选条件
    private void initData() {
        String[] keys = {""};
        String[] values = {""};
        Map<String, String> map = Utils.createMap(keys, values);
        // The response goes to mListener_conditions, which builds the popups and then starts the
        // first video load.
        RequestUtils.getInstance().requestMesseage(getActivity(), "media/filter_conditions", map, mListener_conditions);
    }

    private void initView(View view) {
        btn = (PopupButton) view.findViewById(R.id.btn);
        btn1 = (PopupButton) view.findViewById(R.id.btn1);
        btn2 = (PopupButton) view.findViewById(R.id.btn2);
        listView_camera = (XListView) view.findViewById(R.id.listView_camera);
        linearLayout_black = (LinearLayout) view.findViewById(R.id.linearLayout_black);
        inflater = LayoutInflater.from(getActivity());
    }

    private void initPopupButton(final PopupButton btn, final List<String> list, final String type) {
        // An empty list leaves the button text unchanged, but the popup is still built.
        if (!list.isEmpty()) {
            btn.setText(list.get(0));
        }
        View v = inflater.inflate(R.layout.popup, null);
        ListView lv = (ListView) v.findViewById(R.id.lv);
        final PopupAdapter adapter = new PopupAdapter(getActivity(), R.layout.popup_item,
                list, R.drawable.normal, R.drawable.press, 2);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setPressPostion(position);
                adapter.notifyDataSetChanged();
                btn.setText(list.get(position));
                if (type.equals("category")) {
                    // position indexes the conditionBean list for this type. It lines up with the
                    // name list because mListener_conditions built the names from that list in the
                    // same order.
                    categoryid = conditionBean.getContent().getCategory().get(position).getId();
                } else if (type.equals("area")) {
                    areaid = conditionBean.getContent().getArea().get(position).getId();
                } else if (type.equals("sort")) {
                    sort = conditionBean.getContent().getSort().get(position).getCodeno();
                }
                // Any new filter restarts at page one, so the list is replaced rather than
                // appended.
                page = INIT_PAGE;
                String[] values = {categoryid, areaid, sort, String.valueOf(page)};
                loadVideo(values, mListener_video);
                btn.hidePopup();
            }
        });
        // Marks the first entry as pressed, matching the default filter that mListener_conditions
        // takes from element 0.
        adapter.setPressPostion(0);
        btn.setPopupView(v);
    }

    @Override
    public void onRefresh() {
        page = INIT_PAGE;
        String[] values = {categoryid, areaid, sort, String.valueOf(page)};
        loadVideo(values, mListener_video);
    }

    @Override
    public void onLoadMore() {
        // Advances before sending; for example, after page 1 has loaded this requests page 2, and
        // mListener_video_load appends the result.
        page++;
        String[] values = {categoryid, areaid, sort, String.valueOf(page)};
        loadVideo(values, mListener_video_load);
    }

    private void loadVideo(String[] values, Response.Listener<JSONObject> mListener) {
        // values must follow this key order: category id, area id, sort code, page.
        String[] keys = {"categoryid", "areaid", "sort", "page"};
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "media/video_list", map, mListener);
    }

    //返回值
    private Response.Listener<JSONObject> mListener_conditions = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // status is read as a string, so "200" and "400" are compared as text; any other
                // status leaves the screen as it was.
                if (jsonObject.getString("status").equals("200")) {
                    // The lists are cleared before refilling, so a repeated conditions response
                    // does not duplicate entries.
                    typelist.clear();
                    placelist.clear();
                    videolist.clear();
                    //筛选条件
                    Gson gson = new Gson();
                    conditionBean = gson.fromJson(jsonObject.toString(), ConditionBean.class);
                    for (int i = 0; i < conditionBean.getContent().getCategory().size(); i++) {
                        typelist.add(conditionBean.getContent().getCategory().get(i).getName());
                    }
                    for (int i = 0; i < conditionBean.getContent().getArea().size(); i++) {
                        placelist.add(conditionBean.getContent().getArea().get(i).getName());
                    }
                    for (int i = 0; i < conditionBean.getContent().getSort().size(); i++) {
                        videolist.add(conditionBean.getContent().getSort().get(i).getCodename());
                    }
                    // btn holds sort, btn1 area, btn2 category. initPopupButton shows element 0
                    // as the button text when the list has one.
                    initPopupButton(btn, videolist, "sort");
                    initPopupButton(btn1, placelist, "area");
                    initPopupButton(btn2, typelist, "category");

                    // The default for each filter is the first server entry, taken only when that
                    // list is non-null and non-empty; otherwise the filter keeps its previous
                    // value.
                    if (conditionBean.getContent().getCategory() != null && conditionBean.getContent().getCategory().size() != 0) {
                        categoryid = conditionBean.getContent().getCategory().get(0).getId();
                    }
                    if (conditionBean.getContent().getArea() != null && conditionBean.getContent().getArea().size() != 0) {
                        areaid = conditionBean.getContent().getArea().get(0).getId();
                    }
                    if (conditionBean.getContent().getSort() != null && conditionBean.getContent().getSort().size() != 0) {
                        sort = conditionBean.getContent().getSort().get(0).getCodeno();
                    }
                    dismiss();
                    // Loads page one with the defaults just chosen.
                    page = 1;
                    String[] values = {categoryid, areaid, sort, String.valueOf(page)};
                    loadVideo(values, mListener_video);

                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };
    private Response.Listener<JSONObject> mListener_video = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    VideoBean videoBean = gson.fromJson(jsonObject.toString(), VideoBean.class);
                    // Refresh is enabled after the first successful page, and load-more only when
                    // the page looks full. Fewer than 6 videos (for example 4) means no further
                    // page is requested.
                    listView_camera.setPullRefreshEnable(true);
                    if (videoBean.getContent().size() < 6) {
                        listView_camera.setPullLoadEnable(false);
                    } else {
                        listView_camera.setPullLoadEnable(true);
                    }
                    // A new list and a new adapter are built on every page-one response, so the
                    // previous rows are discarded.
                    cameraList = new ArrayList<VideoBean.ContentBean>();
                    cameraList.addAll(videoBean.getContent());
                    cameraAdapter = new CameraAdapter(getActivity(), cameraList);
                    listView_camera.setAdapter(cameraAdapter);
                    listView_camera.stopRefresh();
                    listView_camera.stopLoadMore();
                    dismiss();
                    linearLayout_black.setVisibility(View.GONE);
                } else if (jsonObject.getString("status").equals("400")) {
                    // On 400 the empty-state layout is shown and any rows already displayed are
                    // cleared; cameraList is null only if no page has loaded yet.
                    linearLayout_black.setVisibility(View.VISIBLE);
                    if (cameraList != null) {
                        cameraList.clear();
                        cameraAdapter.notifyDataSetChanged();
                    }
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private Response.Listener<JSONObject> mListener_video_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    VideoBean videoBean = gson.fromJson(jsonObject.toString(), VideoBean.class);
                    // Appends to the list from page one. cameraList already exists here because
                    // load-more is only enabled by a successful mListener_video response.
                    cameraList.addAll(videoBean.getContent());
                    if (cameraAdapter == null) {
                        cameraAdapter = new CameraAdapter(getActivity(), cameraList);
                        listView_camera.setAdapter(cameraAdapter);
                    } else {
                        cameraAdapter.notifyDataSetChanged();
                    }
                    listView_camera.stopRefresh();
                    listView_camera.stopLoadMore();
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                    // A 400 on a later page is treated as the end of the data, and load-more is
                    // switched off.
                    listView_camera.setPullLoadEnable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the 1117 request that come back with code 1118 and data are handled;
        // the "position" extra is parsed back to the row index.
        if (requestCode == 1117 && resultCode == 1118 && data != null) {
            String position = data.getStringExtra("position");
            cameraAdapter.setNotify(Integer.valueOf(position));
        }
    }
}
