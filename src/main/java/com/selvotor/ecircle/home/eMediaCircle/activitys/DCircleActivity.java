/*
 * Shows a filterable, paged list of videos and opens the selected one in VideoPlayActivity. On
 * start it sends two requests: one for the filter options, whose listener fills the three popup
 * buttons, and one for page 1 of the video list. Choosing a popup entry or pulling to refresh
 * reloads page 1 through mListener_video, which replaces the list. Pulling to load more fetches
 * the next page through mListener_video_load, which appends. The category, area and sort fields
 * and the page counter are shared by all these paths, and loadVideo turns them into the request.
 */
package com.selvotor.ecircle.home.eMediaCircle.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.eMediaCircle.adapters.CameraAdapter;
import com.selvotor.ecircle.home.eMediaCircle.beans.ConditionBean;
import com.selvotor.ecircle.home.eMediaCircle.beans.VideoBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pw.h57.popupbuttonlibrary.PopupButton;
import pw.h57.popupbuttonlibrary.adapter.PopupAdapter;

public class DCircleActivity extends BaseFragmentActivity implements XListView.IXListViewListener {
    public static final String TAG = "CameraFragment";
    private PopupButton btn;
    private PopupButton btn1;
    private PopupButton btn2;
    private XListView listView_camera;
    private CameraAdapter cameraAdapter;
    /**
     * Display names for the popups: videolist holds sort code names, placelist area names and
     * typelist category names. Each is filled in the same order as the matching list in
     * conditionBean, so a popup position can index straight back into conditionBean.
     */
    private List<String> videolist = new ArrayList<>();
    /**
     * Stays null until the first successful video response, which is why the 400 branch of
     * mListener_video checks it before clearing.
     */
    private List<VideoBean.ContentBean> cameraList;
    private List<String> placelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();
    private ConditionBean conditionBean;
    private List<Map<String, String>> categoryList = new ArrayList<>();
    private List<Map<String, String>> areaList = new ArrayList<>();
    private List<Map<String, String>> sortList = new ArrayList<>();
    private LinearLayout linearLayout_black;
    /**
     * Page number sent to the server. Every reload resets it to INIT_PAGE (1), and each load-more
     * adds one.
     */
    private int page = 0;
    private final int INIT_PAGE = 1;
    /**
     * An empty string means "no filter": loadVideo leaves that key out of the request.
     */
    private String categoryid = "";
    private String areaid = "";
    private String sort = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_media_circle_activity);
        setStatusColor(Color.parseColor("#1da1f2"));
        // Views are looked up before any request is sent, because the response listeners write
        // straight into them.
        initView();
        initData();
        loadPic();
        initListener();
    }

    private void initListener() {
        listView_camera.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(DCircleActivity.this, VideoPlayActivity.class);
                // The row id, not the position, is used as the index into cameraList, and the same
                // index goes out as the "position" extra.
                intent.putExtra("url", cameraList.get((int) id).getUrl());
                intent.putExtra("id", cameraList.get((int) id).getId());
                intent.putExtra("position", String.valueOf((int) id));//每条数据的索引
                // Request code 1117 is matched in onActivityResult, where VideoPlayActivity.back
                // answers with result 1118 and the same position.
                startActivityForResult(intent, 1117);
            }
        });
        // Both pull gestures stay off until a first page arrives. mListener_video turns refresh on
        // and decides whether load-more is allowed.
        listView_camera.setPullLoadEnable(false);
        listView_camera.setPullRefreshEnable(false);
        listView_camera.setXListViewListener(this);
    }

    private Response.Listener<JSONObject> mListener_conditions = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Filter options are rebuilt from scratch, so the lists are cleared before parsing
                // and a repeated response does not duplicate entries.
                if (jsonObject.getString("status").equals("200")) {
                    typelist.clear();
                    placelist.clear();
                    videolist.clear();
                    Gson gson = new Gson();
                    conditionBean = gson.fromJson(jsonObject.toString(), ConditionBean.class);
                    for (int i = 0; i < conditionBean.getContent().getCategory().size(); i++) {
                        typelist.add(conditionBean.getContent().getCategory().get(i).getName());
                    }
                    for (int j = 0; j < conditionBean.getContent().getArea().size(); j++) {
                        placelist.add(conditionBean.getContent().getArea().get(j).getName());
                    }
                    for (int k = 0; k < conditionBean.getContent().getSort().size(); k++) {
                        videolist.add(conditionBean.getContent().getSort().get(k).getCodename());
                    }
                    // The buttons are set up only after all three lists are filled, because
                    // initPopupButton reads the first entry of each list.
                    initPopupButton(btn, videolist, "sort");
                    initPopupButton(btn1, placelist, "area");
                    initPopupButton(btn2, typelist, "category");
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(DCircleActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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
                    listView_camera.setPullRefreshEnable(true);
                    // A page with fewer than 6 items is taken as the last one. For example, 4
                    // items disable load-more, while 6 or more enable it.
                    if (videoBean.getContent().size() < 6) {
                        listView_camera.setPullLoadEnable(false);
                    } else {
                        listView_camera.setPullLoadEnable(true);
                    }
                    // A new list and adapter replace the previous results, so a reload or filter
                    // change never mixes with earlier pages.
                    cameraList = new ArrayList<>();
                    cameraList.addAll(videoBean.getContent());
                    cameraAdapter = new CameraAdapter(DCircleActivity.this, cameraList);
                    listView_camera.setAdapter(cameraAdapter);
                    listView_camera.stopRefresh();
                    listView_camera.stopLoadMore();
                    dismiss();
                    linearLayout_black.setVisibility(View.GONE);
                } else if (jsonObject.getString("status").equals("400")) {
                    // A 400 reply shows the linearLayout_black view and empties any rows already
                    // shown, instead of keeping stale results under new filters.
                    linearLayout_black.setVisibility(View.VISIBLE);
                    if (cameraList != null) {
                        cameraList.clear();
                        cameraAdapter.notifyDataSetChanged();
                    }
                    listView_camera.stopRefresh();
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
                    // cameraList is non-null here, because load-more can only be enabled by the
                    // success path of mListener_video, which creates the list.
                    cameraList.addAll(videoBean.getContent());
                    if (cameraAdapter == null) {
                        cameraAdapter = new CameraAdapter(DCircleActivity.this, cameraList);
                        listView_camera.setAdapter(cameraAdapter);
                    } else {
                        cameraAdapter.notifyDataSetChanged();
                    }
                    listView_camera.stopRefresh();
                    listView_camera.stopLoadMore();
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(DCircleActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                    // A 400 on a later page is treated as the end of the data, so further
                    // load-more pulls are switched off.
                    listView_camera.setPullLoadEnable(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void initData() {
        String[] condition = new String[]{""};
        String[] condition1 = new String[]{""};
        Map<String, String> map = Utils.createMap( condition,  condition1);
        RequestUtils.getInstance().requestMesseage(this, "media/filter_conditions", map, mListener_conditions);
        // page is set before loadVideo, which reads it when building the request.
        page = INIT_PAGE;
        loadVideo(mListener_video);
    }

    private void initView() {
        setTitle("电气传媒");
        btn = (PopupButton) findViewById(R.id.btn);
        btn1 = (PopupButton) findViewById(R.id.btn1);
        btn2 = (PopupButton) findViewById(R.id.btn2);
        listView_camera = (XListView) findViewById(R.id.listView_camera);
        linearLayout_black = (LinearLayout) findViewById(R.id.linearLayout_black);
    }

    private void initPopupButton(final PopupButton btn, final List<String> list, final String type) {
        // The list must hold at least one entry, or get(0) throws. The button starts out showing
        // the first option.
        btn.setText(list.get(0));
        View view = LayoutInflater.from(DCircleActivity.this).inflate(R.layout.popup, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        final PopupAdapter adapter =
                new PopupAdapter(DCircleActivity.this, R.layout.popup_item,
                        list, R.drawable.normal, R.drawable.press, 2);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setPressPostion(position);
                adapter.notifyDataSetChanged();
                btn.setText(list.get(position));

                // The popup position indexes the conditionBean list of the same kind. For sort,
                // the label came from getCodename but the value sent is getCodeno. The three
                // filters accumulate: picking an area keeps any category already chosen.
                if (type.equals("category")) {
                    categoryid = conditionBean.getContent().getCategory().get(position).getId();
                } else if (type.equals("area")) {
                    areaid = conditionBean.getContent().getArea().get(position).getId();
                } else if (type.equals("sort")) {
                    sort = conditionBean.getContent().getSort().get(position).getCodeno();
                }
                // Any filter change restarts from page 1 and replaces the list.
                page = INIT_PAGE;
                loadVideo(mListener_video);
                btn.hidePopup();

            }
        });
        // Marks the first entry as pressed, matching the text set on the button above.
        adapter.setPressPostion(0);
        btn.setPopupView(view);
    }

    @Override
    public void onRefresh() {
        page = INIT_PAGE;
        loadVideo(mListener_video);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so that loadVideo sends the next page number; the
        // append listener adds the results to cameraList.
        page++;
        loadVideo(mListener_video_load);
    }

    private void loadVideo(Response.Listener<JSONObject> mListener_video_load) {
        Map<String, String> map = new HashMap<>();
        // Only non-empty filters are sent, while page is always sent. For example, categoryid "5"
        // with no area or sort on page 2 sends {categoryid=5, page=2}. The listener passed in
        // decides whether the result replaces the list or is appended to it.
        if (!categoryid.equals("")) {
            map.put("categoryid", categoryid);
        }
        if (!areaid.equals("")) {
            map.put("areaid", areaid);
        }
        if (!sort.equals("")) {
            map.put("sort", sort);
        }

        map.put("page", "" + page);
        RequestUtils.getInstance().requestMesseage(this, "media/video_list", map, mListener_video_load);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the result that VideoPlayActivity.back sets. position is the index string
        // put in the intent at launch and must parse as an integer, or Integer.valueOf throws.
        if (requestCode == 1117 && resultCode == 1118) {
            if (data != null) {
                String position = data.getStringExtra("position");
                cameraAdapter.setNotify(Integer.valueOf(position));
            }
        }
    }

}
