/*
 * Shows an agency screen with a banner carousel, a city selector, a pair of toggles for the agency
 * hall and the user's own agencies, and a ViewPager of AgencyFragment pages with one page per
 * title. onCreate loads the saved city and region from Hawk, builds the pages and tabs, and sends
 * the auth-info and banner requests, whose JSON replies arrive in the two Response listeners. Tab
 * changes, toggle clicks, pull-to-refresh and results from the city picker or release screen all
 * reload only the page at pagePos, passing along the shared type and cityName state.
 * Pull-to-refresh is enabled only while the app bar is fully expanded.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.HeadCityList;
import com.selvotor.ecircle.home.agency.adapters.MyAgencyTabAdapter;
import com.selvotor.ecircle.home.agency.fragments.AgencyFragment;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity;
import com.selvotor.ecircle.my.activity.CompanyAuthenticationActivity2;
import com.selvotor.ecircle.my.model.AuthStateModel;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.utils.BannerUtil;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.VerticalSwipeRefreshLayout;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 代理吧
 */
public class AgencyActivity extends BaseFragmentActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These views are set by ButterKnife.bind in onCreate and cleared in onDestroy, so they may be
     * used only between those two calls.
     */
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.llNext)
    LinearLayout llNext;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.barLayout)
    AppBarLayout mBarLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.swipeRefresh)
    VerticalSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.tv_agency_hall)
    TextView tvAgencyHall;
    @Bind(R.id.rl_agency_hall)
    RelativeLayout rlAgencyHall;
    @Bind(R.id.tv_my_agency)
    TextView tvMyAgency;
    @Bind(R.id.rl_my_agency)
    RelativeLayout rlMyAgency;
    @Bind(R.id.tv_lines1)
    TextView tvLines1;
    @Bind(R.id.tv_lines2)
    TextView tvLines2;

    /**
     * The length of this array fixes the page count. Each index becomes the argument of one
     * fragment, so "0" goes to the first title and "6" to the last.
     */
    private String[] titles = new String[]{"推荐", "变压器", "元器件", "充电桩", "成套电气", "母线", "绝缘子"};
    private List<AgencyFragment> fragments;
    /**
     * Index of the selected page. It starts at 0 and changes only in onPageSelected, and every use
     * is guarded by a check against fragments.size().
     */
    private int pagePos;
    private TextView tv_location;
    private TalentDialog cityDialog;
    private TalentDialog dialog;
    /**
     * "1" selects the agency hall and "2" selects my agency; the value is passed to
     * AgencyFragment.refreshData.
     */
    private String type = "1";

    //轮播
    private CycleViewPager cycleViewPager;
    /**
     * Stays null until the first banner reply with status 200 arrives.
     */
    private List<Map<String, String>> imageUrls;

    /**
     * An empty value is shown as 全国 in the location label and is passed to the fragments
     * unchanged.
     */
    private String cityName = "";

    private String province, city, county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency);
        // Must follow setContentView so the lookups find the inflated views, and must precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("代理吧");
        // The second argument is the fallback returned when the key has never been stored.
        cityName = Hawk.get("HeadCityName", "");
        province = Hawk.get("province", "");
        city = Hawk.get("city", "");
        county = Hawk.get("county", "");
        // initView sets cycleViewPager, which the banner reply passed to BannerUtil later relies
        // on.
        initView();
        initData();
    }

    private void initData() {
        //请求轮播图
        String[] kays = new String[]{""};
        String[] values = new String[]{""};
        Map<String, String> params = Utils.createMap(kays, values);
        requestMesseage("proxy/banners", params, mListener_banners);
    }

    private void initView() {
        findViewById(R.id.rl_choose_city).setVisibility(View.VISIBLE);
        tv_location = (TextView) findViewById(R.id.tv_location);
        if (cityName.equals("")) {
            tv_location.setText("全国");
        } else {
            tv_location.setText(ToolUtil.cutStrEl(cityName, 10));
        }

        // The carousel is a fragment declared in the layout, so it is found through the fragment
        // manager rather than findViewById.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);

        // Lets onOffsetChanged turn the refresh gesture on and off as the app bar collapses.
        mBarLayout.addOnOffsetChangedListener(this);
        mSwipeRefresh.setColorSchemeColors(Color.RED);
        mSwipeRefresh.setOnRefreshListener(this);

        mViewPager.addOnPageChangeListener(onPageChangeListener);

        // The fragments are created once, and list order matches titles and tab order, so pagePos
        // indexes both.
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            AgencyFragment fragment = AgencyFragment.newInstance(String.valueOf(i));
            fragments.add(fragment);
        }

        mViewPager.setAdapter(new MyAgencyTabAdapter(getSupportFragmentManager(), fragments, titles));
        // Builds one tab per adapter page and keeps the tab selection and the pager in sync.
        mTabLayout.setupWithViewPager(mViewPager);
        String[] values = new String[]{""};
        // Sends the auth-info request and calls loadPic.
        upData(values);
    }

    @OnClick({R.id.rl_agency_hall, R.id.rl_my_agency, R.id.iv_fabu,
            R.id.rl_choose_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_agency_hall:
                tvAgencyHall.setTextColor(getResources().getColor(R.color.bluecolor));
                tvMyAgency.setTextColor(getResources().getColor(R.color.gray_666));
                tvLines1.setBackgroundColor(getResources().getColor(R.color.bluecolor));
                tvLines2.setBackgroundColor(getResources().getColor(R.color.white));
                // Only the current page reloads with the new type; another page picks it up when
                // onPageSelected fires for it.
                type = "1";
                refreshFragmentData();
                break;
            case R.id.rl_my_agency:
                tvAgencyHall.setTextColor(getResources().getColor(R.color.gray_666));
                tvMyAgency.setTextColor(getResources().getColor(R.color.bluecolor));
                tvLines2.setBackgroundColor(getResources().getColor(R.color.bluecolor));
                tvLines1.setBackgroundColor(getResources().getColor(R.color.white));
                type = "2";
                refreshFragmentData();
                break;
            case R.id.iv_fabu:
                // Request code 2002 is matched in onActivityResult, where result 3001 refreshes
                // the current page.
                jump(AgencyReleaseActivity.class, null, null, 2002);
                overridePendingTransition(R.anim.ttactivityin, R.anim.ttactivityout);
                break;
            case R.id.rl_choose_city:
                Intent intent = new Intent(this, HeadCityList.class);
                intent.putExtra("isSaveLocation", false);
                // The trimmed label text, which is 全国 when no city is set, is passed so the picker
                // can show the current choice; request code 1 is handled in onActivityResult.
                String titleCity = tv_location.getText().toString().trim();
                intent.putExtra("titleCity", titleCity);
                startActivityForResult(intent, 1);
                break;
        }
    }

    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Banners with an empty target URL do nothing when tapped.
            if (!TextUtils.isEmpty(info.getTargeturl())) {
                jump(AdvertiseActivity.class, new String[]{"Adver_url", "title", "tag"},
                        new Object[]{info.getTargeturl(), "详情", "info"}, null);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Location keys are re-read after every result, whatever the request code.
        province = Hawk.get("province", "");
        city = Hawk.get("city", "");
        county = Hawk.get("county", "");
        if (requestCode == 2002) {
            switch (resultCode) {
                case 3001:
                    if (pagePos < fragments.size()) {
                        AgencyFragment agencyFragment = fragments.get(pagePos);
                        agencyFragment.refresh(cityName);
                    }
                    break;
            }
        } else if (requestCode == 1) {
            // A result without an Intent changes nothing for the city picker.
            if (intent != null) {
                switch (resultCode) {
                    // Result 0 carries the picked city in dqCity. For example, after a city is
                    // picked the label shows it and the current page refreshes with that name.
                    // Result 1 resets cityName to empty and the label to 全国.
                    case 0:
                        cityName = intent.getStringExtra("dqCity");
                        tv_location.setText(ToolUtil.cutStrEl(cityName, 10));
                        if (pagePos < fragments.size()) {
                            AgencyFragment agencyFragment = fragments.get(pagePos);
                            agencyFragment.refresh(cityName);
                        }
                        break;
                    case 1:
                        cityName = "";
                        tv_location.setText("全国");
                        if (pagePos < fragments.size()) {
                            AgencyFragment agencyFragment = fragments.get(pagePos);
                            agencyFragment.refresh(cityName);
                        }
                        break;
                }
            }
        } else if (requestCode == 77) {
            province = Hawk.get("province", "");
            city = Hawk.get("city", "");
            county = Hawk.get("county", "");
        }
    }

    /**
     * 请选择地区
     */
    private View.OnClickListener chooseUserCityClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker is started before the dialog is dismissed, and its result arrives as
            // request code 77.
            startActivityForResult(ChooseUserCityActivity.class, 77);
            cityDialog.dismiss1();
        }
    };

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative as it collapses. At -50, for
        // example, refresh is disabled so that a downward drag expands the bar instead of starting
        // a refresh.
        if (verticalOffset >= 0) {
            mSwipeRefresh.setEnabled(true);
        } else {
            mSwipeRefresh.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the banners and only the current page. The refresh indicator stays on until
        // stopRefresh is called.
        initData();
        if (pagePos < fragments.size()) {
            AgencyFragment agencyFragment = fragments.get(pagePos);
            agencyFragment.refresh(cityName);
        }
    }

    public void stopRefresh() {
        // The check makes the call a no-op when no refresh is running.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void refreshFragmentData() {
        if (pagePos < fragments.size()) {
            AgencyFragment agencyFragment = fragments.get(pagePos);
            // Passes both the current toggle type and the city, unlike refresh, which passes only
            // the city.
            agencyFragment.refreshData(type, cityName);
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The index must be stored before refreshFragmentData runs, because that method reads
            // pagePos.
            pagePos = position;
            refreshFragmentData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The stored value defaults to "0" when authstate is absent. "0" opens the first
            // authentication screen, and any other value opens the second.
            if (((String) Hawk.get("authstate", "0")).equals("0")) {
                startActivity(CompanyAuthenticationActivity.class);
            } else {
                startActivity(CompanyAuthenticationActivity2.class);
            }
            dialog.dismiss1();

        }
    };

    private void upData(String[] values) {
        String[] kays = new String[]{""};
        Map<String, String> params = Utils.createMap(kays, values);
        requestMesseage("user/auth_info", params, mListener_auth_info);
        loadPic();
    }

    /**
     * A status of 200 stores a non-empty state under authstate for sureClick to read; 400 only
     * calls dismiss; any other status leaves everything unchanged.
     */
    private Response.Listener<JSONObject> mListener_auth_info = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // getString throws when status is missing; the exception is printed and dismiss is
                // skipped.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    AuthStateModel authStateModel = gson.fromJson(jsonObject.toString(), AuthStateModel.class);
                    String state = authStateModel.getContent().getState();
                    if (!TextUtils.isEmpty(state)) {
                        Hawk.put("authstate", state);
                    }
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    private Response.Listener<JSONObject> mListener_banners = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // Converts the content array to a list of maps and rebuilds the carousel with
                    // an empty flag and the click listener above.
                    imageUrls = BannerUtil.getInstance().imageUrls(jsonObject.getJSONArray("content"));
                    BannerUtil.getInstance().initialize(AgencyActivity.this, cycleViewPager, imageUrls, "", mAdCycleViewListener);
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    // imageUrls is still null if no earlier reply succeeded. Otherwise the
                    // previous list is emptied in place before the carousel is rebuilt with flag
                    // "2".
                    if (imageUrls != null) {
                        imageUrls.clear();
                    }
                    BannerUtil.getInstance().initialize(AgencyActivity.this, cycleViewPager, imageUrls, "2", mAdCycleViewListener);
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
