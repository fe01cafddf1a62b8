/*
 * Shows the user's recruitment page: a header with the enterprise name, authentication status and
 * counters, above a paged list of résumés. onCreate inflates the header, and initData requests
 * user/my_enterprise. That listener fills the header; only when authstate is "3" does it request
 * page 1 of user/my_recruitment, while the other states show the application entry over an empty
 * list. onLoadMore appends later pages to the same myJobList. Any child activity that returns
 * triggers onActivityResult, which clears the list and repeats the sequence from page 1.
 */
package com.selvotor.ecircle.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.adapters.EtalentAdapter;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.my.login.LoginActivity;
import com.selvotor.ecircle.my.model.ReadListModel;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyJob extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnClickListener {

    private XListView myJobLv;
    private View view;
    private RelativeLayout myJobApply;
    private ImageView myJobApplyIv;
    private RelativeLayout myJobPhone;
    private TextView myJobPhoneTv;
    private ImageView myJobPhoneIv;
    private RelativeLayout myJobCollect;
    private TextView myJobCollectTv;
    private ImageView myJobCollectIv;
    private TextView myJobStatus;
    private TextView myJobName;
    private TextView myJobNear;
    private CircleImageView myJobIv;
    /**
     * Set by onActivityResult so the next enterprise response clears myJobList before new rows
     * arrive. Without it, a reload would append page 1 after the old rows.
     */
    private boolean reset = false;
    /**
     * Shared by the adapter and both list listeners: responses append to it and the adapter
     * displays it, so it is changed in place and never replaced.
     */
    private List<ReadListModel.ContentBean> myJobList;
    /**
     * The last page requested through onLoadMore. initList always sends page "1" itself, so after
     * a reset this returns to DEFAULT_PAGE and the next load-more asks for page 2.
     */
    private int page = 1;
    private final int DEFAULT_PAGE = 1;
    private EtalentAdapter etalentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_job_activity);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("我的招聘");
        initView();
        initData();
    }

    private void initData() {
        ImageLoader.getInstance().displayImage(Hawk.get("avatar").toString(), myJobIv);
        myJobLv.addHeaderView(view);
        myJobLv.setXListViewListener(this);
        // Created here, before any request, so every response listener can append to it.
        myJobList = new ArrayList<>();
        myJobLv.setOnItemClickListener(this);
        Map<String, String> map = Utils.createMap(new String[]{}, new String[]{});
        loadPic();
        requestMesseage("user/my_enterprise", map, mListener_enterprise);
    }

    private void initView() {
        view = LayoutInflater.from(this).inflate(R.layout.header_zhaopin_item, null);
        myJobLv = (XListView) findViewById(R.id.my_job_lv);
        myJobApply = (RelativeLayout) view.findViewById(R.id.my_job_apply);
        myJobApplyIv = (ImageView) view.findViewById(R.id.my_job_apply_iv);
        myJobPhone = (RelativeLayout) view.findViewById(R.id.my_job_phone);
        myJobPhoneTv = (TextView) view.findViewById(R.id.my_job_phone_tv);
        myJobPhoneIv = (ImageView) view.findViewById(R.id.my_job_phone_iv);
        myJobCollect = (RelativeLayout) view.findViewById(R.id.my_job_collect);
        myJobCollectTv = (TextView) view.findViewById(R.id.my_job_collect_tv);
        myJobCollectIv = (ImageView) view.findViewById(R.id.my_job_collect_iv);
        myJobStatus = (TextView) view.findViewById(R.id.my_job_status);
        myJobName = (TextView) view.findViewById(R.id.my_job_name);
        myJobNear = (TextView) view.findViewById(R.id.my_job_near);
        myJobIv = (CircleImageView) view.findViewById(R.id.my_job_iv);
        myJobCollect.setOnClickListener(this);
        myJobPhone.setOnClickListener(this);
        myJobApply.setOnClickListener(this);
        // Pull-to-refresh stays off, which matches the empty onRefresh. Only load-more at the
        // bottom is offered, and the responses switch it on or off.
        myJobLv.setPullRefreshEnable(false);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myJobList==null||myJobList.size()==0) {
            return;
        }
        // the list view has two header rows before the first item
        if (position < 2) {
            return;
        }
        String isSchool = null;
        // For example, with the first item at position 2, tapping position 3 reads
        // myJobList.get(1). A hascertauth of "1" is passed on as the string "true", and any other
        // value as "false".
        if (myJobList.get(position - 2).getHascertauth().equals("1")) {
            isSchool = "true";
        } else {
            isSchool = "false";
        }

        // A row whose id equals the stored "resumeid" is the user's own résumé and opens
        // MyPersonResumeActivity with no extras. Any other row opens PersonResumeActivity with id
        // and isSchool under request code 1003, so returning triggers onActivityResult.
        if (Hawk.get("resumeid").equals(myJobList.get(position - 2).getId())) {
            jump(MyPersonResumeActivity.class, null, null, null);
        } else {
            jump(PersonResumeActivity.class, new String[]{"id", "isSchool"}, new Object[]{myJobList.get(position - 2).getId(), isSchool}, 1003);
        }


    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is built, so the request asks for the next page;
        // for example, 1 becomes 2.
        page++;
        String[] values = new String[]{"read", String.valueOf(page)};
        String[] keys = new String[]{"type", "page"};
        Map<String, String> map = Utils.createMap(keys, values);
        // Handles the response inline with the same steps as mListener_recruitment. The one
        // difference is that a "400" keeps the current adapter and only refreshes it, so the rows
        // already loaded stay in place.
        requestMesseage("user/my_recruitment", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        ReadListModel readListModel = gson.fromJson(jsonObject.toString(), ReadListModel.class);
                        myJobList.addAll(readListModel.getContent());
                        // The check uses the total list size, not the size of the page just
                        // loaded. For example, a first page of 10 rows enables load-more and a
                        // first page of 7 disables it.
                        if (myJobList.size() < 10) {
                            myJobLv.setPullLoadEnable(false);
                        } else {
                            myJobLv.setPullLoadEnable(true);
                        }
                        if (etalentAdapter == null) {
                            etalentAdapter = new EtalentAdapter("tagFalse", MyJob.this, myJobList);
                            myJobLv.setAdapter(etalentAdapter);
                        } else {
                            etalentAdapter.notifyDataSetChanged();
                        }
                    } else if (jsonObject.getString("status").equals("300")) {
                        jump(LoginActivity.class,null,null,null);
                    } else if (jsonObject.getString("status").equals("400")) {
                        myJobLv.setPullLoadEnable(false);
                        if (etalentAdapter!=null) {
                            etalentAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    toast("程序出现异常，请稍后再试");
                    e.printStackTrace();
                }
                // Runs after every response, including after an exception, so the load-more state
                // always ends.
                stop();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_job_apply: {

                String authState = (String) Hawk.get("authstate");

                // An authstate of "0" opens the form CompanyAuthenticationActivity; any other
                // value opens CompanyAuthenticationActivity2, which fetches the state from the
                // server again.
                if (authState.equals("0")) {

                    startActivity(CompanyAuthenticationActivity.class);
                } else {

                    startActivity(CompanyAuthenticationActivity2.class);
                }
            }
            break;
            case R.id.my_job_phone: {
                // Both counters open MyJobCollect with a title and a type, "contact" here and
                // "collect" below. Request code 1003 makes the return reload the counts.
                jump(MyJobCollect.class, new String[]{"title", "type"},
                        new String[]{"联系过", "contact"}, 1003);
            }
            break;
            case R.id.my_job_collect: {
                jump(MyJobCollect.class, new String[]{"title", "type"},
                        new String[]{"收藏过", "collect"}, 1003);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, String> map = Utils.createMap(new String[]{}, new String[]{});
        loadPic();
        reset = true;
        page = DEFAULT_PAGE;
        requestMesseage("user/my_enterprise", map, mListener_enterprise);
    }

    /**
     * Used for authstates "0" to "2": shows the application entry, hides my_job_near and dismisses
     * mView if it exists.
     */
    private void setVisibility() {
        myJobApply.setVisibility(View.VISIBLE);
        myJobNear.setVisibility(View.GONE);
        if (mView!=null) {
            mView.dismiss();
        }
    }

    private Response.Listener<JSONObject> mListener_enterprise = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {

            try {
                if (jsonObject.getString("status").equals("200")) {
                    // JSONObject.getString throws if any of these four fields is missing, which
                    // lands in the catch that shows a toast.
                    JSONObject object = jsonObject.getJSONObject("content");
                    String name = object.getString("name");
                    String authstate = object.getString("authstate");
                    String collectnum = object.getString("collectnum");
                    String concactnum = object.getString("concactnum");
                    myJobCollectTv.setText(collectnum);
                    myJobPhoneTv.setText(concactnum);
                    // The list is cleared before the switch, so both noData and initList start
                    // from an empty list after a reload.
                    if (reset) {
                        reset = false;
                        myJobList.clear();
                    }
                    // Only "3" loads the recruitment list. An authstate outside "0" to "3" matches
                    // no case and leaves the list and header visibility unchanged.
                    switch (authstate) {
                        case "0":
                            //未入驻
                            initEnterprise(name, "0");
                            setVisibility();
                            noData();
                            break;
                        case "1":
                            //审核中
                            initEnterprise(name, "1");
                            setVisibility();
                            noData();
                            break;
                        case "2":
                            //没通过
                            initEnterprise(name, "2");
                            setVisibility();
                            noData();
                            break;
                        case "3":
                            //通过了
                            initEnterprise(name, "3");
                            myJobApply.setVisibility(View.GONE);
                            myJobNear.setVisibility(View.VISIBLE);
                            String[] values = new String[]{"read", String.valueOf(1)};
                            initList(values);
                            break;
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    // On "400" a new adapter over null replaces the one shown; the etalentAdapter
                    // field is left unchanged here.
                    myJobLv.setAdapter(new EtalentAdapter("tagFalse", MyJob.this, null));
                }
            } catch (Exception e) {
                toast("程序出现异常，请稍后再试");
                e.printStackTrace();
            }


        }
    };


    /**
     * The name is passed through ToolUtil.cutStrEl with 36 before display. State "3" shows the
     * blue verified text, and every other state shows the red unverified text.
     */
    private void initEnterprise(String name, String state) {
        myJobName.setText(ToolUtil.cutStrEl(name, 36));
        if (state.equals("3")) {
            myJobStatus.setTextColor(Color.parseColor("#1da1f2"));
            myJobStatus.setText("企业已认证");
        } else {
            myJobStatus.setText("企业未认证");
            myJobStatus.setTextColor(Color.parseColor("#ffff0000"));
        }
    }

    /**
     * Turns off both pulls and shows an adapter over the empty list.
     */
    private void noData() {
        myJobLv.setPullLoadEnable(false);
        myJobLv.setPullRefreshEnable(false);
        // The adapter is created only once, over myJobList. After that notifyDataSetChanged is
        // enough, because the adapter and the listeners share the same list object.
        if (etalentAdapter == null) {
            etalentAdapter = new EtalentAdapter("tagFalse", MyJob.this, myJobList);
            myJobLv.setAdapter(etalentAdapter);
        } else {
            etalentAdapter.notifyDataSetChanged();
        }
    }

    private Response.Listener<JSONObject> mListener_recruitment = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    ReadListModel readListModel = gson.fromJson(jsonObject.toString(), ReadListModel.class);
                    myJobList.addAll(readListModel.getContent());
                    // Same threshold as in onLoadMore: 10 or more rows in total keeps load-more
                    // enabled.
                    if (myJobList.size() < 10) {
                        myJobLv.setPullLoadEnable(false);
                    } else {
                        myJobLv.setPullLoadEnable(true);
                    }
                    if (etalentAdapter == null) {
                        etalentAdapter = new EtalentAdapter("tagFalse", MyJob.this, myJobList);
                        myJobLv.setAdapter(etalentAdapter);
                    } else {
                        etalentAdapter.notifyDataSetChanged();
                    }
                } else if (jsonObject.getString("status").equals("300")) {
                    jump(LoginActivity.class,null,null,null);
                } else if (jsonObject.getString("status").equals("400")) {
                    // A "400" swaps in an adapter over null and drops etalentAdapter, so the next
                    // successful response builds a fresh adapter around myJobList and sets it on
                    // the list.
                    myJobLv.setPullLoadEnable(false);
                    myJobLv.setAdapter(new EtalentAdapter("tagFalse", MyJob.this, null));
                    etalentAdapter = null;
                }
            } catch (Exception e) {
                toast("程序出现异常，请稍后再试");
                e.printStackTrace();
            }
            // Called for every status and after exceptions, so the list footer always leaves its
            // loading state.
            stop();
        }
    };

    /**
     * values supplies type and page in the same order as keys; the only caller passes "read" and
     * "1".
     */
    private void initList(String[] values) {
        String[] keys = new String[]{"type", "page"};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("user/my_recruitment", map, mListener_recruitment);

    }

    /**
     * Ends the XListView load-more state and dismisses mView if it exists. Both recruitment
     * listeners call it after each response.
     */
    private void stop() {
        myJobLv.stopLoadMore();
        if (mView != null) {
            mView.dismiss();
        }
    }
}
