/*
 * Shows the user's saved items in a pull-to-refresh XListView and supports deleting several items
 * at once in an edit mode. initCollect posts a page number to "user/my_collection". mListener_init
 * replaces hashList on first load, on refresh and on return from another screen, while
 * mListener_load appends the next page to it. Each row is a HashMap of string fields plus a "flag"
 * entry holding its selection, and the activity and CollectionAdapter work on that same list.
 * Confirming a delete sends the flagged ids to "user/delete_collection" and then reloads page one.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenDetailActivity;
import com.selvotor.ecircle.home.Talent.apply.StudyDetailActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.InformationDetailActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.CollectionModel;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.HintDialog;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的--收藏
 */

public class CollectionActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.collection_list)
    XListView collectionList;
    @Bind(R.id.collection_selectAll)
    TextView collectionSelectAll;
    @Bind(R.id.collection_delete)
    TextView collectionDelete;
    @Bind(R.id.rlt_all)
    RelativeLayout rltAll;
    @Bind(R.id.linearLayout_black)
    LinearLayout linearLayoutBlack;

    HashMap<String, String> map;
    /**
     * A new HintDialog is created on each delete tap; deleteDialog closes its tipsDialog after
     * sending the request.
     */
    private HintDialog delete;
    /**
     * Stays null until the first successful page reply. Page-one loads replace it with a new list,
     * and load-more appends to it.
     */
    private ArrayList<HashMap<String, String>> hashList;
    private int checkNum = 0;
    /**
     * Edit-mode switch: while true, tapping a row toggles its checkbox instead of opening the
     * item.
     */
    private boolean isShow = false;
    /**
     * Current page: onLoadMore increments it before requesting, and refresh, delete and returning
     * from another screen reset it to 1.
     */
    private int page = 1;
    private final int DEFAULT_PAGE = 1;  //默认页码
    private CollectionAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collection);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("我的收藏");
        initView();
        initData();
    }

    private void initView() {
        // Delete starts unclickable; addDeleteListener enables it once any row is flagged.
        collectionDelete.setClickable(false);
        collectionList.setOnItemClickListener(this);
        // Load-more starts off and is enabled only when a page reply holds at least 6 items.
        collectionList.setPullLoadEnable(false);
        collectionList.setPullRefreshEnable(true);
        collectionList.setXListViewListener(this);
    }

    private void initData() {
        initCollect(DEFAULT_PAGE, mListener_init);
        loadPic();
        // The request above is asynchronous, so hashList is still null here; refreshData supplies
        // the list once the reply arrives.
        mAdapter = new CollectionAdapter(this, hashList);
        collectionList.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.collection_selectAll, R.id.collection_delete, R.id.right_title, R.id.rlt_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_selectAll:
                // flag records the last select-all action rather than the current checkboxes. It
                // is reset to false after each page-one load, so the next tap selects every row.
                if (flag == false) {
                    for (int i = 0; i < hashList.size(); i++) {
                        hashList.get(i).put("flag", "true");
                        // flag is set inside the loop, so with an empty list it keeps its old
                        // value.
                        flag = true;
                    }
                } else {
                    for (int i = 0; i < hashList.size(); i++) {
                        hashList.get(i).put("flag", "false");
                        flag = false;
                    }
                }
                updata();
                addDeleteListener();
                break;
            case R.id.collection_delete:
                delete = new HintDialog(this, "提示", "确定要删除选中项吗？", "确定", true, deleteDialog);
                break;
            case R.id.right_title:
                // With no items, the edit toggle does nothing.
                if (hashList == null || hashList.size() == 0) {

                } else {
                    if (!isShow) {
                        isShow = true;
                        rightTitle.setText("完成");
                        rltAll.setVisibility(View.VISIBLE);
                        // Entering edit mode clears every selection and disables delete, so ticks
                        // from before do not carry over.
                        mAdapter.flag = true;
                        for (int i = 0; i < hashList.size(); i++) {
                            hashList.get(i).put("flag", "false");
                        }
                        collectionDelete.setBackgroundResource(R.drawable.login_btn_unbg_delete);
                        collectionDelete.setClickable(false);
                    } else {
                        isShow = false;
                        // On leaving edit mode, load-more is re-enabled only when at least 6 items
                        // are held, the same threshold the page listeners use.
                        if (hashList != null && hashList.size() >= 6) {
                            collectionList.setPullLoadEnable(true);
                        }
                        rightTitle.setText("编辑");
                        rltAll.setVisibility(View.GONE);
                        mAdapter.flag = false;
                    }
                    updata();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isShow) {
            // Relies on the adapter storing its ViewHolder as each row's tag; id, not position, is
            // used as the index into hashList.
            CollectionAdapter.ViewHolder holder = (CollectionAdapter.ViewHolder) view.getTag();
            holder.checkbox.toggle();
            if (holder.checkbox.isChecked()) {
                hashList.get((int) id).put("flag", "true");
            } else {
                hashList.get((int) id).put("flag", "false");
            }
            addDeleteListener();
        } else {
            // type picks the target screen: "1" only shows a toast, "2" and "3" open
            // BaiWenDetailActivity, "4" StudyDetailActivity, "5" PersonResumeActivity and "6"
            // InformationDetailActivity. Any other value does nothing. Each jump uses request code
            // 1222, so onActivityResult reloads the list on return.
            String type = hashList.get((int) id).get("type");
            String cid = hashList.get((int) id).get("cid");
            String[] keys = new String[]{"id", "flag"};
            // The item's cid goes under "id", and the literal string "flag" goes under "flag".
            String[] values = new String[]{cid, "flag"};
            switch (type) {
                case "1":
                    toast("您访问的内容已被删除!");
                    break;
                case "2":
                case "3":
                    jump(BaiWenDetailActivity.class, keys, values, 1222);
                    break;
                case "4":
                    jump(StudyDetailActivity.class, keys, values, 1222);
                    break;
                case "5":
                    jump(PersonResumeActivity.class, keys, values, 1222);
                    break;
                case "6":
                    jump(InformationDetailActivity.class, keys, values, 1222);
                    break;
                default:
                    break;
            }
        }
    }

    // 控制删除按钮状态
    private void addDeleteListener() {
        // number counts the unflagged rows passed before the first flagged one; the loop breaks
        // there, so number equals the size only when no row is flagged. For flags [false, true,
        // false], number is 1 at the break and delete stays enabled. For [false, false], number is
        // 2, which equals the size, and delete is disabled. An empty list gives 0 == 0 and also
        // disables it.
        int number = 0;
        for (int i = 0; i < hashList.size(); i++) {
            // item选中一个就开启删除按钮点击
            if (hashList.get(i).get("flag").equals("true")) {
                collectionDelete.setBackgroundResource(R.drawable.login_btn_bg);
                collectionDelete.setClickable(true);
                break;
            } else {
                number++;
            }
        }
        if (number == hashList.size()) {
            collectionDelete.setBackgroundResource(R.drawable.login_btn_unbg_delete);
            collectionDelete.setClickable(false);
        }
    }

    /**
     * Redraws the rows from hashList as it now stands.
     */
    private void updata() {
        mAdapter.notifyDataSetChanged();
    }

    private boolean flag = false;

    /**
     * A page-one load replaces hashList with a new object, so an existing adapter must be handed
     * that new list rather than only told to redraw.
     */
    private void refreshData() {
        if (mAdapter == null) {
            mAdapter = new CollectionAdapter(CollectionActivity.this, hashList);
            collectionList.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(hashList);
        }
    }

    /**
     * Empty state: hides the edit title and select bar, shows linearLayoutBlack, and turns off
     * both refresh and load-more.
     */
    private void refreshView() {
        rightTitle.setVisibility(View.GONE);
        rltAll.setVisibility(View.GONE);
        linearLayoutBlack.setVisibility(View.VISIBLE);
        collectionList.setPullRefreshEnable(false);
        collectionList.setPullLoadEnable(false);
    }

    /**
     * Ends both indicators, since the caller does not know which gesture started the request.
     */
    private void stop() {
        collectionList.stopLoadMore();
        collectionList.stopRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initCollect(page, mListener_init);
    }

    @Override
    public void onLoadMore() {
        // page stays incremented even when the request fails.
        page++;
        initCollect(page, mListener_load);
    }

    //--------------------------------------------------------
    // 确认删除选中项
    private View.OnClickListener deleteDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Joins the "id" of every flagged row with commas; rows with ids 7 and 9 flagged give
            // "7,9".
            String ids = "";
            for (int i = 0; i < hashList.size(); i++) {
                HashMap<String, String> item = hashList.get(i);
                if (item.get("flag").equals("true")) {
                    String id = item.get("id");
                    if (TextUtils.isEmpty(ids)) {
                        ids = id;
                    } else {
                        ids = ids + "," + id;
                    }
                }
            }
            deleteData(ids, mListener_delete);
            loadPic();
            delete.tipsDialog.dismiss();
        }
    };

    // 删除收藏
    private void deleteData(String ids, Response.Listener<JSONObject> mListener) {
        String[] keys = new String[]{"ids"};
        Object[] values = new Object[]{ids};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("user/delete_collection", map, mListener);
    }

    // 删除 监听
    private Response.Listener<JSONObject> mListener_delete = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // A successful delete reloads page one through an inline listener that
                    // rebuilds hashList like mListener_init, but calls no stop() and treats "400"
                    // as an empty collection.
                    page = DEFAULT_PAGE;
                    initCollect(page, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                if (jsonObject.getString("status").equals("200")) {
                                    Gson gson = new Gson();
                                    CollectionModel model = gson.fromJson(jsonObject.toString(), CollectionModel.class);
                                    hashList = new ArrayList<HashMap<String, String>>();
                                    loadData(model);
                                    refreshData();

                                    if (model.getContent().size() < 6) { //禁用上拉加载
                                        collectionList.setPullLoadEnable(false);
                                    } else {
                                        collectionList.setPullLoadEnable(true);
                                    }
                                    addDeleteListener();
                                    // Reset so the next select-all tap selects every row again.
                                    flag = false;

                                    if (mView != null) {
                                        mView.dismiss();
                                    }
                                } else if (jsonObject.getString("status").equals("300")) {
                                    jump(LoginActivity.class, null, null, null);
                                } else if (jsonObject.getString("status").equals("400")) {
                                    // "400" here means nothing is left after the delete: the list
                                    // is cleared in place and the empty state is shown.
                                    hashList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    refreshView();
                                    if (mView != null) {
                                        mView.dismiss();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (jsonObject.getString("status").equals("400")) {
                    // A refused delete shows the server's message and keeps the current selection.
                    toast(jsonObject.getString("msg"));
                    if (mView != null) {
                        mView.dismiss();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //------------------------------------------------------------------------------
    // 初始化收藏页的收藏数据
    private void loadData(CollectionModel model) {
        // Appends one map per content entry to hashList, which the caller must already have set to
        // a list. Each row starts unflagged, so selections do not survive a reload.
        int count = model.getContent().size();
        for (int i = 0; i < count; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            String id = model.getContent().get(i).getId();
            String cid = model.getContent().get(i).getCid();
            String createtime = model.getContent().get(i).getCreatetime();
            String pic = model.getContent().get(i).getPic();
            String source = model.getContent().get(i).getSource();
            String title = model.getContent().get(i).getTitle();
            String type = model.getContent().get(i).getType();

            map.put("id", id);
            map.put("cid", cid);
            map.put("createtime", createtime);
            map.put("pic", pic);
            map.put("source", source);
            map.put("title", title);
            map.put("type", type);
            map.put("flag", "false");
            hashList.add(map);
        }
    }

    // 初始化收藏列表 -- 请求
    private void initCollect(int page, Response.Listener<JSONObject> mListener) {
        String[] keys = new String[]{"page"};
        // The page number is sent as a decimal string.
        Object[] values = new Object[]{String.valueOf(page)};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("user/my_collection", map, mListener);
    }

    private Response.Listener<JSONObject> mListener_init = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    CollectionModel model = gson.fromJson(jsonObject.toString(), CollectionModel.class);
                    // Fewer than 6 items is treated as the last page; for example, 4 items turns
                    // load-more off.
                    if (model.getContent().size() < 6) {
                        collectionList.setPullLoadEnable(false);
                    } else {
                        collectionList.setPullLoadEnable(true);
                    }
                    hashList = new ArrayList<HashMap<String, String>>();
                    loadData(model);
                    refreshData();
                    if (mView != null) {
                        mView.dismiss();
                    }
                    // The empty state may have hidden the title. Its text follows isShow, so edit
                    // mode persists across reloads even though every row's flag is reset.
                    rightTitle.setVisibility(View.VISIBLE);

                    if (!isShow) {
                        rightTitle.setText("编辑");
                    } else {
                        rightTitle.setText("完成");
                    }
                    // All rows were just loaded unflagged, so this disables delete.
                    addDeleteListener();
                    flag = false;
                    stop();
                } else if (jsonObject.getString("status").equals("300")) {
                    if (mView != null) {
                        mView.dismiss();
                    }
                    stop();
                    jump(LoginActivity.class, null, null, null);
                } else if (jsonObject.getString("status").equals("400")) {
                    // "400" on a page-one load means the collection is empty.
                    refreshView();
                    if (mView != null) {
                        mView.dismiss();
                    }
                    stop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private Response.Listener<JSONObject> mListener_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    CollectionModel model = gson.fromJson(jsonObject.toString(), CollectionModel.class);
                    // Appends to the existing hashList, so a page-one load must already have
                    // succeeded.
                    loadData(model);
                    if (mAdapter == null) {
                        mAdapter = new CollectionAdapter(CollectionActivity.this, hashList);
                        collectionList.setAdapter(mAdapter);
                    } else {
                        // The rows were appended in place to the list last handed to the adapter,
                        // so only a redraw is requested.
                        mAdapter.notifyDataSetChanged();
                    }
                    stop();
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    // "400" on a later page ends load-more.
                    collectionList.setPullLoadEnable(false);
                    stop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //------------------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, reloads from page one so
        // changes made on the detail screens appear.
        page = DEFAULT_PAGE;
        initCollect(page, mListener_init);
        loadPic();
    }
}
