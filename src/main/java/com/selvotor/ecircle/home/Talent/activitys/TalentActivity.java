/*
 * Drives the talent home screen. onCreate binds the views, wires the listeners, then calls
 * initData, which requests "employee/home"; on status "200" the reply is parsed with Gson into the
 * shared bean, which feeds the notice ticker, the banner carousel and the list. Two tabs swap the
 * list between resumes and directions and record the choice in tag, which onItemClick reads to
 * decide where a row tap goes. Pull-to-refresh clears the banner data, sets mRefresh so notices
 * are replaced instead of appended, reloads, and returns to the first tab.
 */
package com.selvotor.ecircle.home.Talent.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.ActivityCollector;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.Talent.adapters.CloudAdapter;
import com.selvotor.ecircle.home.Talent.adapters.EtalentAdapter;
import com.selvotor.ecircle.home.Talent.apply.CloudApplyActivity;
import com.selvotor.ecircle.home.Talent.apply.StudyAssortActivity;
import com.selvotor.ecircle.home.Talent.business.BusinessSchoolActivity;
import com.selvotor.ecircle.home.Talent.etalent.ETalentActivity;
import com.selvotor.ecircle.home.Talent.etalent.MyPersonResumeActivity;
import com.selvotor.ecircle.home.Talent.etalent.PersonResumeActivity;
import com.selvotor.ecircle.home.Talent.find.LRCFindActivity;
import com.selvotor.ecircle.home.Talent.model.TalentModel;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.animation.upOrDown.AutoScrollTextView;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.myViewPager.ViewFactory;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 电气人才主页
 */
public class TalentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView conversation_title, titleOne, titleTwo;
    private View rltFirst, rltSecond, conversation_back;
    private SwipeRefreshLayout swipeRefreshLayoutMsg;
    private CycleViewPager cycleViewPager;
    /**
     * Carousel image views; only onRefresh empties it, so each setBanner call appends to whatever
     * is already here.
     */
    private List<ImageView> lists = new ArrayList<>();
    private List<ADInfo> infos;
    private ADInfo adInfo;
    private ListView listView;
    @Bind(R.id.noData)
    LinearLayout noData;
    private TalentDialog dialog;
    private TalentModel.ContentBean bean;
    /**
     * 1 while the resume tab is shown, 2 for the direction tab; onItemClick branches on it.
     */
    private int tag = 1;
    /**
     * Stays 0 until the first pull-to-refresh sets it to 1; from then on setNotice clears
     * titleList before refilling it.
     */
    private int mRefresh = 0;
    @Bind(R.id.leftOne)
    ImageView leftOne;
    @Bind(R.id.leftTwo)
    ImageView leftTwo;
    private AutoScrollTextView autoTextView;
    private ArrayList<String> titleList;
    private String authstate;
    private List<TalentModel.ContentBean.NoticeBean> mNotices;
    private List<TalentModel.ContentBean.ResumeBean> resumes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talent_activity);
        // Must run before initListener and onClick, which touch leftOne, leftTwo and noData.
        ButterKnife.bind(this);

        initView();
        ActivityCollector.finishAll();
        initListener();
        initData();

    }


    private void initView() {
        titleList = new ArrayList<>();
        conversation_title = (TextView) findViewById(R.id.conversation_title);
        swipeRefreshLayoutMsg = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_msg);
        titleOne = (TextView) findViewById(R.id.titleOne);
        listView = (ListView) findViewById(R.id.listView);
        titleTwo = (TextView) findViewById(R.id.titleTwo);
        autoTextView = (AutoScrollTextView) findViewById(R.id.text_switcher);
        conversation_back = findViewById(R.id.conversation_back);
        rltFirst = findViewById(R.id.rltFirst);
        rltSecond = findViewById(R.id.rltSecond);
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
    }

    /**
     * Calls loadPic, then sends the request. Notice, banner and resume are filled in that order
     * from one parsed bean. Any exception in parsing or filling dismisses mView and shows a
     * load-failure toast. The title and colours are set at once, before the reply arrives.
     */
    private void initData() {
        loadPic();
        // Empty key and value arrays, so the request carries no parameters.
        Map<String, String> map = Utils.createMap(new String[0], new Object[0]);
        requestMesseage("employee/home", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        TalentModel model = new Gson().fromJson(jsonObject.toString(), TalentModel.class);
                        bean = model.getContent();
                        setNotice();
                        setBanner();
                        setResume();
                    } else {
                        toast(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mView.dismiss();
                    toast("数据加载失败");
                }
                // Sits outside the try, so the refresh spinner stops whether the status was "200",
                // another status, or an exception.
                if (swipeRefreshLayoutMsg.isRefreshing()) {
                    swipeRefreshLayoutMsg.setRefreshing(false);
                }
            }
        });
        conversation_title.setText("电气人才");
        setStatusColor(Color.parseColor("#1da1f2"));
        titleOne.setTextColor(Color.parseColor("#3d8afe"));
    }

    /**
     * A null or empty resume list shows noData and hides the list. Otherwise the list is cached in
     * resumes, which the first tab reuses, and is shown with an EtalentAdapter.
     */
    private void setResume() {
        if (bean.getResume() == null || bean.getResume().size() == 0 || bean.getResume().equals("")) {
            noData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            resumes = bean.getResume();

            listView.setAdapter(new EtalentAdapter(this, "tagFalse", resumes));

        }
    }

    /**
     * Each notice title passes through ToolUtil.cutStrEl with 40 before joining titleList, kept in
     * the same order as mNotices so a ticker position indexes mNotices. Scrolling is started, then
     * stopped again for zero or one titles; for example, one notice leaves titleList at size 1, so
     * it is stopped. Success also dismisses mView here.
     */
    private void setNotice() {
        mNotices = bean.getNotice();
        if (mRefresh == 1) {
            titleList.clear();
        }
        autoTextView.startAutoScroll();
        for (int i = 0; i < mNotices.size(); i++) {
            titleList.add(ToolUtil.cutStrEl(mNotices.get(i).getTitle(), 40));
        }
        autoTextView.setTextList(titleList);
        if (titleList.size() == 1 || titleList.size() == 0) {
            autoTextView.stopAutoScroll();
        }
        mView.dismiss();
    }

    /**
     * Builds infos with one entry per banner. The image views depend on the count: 0 banners give
     * a single placeholder, 1 gives one image, and n ≥ 2 give the last, then all n, then the
     * first, n+2 views in all. For banners A, B, C that is C, A, B, C, A, while infos holds only
     * A, B, C. Cycling and wheeling are turned on only for two or more banners.
     */
    private void setBanner() {
        infos = new ArrayList<>();
        List<TalentModel.ContentBean.BannerBean> banners = bean.getBanner();

        for (int i = 0; i < banners.size(); i++) {
            adInfo = new ADInfo();
            adInfo.setUrl(banners.get(i).getPic());
            adInfo.setTargeturl(banners.get(i).getTargeturl());
            infos.add(adInfo);
        }
        if (infos.size() == 0) {
            // Placeholder view with a null url; infos stays empty.
            lists.add(ViewFactory.getImageView(this, null, "3"));
        } else if (infos.size() == 1) {
            lists.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        } else {
            lists.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                lists.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
            }
            lists.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        }
        if (infos.size() == 0 || infos.size() == 1) {
            cycleViewPager.setCycle(false);
            cycleViewPager.setWheel(false);
        } else {
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            cycleViewPager.setIndicatorCenter();
        }
        cycleViewPager.setData(lists, infos, mAdCycleViewListener);

    }

    private void initListener() {
        swipeRefreshLayoutMsg.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshLayoutMsg.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayoutMsg.setOnRefreshListener(this);
        rltFirst.setOnClickListener(this);
        rltSecond.setOnClickListener(this);
        conversation_back.setOnClickListener(this);
        findViewById(R.id.rltTalent).setOnClickListener(this);
        findViewById(R.id.rltEducation).setOnClickListener(this);
        findViewById(R.id.rltFind).setOnClickListener(this);
        findViewById(R.id.rltScholl).setOnClickListener(this);

        listView.setOnItemClickListener(this);
        // The ticker position indexes mNotices directly to get the target url.
        autoTextView.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jump(NoticeActivtiy.class, new String[]{"url"}, new Object[]{mNotices.get(position).getTargeturl()}, null);
            }
        });
    }

    /**
     * Applies the same rule as setNotice: scroll only when there are at least two titles.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (titleList.size() == 1 || titleList.size() == 0) {
            autoTextView.stopAutoScroll();
        } else {
            autoTextView.startAutoScroll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Always stopped on pause; onRestart decides whether to resume.
        autoTextView.stopAutoScroll();
    }

    /**
     * The two tab cases rebuild the adapter each time, and they also run from onRefresh. While
     * bean is still null, only the tab colours and icons change.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conversation_back:
                finish();
                break;
            case R.id.rltTalent:
                startActivity(new Intent(this, ETalentActivity.class));
                break;
            case R.id.rltEducation:
                startActivity(new Intent(this, CloudApplyActivity.class));
                break;
            case R.id.rltFind:
                startActivity(new Intent(this, LRCFindActivity.class));
                break;
            case R.id.rltScholl:
                startActivity(new Intent(this, BusinessSchoolActivity.class));
                break;
            case R.id.rltFirst:
                tag = 1;
                if (bean != null) {
                    if (bean.getResume() == null || bean.getResume().size() == 0 || bean.getResume().equals("")) {
                        noData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Reuses the resumes cached by setResume, the same list that
                        // bean.getResume() returns.
                        listView.setAdapter(new EtalentAdapter(this, "tagFalse", resumes));
                    }
                }
                titleOne.setTextColor(Color.parseColor("#3d8afe"));
                titleTwo.setTextColor(Color.parseColor("#808080"));
                leftOne.setImageResource(R.drawable.hotlight);
                leftTwo.setImageResource(R.drawable.selectdark);
                break;
            case R.id.rltSecond:
                tag = 2;
                if (bean != null) {
                    if (bean.getDirection() == null || bean.getDirection().size() == 0 || bean.getDirection().equals("")) {
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        // The adapter is built straight from bean.getDirection(); that list is not
                        // cached the way resumes is.
                        listView.setAdapter(new CloudAdapter(this, "no", null, bean.getDirection()));
                        listView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }
                }
                titleOne.setTextColor(Color.parseColor("#808080"));
                titleTwo.setTextColor(Color.parseColor("#3d8afe"));
                leftOne.setImageResource(R.drawable.hotdark);
                leftTwo.setImageResource(R.drawable.selectlight);
                break;
        }
    }

    //轮播图点击事件监听
    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        // Acts only when cycling is on, which setBanner enables for two or more banners. A single
        // banner or the placeholder ignores taps, and so does an empty target url.
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                if (!info.getTargeturl().equals("")) {
                    jump(AdvertiseActivity.class, new String[]{"Adver_url", "title"}, new Object[]{info.getTargeturl(), "电圈人才"}, null);
                }

            }
        }
    };

    /**
     * On the resume tab, the authstate read from Hawk gates access. With "3", if the stored
     * resumeid matches the row's id, the user's own resume opens. Otherwise another person's
     * resume opens, with isSchool "true" when hascertauth is "1". A missing bean or resumeid gives
     * the re-login toast. Any other authstate opens the TalentDialog instead. On the direction tab
     * the row's id and name are passed to StudyAssortActivity. position indexes the same list the
     * adapter was given.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (tag == 1) {
            authstate = Hawk.get("authstate");
            if (authstate.equals("3")) {
                if (bean != null && Hawk.get("resumeid") != null) {
                    if (Hawk.get("resumeid").equals(bean.getResume().get(position).getId())) {
                        jump(MyPersonResumeActivity.class, null, null, null);
                    } else {
                        jump(PersonResumeActivity.class, new String[]{"isSchool", "id"}, new Object[]{bean.getResume().get(position).getHascertauth().equals("1") ? "true" : "false", bean.getResume().get(position).getId()}, null);
                    }
                } else {
                    toast("数据异常，请重新登录");
                }
            } else {
                // authstate is kept in a field so that sureClick can still read it after the
                // dialog is shown.
                dialog = new TalentDialog(this, sureClick, null, null, null, null);
            }
        } else {
            jump(StudyAssortActivity.class, new String[]{"id", "name"}, new Object[]{bean.getDirection().get(position).getId(), bean.getDirection().get(position).getName()}, null);
        }
    }

    /**
     * authstate "0" opens the first authentication screen and any other value opens the second;
     * the dialog is dismissed afterwards in both cases.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (authstate.equals("0")) {
                startActivity(CompanyAuthenticationActivity.class);
            } else {
                startActivity(CompanyAuthenticationActivity2.class);
            }
            dialog.dismiss1();
        }
    };

    @Override
    public void onRefresh() {
        // infos stays null until the first setBanner, so clearing is skipped before any banner
        // data exists.
        if (lists != null && infos != null) {
            lists.clear();
            infos.clear();
        }
        mRefresh = 1;
        // The request runs asynchronously, so onClick(rltFirst) below still renders the old bean.
        // The list and the ticker change only when the reply arrives.
        initData();
        tag = 1;
        onClick(rltFirst);
        titleOne.setTextColor(Color.parseColor("#3d8afe"));
        titleTwo.setTextColor(Color.parseColor("#808080"));
        leftOne.setImageResource(R.drawable.hotlight);
        leftTwo.setImageResource(R.drawable.selectdark);
        // Stopped here; setNotice starts it again once new notices arrive, if there are at least
        // two.
        autoTextView.stopAutoScroll();
    }
}
