/*
 * Shows the user's job entries in a paged XListView, fetched from "user/my_recruitment" with a
 * type taken from the launching Intent. The first page and every reload go through
 * mListener_recruitment, and onLoadMore fetches later pages through its own listener; both append
 * to contentBeanList. contentBeanList is the list the EtalentAdapter was built on, so
 * notifyDataSetChanged redraws the new rows. Tapping a row opens PersonResumeActivity with request
 * code 1003. If it returns isCollection "true", the list reloads from page 1, and the last
 * isCollection value is handed back to this screen's caller when the user leaves.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.EtalentAdapter;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.ReadListModel;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyJobCollect extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    @Bind(R.id.my_job_lv)
    XListView myJobLv;
    @Bind(R.id.linearLayout_black)
    LinearLayout linearLayoutBlack;
    /**
     * Assigned once in onCreate and only changed in place after that, so the adapter holding it
     * sees every append and clear.
     */
    private List<ReadListModel.ContentBean> contentBeanList;
    /**
     * Comes from the "type" Intent extra and is sent as the "type" parameter on every request.
     */
    private String type;
    private EtalentAdapter etalentAdapter;
    /**
     * Holds the last page requested. onLoadMore increments it before each request, and
     * onActivityResult sets it back to DEFAULT_PAGE when it reloads.
     */
    private int page = 1;
    private final int DEFAULT_PAGE = 1;
    /**
     * Holds the last isCollection extra from PersonResumeActivity. It is null until one arrives,
     * and is then reported to the caller as "false".
     */
    private String mIsCollection;
    /**
     * onActivityResult sets this so the next successful page-1 response clears the list before
     * appending. The reload then replaces the rows instead of adding them a second time.
     */
    private boolean reset = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_job_collect_phone);
        setStatusColor(Color.parseColor("#1da1f2"));
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        setTitle(title);
        // Must run before myJobLv is used a few lines below, because the @Bind fields stay null
        // until bound.
        ButterKnife.bind(this);
        contentBeanList = new ArrayList<>();
        etalentAdapter = new EtalentAdapter("tagFalse", this, contentBeanList);
        myJobLv.setAdapter(etalentAdapter);
        myJobLv.setOnItemClickListener(this);
        initData();
    }

    private void initData() {
        // Both pull gestures start disabled. The response listeners turn load-more on only once 10
        // or more rows are held.
        myJobLv.setPullLoadEnable(false);
        myJobLv.setPullRefreshEnable(false);
        myJobLv.setXListViewListener(this);
        String[] mms = {type, String.valueOf(1)};
        initList(mms);
        loadPic();
        /**
         * 返回
         */
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The back button returns the same result as onBackPressed.
                intent.putExtra("isCollection", mIsCollection == null ? "false" : mIsCollection);
                setResult(RESULT_OK, intent);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String isSchool;
        // A hascertauth of "1" gives isSchool "true", and any other value gives "false".
        if (contentBeanList.get((int) id).getHascertauth().equals("1")) {
            isSchool = "true";
        } else {
            isSchool = "false";
        }
        // Request code 1003 is the one onActivityResult checks for.
        jump(PersonResumeActivity.class,
                new String[]{"id", "isSchool"},
                new Object[]{contentBeanList.get(position - 1).getId(), isSchool},
                1003);
    }

    /**
     * mms must hold the type first and the page second, matching the order of nms.
     */
    private void initList(String[] mms) {
        String[] nms = {"type", "page"};
        Map<String, String> map = Utils.createMap(nms, mms);
        requestMesseage("user/my_recruitment", map, mListener_recruitment);
    }

    /**
     * Handles page-1 responses. "200" parses the whole JSON into ReadListModel with Gson and
     * appends its content. "300" opens LoginActivity. "400" empties the list, shows
     * linearLayoutBlack and disables load-more. Any other status does nothing, and exceptions are
     * only printed.
     */
    private Response.Listener<JSONObject> mListener_recruitment = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    ReadListModel readListModel = gson.fromJson(jsonObject.toString(), ReadListModel.class);
                    if (reset) {
                        reset = false;
                        contentBeanList.clear();
                    }
                    contentBeanList.addAll(readListModel.getContent());
                    // Counts all rows held, not just this page. For example, 7 rows turn load-more
                    // off, while 10 or 23 rows turn it on.
                    if (contentBeanList.size() < 10) {
                        myJobLv.setPullLoadEnable(false);
                    } else {
                        myJobLv.setPullLoadEnable(true);
                    }
                    // The adapter is created in onCreate, so the notify branch is the one normally
                    // taken.
                    if (etalentAdapter == null) {
                        etalentAdapter = new EtalentAdapter("tagFalse", MyJobCollect.this, contentBeanList);
                        myJobLv.setAdapter(etalentAdapter);
                    } else {
                        etalentAdapter.notifyDataSetChanged();
                    }
                    stop();
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class, null, null, null);
                } else if (jsonObject.getString("status").equals("400")) {
                    contentBeanList.clear();
                    if (contentBeanList == null || contentBeanList.size() == 0) {
                        linearLayoutBlack.setVisibility(View.VISIBLE);

                    }
                    etalentAdapter.notifyDataSetChanged();
                    stop();
                    myJobLv.setPullLoadEnable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Ends the load-more animation and dismisses mView if there is one. Both listeners call it
     * after a "200" or "400" response.
     */
    private void stop() {
        myJobLv.stopLoadMore();
        if (mView != null) {
            mView.dismiss();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so after the first page the first load-more
        // asks for page 2.
        page++;
        String[] mms = {type, String.valueOf(page)};
        String[] nms = {"type", "page"};
        Map<String, String> map = Utils.createMap(nms, mms);
        requestMesseage("user/my_recruitment", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        ReadListModel readListModel = gson.fromJson(jsonObject.toString(), ReadListModel.class);
                        contentBeanList.addAll(readListModel.getContent());
                        if (contentBeanList.size() < 10) {
                            myJobLv.setPullLoadEnable(false);
                        } else {
                            myJobLv.setPullLoadEnable(true);
                        }
                        if (etalentAdapter == null) {
                            etalentAdapter = new EtalentAdapter("tagFalse", MyJobCollect.this, contentBeanList);
                            myJobLv.setAdapter(etalentAdapter);
                        } else {
                            etalentAdapter.notifyDataSetChanged();
                        }
                        stop();
                    } else if (jsonObject.getString("status").equals("300")) {
                        jump(LoginActivity.class, null, null, null);
                    } else if (jsonObject.getString("status").equals("400")) {
                        etalentAdapter.notifyDataSetChanged();
                        stop();
                        myJobLv.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from PersonResumeActivity (request code 1003) that come back with RESULT_OK
        // and an Intent are handled.
        if (resultCode == RESULT_OK && data != null && requestCode == 1003) {
            mIsCollection = data.getStringExtra("isCollection");
            if (mIsCollection.equals("true")) {
                // Setting reset and moving page back to 1 makes the page-1 response replace the
                // current rows.
                reset = true;
                page = DEFAULT_PAGE;
                initList(new String[]{type, String.valueOf(1)});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports isCollection just as the back button does, with "false" when no result has
        // arrived.
        Intent intent = new Intent();
        intent.putExtra("isCollection", mIsCollection == null ? "false" : mIsCollection);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
