/*
 * Shows a banner carousel above a two-page pager of release lists: page 0 holds everyone's new
 * releases, filtered by the chosen city when there is one, and page 1 holds the user's own
 * releases. Each request goes through requestMesseage and answers to one of the Volley listener
 * fields, which fill list or myReleaseList and their NewsAdapter instances. Page counters and
 * loadTag send load-more results to the right list. A swipe refresh, a new city and a return from
 * the detail or release screen all call initDatas, which reloads both first pages and the banner.
 * The newTag and myTag flags hold the refresh spinner until both lists have answered.
 */
package com.selvotor.ecircle.home.throughTrain.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.HeadCityList;
import com.selvotor.ecircle.home.throughTrain.adapters.NewsAdapter;
import com.selvotor.ecircle.home.throughTrain.beans.AllianceBean;
import com.selvotor.ecircle.home.throughTrain.beans.ReleaseListBean;
import com.selvotor.ecircle.home.throughTrain.beans.ThroughPage;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Domain;
import com.selvotor.ecircle.utils.TTActivityUtils;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.VerticalSwipeRefreshLayout;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.dialog.ThroughTrainDialog;
import com.selvotor.ecircle.utils.myViewPager.ThroughViewPager.CircleIndicator;
import com.selvotor.ecircle.utils.myViewPager.ThroughViewPager.IndicatorConfiguration;
import com.selvotor.ecircle.utils.myViewPager.ThroughViewPager.InfiniteIndicator;
import com.selvotor.ecircle.utils.myViewPager.ThroughViewPager.LoaderImage;
import com.selvotor.ecircle.utils.myViewPager.ThroughViewPager.OnPageClickListener;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThroughTrainActivity extends BaseFragmentActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, OnPageClickListener, SwipeRefreshLayout.OnRefreshListener {
    private InfiniteIndicator ll_head_banner;               // banner
    private CircleIndicator circleIndicator;
    private ViewPager viewPager;                            // 滑动ViewPager
    private VerticalSwipeRefreshLayout swipeRefresh;        // 上下拉刷新layout
    private TextView tv_publish, tv_car, tv_lines1, tv_lines2;                 // 新发布、我的发布 标题
    private RelativeLayout rl_new_publish, rl_my_publish, rl_choose_city;   // 新发布、我的发布 点击布局
    private CoordinatorLayout coordinatorLayout;            // 协调布局
    private AppBarLayout barLayout;                         // appbarLayout
    private FrameLayout base_frameLayout;
    /**
     * True while the AppBarLayout is fully expanded, as set in onOffsetChanged; onPageSelected
     * reads it to decide whether to scroll the newly shown list back to its start.
     */
    private boolean isTop;

    private List<ReleaseListBean.ContentBean> list;        // 新发布集合
    private List<ReleaseListBean.ContentBean> myReleaseList;

    private NewsAdapter adapter1, adapter2;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Banner entries currently shown; mListener_banner compares fresh server content against this
     * list to decide whether the banner must be rebuilt, and onPageClick reads ids from it by
     * position.
     */
    private List<ThroughPage.ContentBean> pageViews = new ArrayList<>();
    /**
     * Page number sent for a first-page load; every reload resets newPageNo and myPageNo to it
     * before requesting.
     */
    private int DEFAULT_PAGE = 1;

    private ImageView iv_fabu, iv_location;
    //定位获取的城市
    private TextView tv_location;
    private String cityName = "";

    /**
     * Cache of the two list views keyed by pager index, filled lazily by generateView so that
     * getView(0) and getView(1) always return the same instance for the adapter, the callbacks and
     * the pager.
     */
    private SparseArray<XRecyclerView> viewSparseArray = new SparseArray<>();
    private PagerAdapter listPagerAdapter = null;

    //newTag为新发布数据加载完成的标记，myTag为我的发布数据加载完成的标记
    private boolean newTag, myTag;
    /**
     * Backing list for the pager adapter; only its size is used, so getCount is 2 once initData
     * has added both lists.
     */
    private List<RecyclerView> recyclerViews = new ArrayList<>();
    private int newPageNo = 1;                //最新发布页面加载初始页码
    private int myPageNo = 1;                 //我的发布页面加载初始页码
    private int newMaxPageNo;                 //最大加载页数（最新发布）
    private int myMaxPageNo;                  //最大加载页数（我的发布）
    /**
     * Stays "true" until page 1 has been shown once; the first selection of page 1 loads the
     * user's releases and flips it to "false", so later selections do not reload.
     */
    private String tag = "true";

    private int isRefresh;   // 0 未刷新过   ， 1 刷新过
    private boolean isInit;  // 标记banner是否初始化，防止交替和多次初始化
    //地址
    private String province = "", city = "", county = "";

    /**
     * Set to "first" or "second" by the load-more listeners so mListener_release_list_load knows
     * which list the incoming page belongs to.
     */
    private String loadTag;   // 加载标记

    /**
     * Shared by all three list callbacks and overwritten by each response, so it only holds the
     * most recently parsed page.
     */
    private ReleaseListBean releaseListBean;

    private TalentDialog deleteDialog;   //删除

    private DeleteSuccessDialog deleteSuccessDialog;  //删除成功弹框

    private String del_id;  //要删除id

    /**
     * Blocks repeat delete requests: the confirm click clears it and mListener_del_release sets it
     * again on a 200 or 400 reply.
     */
    private boolean isClick = true;

    /**
     * Created only for users who are not partners; both of its buttons finish this screen.
     */
    private ThroughTrainDialog ttDialog;

    /**
     * Address prompt shown when province, city or county is empty; its confirm button opens city
     * selection with request code 77.
     */
    private TalentDialog dialog;  //地址弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_through_train);
        // 加入到全局管理 activity
        TTActivityUtils.getInstance().addActivity(this);

        setTitle("电e家");
        // 状态栏适配
        setStatusColor(Color.parseColor("#3baa80"));
        cityName = Hawk.get("HeadCityName", "");
        province = Hawk.get("province", "");
        city = Hawk.get("city", "");
        county = Hawk.get("county", "");
        initView();
        initData();
        // A user who is not a partner yet is offered the partner application instead.
        if (!"true".equals(Hawk.get(Domain.LoginIspartner))) {
            ttDialog = new ThroughTrainDialog(this, onSureClickListener, onCancelClickListener, getString(R.string.through_not_partner),
                    getString(R.string.through_apply_tip), null, getString(R.string.through_advername));
        }
    }

    private void initView() {
        ll_head_banner = (InfiniteIndicator) findViewById(R.id.ll_head_banner);
        swipeRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        tv_publish = (TextView) findViewById(R.id.tv_publish);
        tv_car = (TextView) findViewById(R.id.tv_car);

        tv_lines1 = (TextView) findViewById(R.id.tv_lines1);
        tv_lines2 = (TextView) findViewById(R.id.tv_lines2);

        rl_new_publish = (RelativeLayout) findViewById(R.id.rl_new_publish);
        rl_my_publish = (RelativeLayout) findViewById(R.id.rl_my_publish);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.swipe_target);
        barLayout = (AppBarLayout) findViewById(R.id.barLayout);

        // 发布点击事件
        findViewById(R.id.iv_fabu).setOnClickListener(this);

        // 所在城市
        rl_choose_city = (RelativeLayout) findViewById(R.id.rl_choose_city);
        rl_choose_city.setOnClickListener(this);
        rl_choose_city.setVisibility(View.VISIBLE);
        // 文字赋值
        tv_location = (TextView) findViewById(R.id.tv_location);
        // An empty stored city means no filter, so the label shows "全国" and getDatas sends no city
        // parameter; longer names are cut to 10 characters for display.
        if (cityName.equals("")) {
            tv_location.setText("全国");
        } else {
            tv_location.setText(ToolUtil.cutStrEl(cityName, 10));
        }
        // 图片赋值
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_location.setImageResource(R.mipmap.choose_location_cgt);

        rl_new_publish.setOnClickListener(this);
        rl_my_publish.setOnClickListener(this);

        // Listening to the app bar offset lets onOffsetChanged turn the swipe refresh on only
        // while the header is fully expanded.
        barLayout.addOnOffsetChangedListener(this);
        swipeRefresh.setColorSchemeColors(Color.RED);
        swipeRefresh.setOnRefreshListener(this);

        // 切换页签时更新标题样式，首次进入我的发布时加载数据
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tv_publish.setTextColor(Color.parseColor("#3baa80"));
                        tv_car.setTextColor(Color.parseColor("#666666"));
                        tv_lines1.setBackgroundColor(Color.parseColor("#3baa80"));
                        tv_lines2.setBackgroundColor(Color.parseColor("#ffffff"));
                        // Only when the header is expanded is the list moved to its first item, so
                        // the top of the list and the banner line up after switching pages.
                        if (isTop) {
                            XRecyclerView recyclerView0 = getView(0);
                            recyclerView0.scrollToPosition(0);
                        }
                        break;
                    case 1:
                        tv_car.setTextColor(Color.parseColor("#3baa80"));
                        tv_publish.setTextColor(Color.parseColor("#666666"));
                        tv_lines2.setBackgroundColor(Color.parseColor("#3baa80"));
                        tv_lines1.setBackgroundColor(Color.parseColor("#ffffff"));
                        if (isTop) {
                            // Before the first visit to page 1 that list has no data yet, so it is
                            // not scrolled.
                            if (tag.equals("false")) {
                                XRecyclerView recyclerView1 = getView(1);
                                recyclerView1.scrollToPosition(0);
                            }
                        }

                        // Lazy first load of the user's releases: page 1 is requested only the
                        // first time the page is shown, not in initData.
                        if (tag.equals("true")) {
                            myPageNo = DEFAULT_PAGE;
                            Object[] values = new Object[]{String.valueOf(myPageNo)};
                            getMyDatas(values, mListener_release_list_my);
                        }
                        tag = "false";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 加载广告牌
        loadPic();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Marks the banner as never initialised, so the first banner response goes through the
        // full init path in initBanner.
        isRefresh = 0;
        Object[] bnValues = new Object[]{""};
        getBanner(bnValues, mListener_banner);

        // 发布内容
        newPageNo = DEFAULT_PAGE;
        // This request is sent before list is created a few lines below; the new-release callback
        // clears and fills list, so it must exist before any response is handled.
        getDatas(newPageNo, mListener_release_list_new);

        //给除Banner以外的两个布局赋值
        XRecyclerView recyclerView1 = this.getView(0);
        XRecyclerView recyclerView2 = this.getView(1);
        //依赖关系创建集合对象
        list = new ArrayList<>();
        myReleaseList = new ArrayList<>();

        // 设置主界面颜色
        recyclerView2.setBackgroundColor(Color.WHITE);
        // Pull-to-refresh inside the lists is off because refreshing is done by the outer
        // swipeRefresh; the lists only page downward.
        recyclerView1.setPullRefreshEnabled(false);
        recyclerView2.setPullRefreshEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.mipmap.dej_jiameng);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same LayoutParams object is given to both header images, so changing it affects both
        // headers.
        layout.setMargins(0, 20, 0, 0);
        iv.setLayoutParams(layout);
        ImageView iv1 = new ImageView(this);
        iv1.setImageResource(R.mipmap.dej_jiameng);
        iv1.setLayoutParams(layout);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allianceThroughTrain();
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allianceThroughTrain();
            }
        });
        //为两个View设置头部的View
        recyclerView1.addHeaderView(iv);
        recyclerView2.addHeaderView(iv1);
        recyclerView1.setLoadingMoreProgressStyle(2);
        recyclerView2.setLoadingMoreProgressStyle(2);

        //假如在第一次加载时不足20条内容，则不再加载
        recyclerView1.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                newPageNo++;
                getDatas(newPageNo, mListener_release_list_load);
                loadTag = "first";
            }
        });
        recyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                myPageNo++;
                Object[] values = new Object[]{String.valueOf(myPageNo)};
                getMyDatas(values, mListener_release_list_load);
                loadTag = "second";
            }
        });

        recyclerViews.add(recyclerView1);
        recyclerViews.add(recyclerView2);

        // Serves the two cached list views directly: instantiateItem adds the view from getView to
        // the pager and returns it as the key, so isViewFromObject can compare by identity.
        listPagerAdapter = new PagerAdapter() {
            public int getCount() {
                return recyclerViews.size();
            }

            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView recyclerView = getView(position);
                container.addView(recyclerView);
                return recyclerView;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(listPagerAdapter);
    }

    /**
     * Asks the server for the user's union records and opens the application screen when there are
     * none, or when one or two records are present and every one has status "4"; in every other
     * case, including three or more records, the alliance screen opens.
     */
    private void allianceThroughTrain() {
        {
            Map<String, String> map = new HashMap<>();
            requestMesseage("partner/get_union", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getString("status").equals("200")) {
                            Gson gson = new Gson();
                            AllianceBean allianceBean = gson.fromJson(jsonObject.toString(), AllianceBean.class);
                            List<AllianceBean.ContentBean> list = allianceBean.getContent();
                            if (list.size() == 0) {
                                startActivity(ApplyAllianceActivity.class);
                            } else if (list.size() == 1 && list.get(0).getStatus().equals("4")) {
                                startActivity(ApplyAllianceActivity.class);
                            } else if (list.size() == 2 && list.get(0).getStatus().equals("4") && list.get(1).getStatus().equals("4")) {
                                startActivity(ApplyAllianceActivity.class);
                            } else {
                                startActivity(AllianceActivity.class);
                            }
                        } else if (jsonObject.getString("status").equals("400")) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The banner starts auto-scrolling only after initBanner has run once; before that it has
        // not been configured.
        super.onResume();
        if (ll_head_banner != null && isInit)
            ll_head_banner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ll_head_banner != null)
            ll_head_banner.stop();
    }

    /**
     * 初始化banner
     */
    public void initBanner() {

        // Set before anything else so onResume can restart the carousel from now on.
        isInit = true;

        if (isRefresh == 0) {
            IndicatorConfiguration configuration = new IndicatorConfiguration.Builder()
                    .imageLoader(new LoaderImage()).onPageClickListener(this)
                    .position(IndicatorConfiguration.IndicatorPosition.Center_Bottom).build();
            ll_head_banner.init(configuration);
            ll_head_banner.notifyDataChange(pageViews);
            isRefresh = 1;
        } else if (isRefresh == 1) {
            ll_head_banner.notifyDataChange(pageViews);
        }

        circleIndicator = (CircleIndicator) ll_head_banner.getPagerIndicator();
        if (circleIndicator != null) {
            float density = getResources().getDisplayMetrics().density;
            circleIndicator.setRadius(5 * density);
            circleIndicator.setStrokeWidth(density);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fabu:
                // Publishing needs a full address; the release screen opens with request code 1200
                // so that onActivityResult can refresh or trim the lists when it returns.
                if (!province.equals("") && !city.equals("") && !county.equals("")) {
                    jump(ReleaseActivity.class, null, null, 1200);
                    this.overridePendingTransition(R.anim.ttactivityin, R.anim.ttactivityout);
                } else {
                    dialog = new TalentDialog(this, sureClick, 0);
                }


                break;
            case R.id.rl_new_publish:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_my_publish:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rl_choose_city:
                Intent intent = new Intent(this,
                        HeadCityList.class);
                // The city list is opened with request code 1 and shows the current label;
                // onActivityResult reads result 0 with a "dqCity" extra as a chosen city and
                // result 1 as a reset to "全国".
                intent.putExtra("isSaveLocation", false);
                String titleCity = tv_location.getText().toString().trim();
                intent.putExtra("titleCity", titleCity);
                startActivityForResult(intent, 1);
                break;

        }
    }

    @Override
    public void onRefresh() {
        initDatas();
        loadPic();
    }

    /**
     * 监听AppBarLayout
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; any negative offset means it has
        // scrolled up, and the swipe refresh is disabled so a downward drag scrolls the content
        // instead of refreshing.
        if (verticalOffset >= 0) {
            isTop = true;
            swipeRefresh.setEnabled(true);
        } else {
            isTop = false;
            swipeRefresh.setEnabled(false);
        }
    }

    /**
     * 设置上拉刷新后停止刷新
     */
    private void setIsRefresh() {
        // Both flags are cleared in initDatas and set by the new-release and my-release callbacks,
        // so the spinner stops only after the second of the two replies, whichever comes last.
        if (newTag && myTag) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 判断XRecycleView是否滑动到顶部
     *
     * @return
     */
    public boolean isTop() {
        // Checks the list of the page now shown: canScrollVertically(-1) is false once it cannot
        // scroll further up.
        int tagId = viewPager.getCurrentItem();
        boolean value = !getView(tagId).canScrollVertically(-1);
        return value;
    }


    public boolean isBottom() {
        int tagId = viewPager.getCurrentItem();
        // Same check downward: canScrollVertically(1) false means the list is at its end.
        boolean value = !getView(tagId).canScrollVertically(1);
        return value;
    }

    private XRecyclerView getView(int tagId) {
        // Lookup with a null default, so the first call for an index builds the view and stores
        // it; later calls return that same view.
        XRecyclerView recyclerView = viewSparseArray.get(tagId, null);
        if (recyclerView == null) {
            recyclerView = generateView(tagId);
        }
        return recyclerView;
    }

    private XRecyclerView generateView(int tagId) {
        XRecyclerView recyclerView = new XRecyclerView(this);
        // 设置 xRecycleView 布局
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        viewSparseArray.put(tagId, recyclerView);
        return recyclerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1200 is used by both the release screen and the detail screen. Result 1201 reloads
        // and shows the delete-success dialog, 1205 only reloads, and 1206 removes the entry whose
        // id comes back in the "id" extra from both lists without a network call.
        if (1200 == requestCode) {
            if (1201 == resultCode) {
                initDatas();
                deleteSuccessDialog = new DeleteSuccessDialog(this, "ttDelete", countDownTimer);
            } else if (1205 == resultCode) {
                initDatas();
            } else if (1206 == resultCode) {
                String id = data.getStringExtra("id");
                if (!TextUtils.isEmpty(id)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i).getId())) {
                            list.remove(i);
                            adapter1.notifyDataSetChanged();
                        }
                    }
                    for (int i = 0; i < myReleaseList.size(); i++) {
                        if (id.equals(myReleaseList.get(i).getId())) {
                            myReleaseList.remove(i);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                }
            }

        } else if (requestCode == 1) {
            // The city screen can return without data; nothing changes in that case.
            if (data != null) {
                //根据返回值重新取值+请求
                switch (resultCode) {
                    case 0:
                        cityName = data.getStringExtra("dqCity");
                        tv_location.setText(ToolUtil.cutStrEl(cityName, 10));
                        initDatas();
                        break;
                    case 1:
                        cityName = "";
                        tv_location.setText("全国");
                        initDatas();
                        break;
                    default:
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
     * 初始化数据
     */
    private void initDatas() {
        newTag = false;
        myTag = false;
        //请求新内容
        newPageNo = DEFAULT_PAGE;
        myPageNo = DEFAULT_PAGE;
        Object[] values = new Object[]{String.valueOf(DEFAULT_PAGE)};
        getDatas(newPageNo, mListener_release_list_new);
        getMyDatas(values, mListener_release_list_my);
        Object[] bnValues = new Object[]{""};
        getBanner(bnValues, mListener_banner);

    }

    /**
     * 获取广告轮播图
     *
     * @param values
     * @param mListener
     */
    private void getBanner(Object[] values, Response.Listener<JSONObject> mListener) {
        // Builds a map whose only key is an empty string, with the value given by the caller.
        String[] keys = new String[]{""};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("partner/news_list", map, mListener);
    }

    /**
     * 用于获得新发布内容，选择了城市时按城市筛选
     *
     * @param pageNum
     * @param mListener
     */
    private void getDatas(int pageNum, Response.Listener<JSONObject> mListener) {
        // The city filter is sent only when a real city is chosen; a null or blank name and the
        // "全国" label all fall back to the unfiltered page request.
        if (cityName != null && !cityName.trim().equals("") && !cityName.equals("全国")) {
            String[] keys = new String[]{"page", "city"};
            Object[] values = new Object[]{String.valueOf(pageNum), cityName};
            Map<String, String> map = Utils.createMap(keys, values);
            requestMesseage("partner/release_list", map, mListener);
        } else {
            String[] keys = new String[]{"page"};
            Object[] values = new Object[]{String.valueOf(pageNum)};
            Map<String, String> map = Utils.createMap(keys, values);
            requestMesseage("partner/release_list", map, mListener);
        }
    }

    /**
     * 用于获得我的发布内容
     *
     * @param values
     * @param mListener
     */
    private void getMyDatas(Object[] values, Response.Listener<JSONObject> mListener) {
        String[] keys = new String[]{"page"};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("partner/my_release_list", map, mListener);
    }

    //接口回调
    private Response.Listener<JSONObject> mListener_banner = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    ll_head_banner.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    ThroughPage throughPage = gson.fromJson(jsonObject.toString(), ThroughPage.class);
                    List<ThroughPage.ContentBean> contentBeen = throughPage.getContent();
                    // Example: with 3 shown and 3 received, if only the second brief differs,
                    // entry 0 passes and entry 1 triggers the rebuild; if all three match, no
                    // rebuild happens.
                    if (pageViews.size() == contentBeen.size()) {
                        //如果广告长度一致，则判断每条的id、图片地址和文字描述是否改变，如一致则不进行初始化
                        boolean boolId, boolImage, boolText;
                        for (int i = 0; i < contentBeen.size(); i++) {
                            boolId = true;
                            boolImage = true;
                            boolText = true;
                            if (pageViews.get(i).getId().equals(contentBeen.get(i).getId())) {
                                boolId = false;
                            }

                            if (pageViews.get(i).getThumbnail().equals(contentBeen.get(i).getThumbnail())) {
                                boolImage = false;
                            }

                            if (pageViews.get(i).getBrief().equals(contentBeen.get(i).getBrief())) {
                                boolText = false;
                            }
                            if (boolId || boolImage || boolText) {
                                pageViews.clear();
                                pageViews.addAll(contentBeen);
                                initBanner();
                                return;
                            }
                        }

                    } else {
                        pageViews.clear();
                        pageViews.addAll(contentBeen);
                        initBanner();
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    if (pageViews != null)
                        pageViews.clear();
                    initBanner();
                    ll_head_banner.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //新发布内容回调
    private Response.Listener<JSONObject> mListener_release_list_new = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    releaseListBean = gson.fromJson(jsonObject.toString(), ReleaseListBean.class);
                    list.clear();
                    if (releaseListBean.getContent() != null) {
                        list.addAll(releaseListBean.getContent());
                    }
                    XRecyclerView recyclerView1 = getView(0);
                    if (adapter1 == null) {
                        adapter1 = new NewsAdapter(ThroughTrainActivity.this, list, "newPublish");
                        adapter1.setOnItemClickListener(onItemClickListener);
                        adapter1.setOnRseponseClickListener(onRseponseClickListener);
                        recyclerView1.setAdapter(adapter1);
                    } else {
                        adapter1.updateItems(list);
                    }
                    // Fewer than 20 items on the first page is taken as the whole result, e.g. 12
                    // items disables load-more; exactly 20 or more re-enables it and clears an
                    // earlier no-more state.
                    if (list.size() < 20) {
                        recyclerView1.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView1.setNoMore(false);
                        recyclerView1.setLoadingMoreEnabled(true);
                    }
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    XRecyclerView recyclerView1 = getView(0);
                    recyclerView1.setBackgroundColor(Color.WHITE);
                    if (adapter1 != null) {
                        list.clear();
                        adapter1.notifyDataSetChanged();
                    } else {
                        adapter1 = new NewsAdapter(ThroughTrainActivity.this, list, "newPublish");
                        adapter1.setOnItemClickListener(onItemClickListener);
                        adapter1.setOnRseponseClickListener(onRseponseClickListener);
                        recyclerView1.setAdapter(adapter1);
                    }
                    dismiss();
                }

                newTag = true;
                setIsRefresh();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //我的发布内容回调
    private Response.Listener<JSONObject> mListener_release_list_my = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            Log.e("======", "jsonObject=" + jsonObject);
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    releaseListBean = gson.fromJson(jsonObject.toString(), ReleaseListBean.class);
                    myReleaseList.clear();
                    if (releaseListBean.getContent() != null) {
                        myReleaseList.addAll(releaseListBean.getContent());
                    }
                    XRecyclerView recyclerView2 = getView(1);
                    recyclerView2.setBackgroundColor(Color.parseColor("#F8F8F8"));
                    if (adapter2 == null) {
                        adapter2 = new NewsAdapter(ThroughTrainActivity.this, myReleaseList, "myPublish");
                        adapter2.setOnItemClickListener(onItemClickListener);
                        adapter2.setOnRseponseClickListener(onRseponseClickListener);
                        recyclerView2.setAdapter(adapter2);
                    } else {
                        adapter2.updateItems(myReleaseList);
                    }
                    if (myReleaseList.size() < 20) {
                        recyclerView2.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView2.setNoMore(false);
                        recyclerView2.setLoadingMoreEnabled(true);
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    XRecyclerView recyclerView2 = getView(1);
                    recyclerView2.setBackgroundColor(Color.WHITE);
                    if (adapter2 != null) {
                        myReleaseList.clear();
                        adapter2.notifyDataSetChanged();
                    } else {
                        adapter2 = new NewsAdapter(ThroughTrainActivity.this, myReleaseList, "myPublish");
                        adapter2.setOnItemClickListener(onItemClickListener);
                        adapter2.setOnRseponseClickListener(onRseponseClickListener);
                        recyclerView2.setAdapter(adapter2);
                    }
                }
                myTag = true;
                setIsRefresh();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    // 加载更多的listener
    private Response.Listener<JSONObject> mListener_release_list_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    releaseListBean = gson.fromJson(jsonObject.toString(), ReleaseListBean.class);
                    if ("first".equals(loadTag)) {
                        if (releaseListBean.getContent() != null) {
                            list.addAll(releaseListBean.getContent());
                        }
                        XRecyclerView recyclerView1 = getView(0);
                        if (adapter1 == null) {
                            adapter1 = new NewsAdapter(ThroughTrainActivity.this, list, "newPublish");
                            adapter1.setOnItemClickListener(onItemClickListener);
                            adapter1.setOnRseponseClickListener(onRseponseClickListener);
                            recyclerView1.setAdapter(adapter1);
                        } else {
                            adapter1.updateItems(list);
                        }
                        recyclerView1.loadMoreComplete();
                    } else if ("second".equals(loadTag)) {
                        if (releaseListBean.getContent() != null) {
                            myReleaseList.addAll(releaseListBean.getContent());
                        }
                        XRecyclerView recyclerView2 = getView(1);
                        if (adapter2 == null) {
                            adapter2 = new NewsAdapter(ThroughTrainActivity.this, myReleaseList, "myPublish");
                            adapter2.setOnItemClickListener(onItemClickListener);
                            adapter2.setOnRseponseClickListener(onRseponseClickListener);
                            recyclerView2.setAdapter(adapter2);
                        } else {
                            adapter2.updateItems(myReleaseList);
                        }
                        recyclerView2.loadMoreComplete();
                    }
                } else if (jsonObject.getString("status").equals("400")) {
                    Toast.makeText(ThroughTrainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    if ("first".equals(loadTag)) {
                        // Example: after pages 1 and 2 load, a request for page 3 fails, so
                        // newMaxPageNo becomes 3 and newPageNo returns to 2.
                        newMaxPageNo = newPageNo;
                        newPageNo = newMaxPageNo - 1;
                        XRecyclerView recyclerView1 = getView(0);
                        recyclerView1.setNoMore(true);
                        recyclerView1.setLoadingMoreEnabled(false);
                    } else if ("second".equals(loadTag)) {
                        myMaxPageNo = myPageNo;
                        myPageNo = myMaxPageNo - 1;
                        XRecyclerView recyclerView2 = getView(1);
                        recyclerView2.setNoMore(true);
                        recyclerView2.setLoadingMoreEnabled(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Confirm button of the address prompt: it opens city selection with request code 77, whose
     * result handler reloads province, city and county.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(ChooseUserCityActivity.class, 77);
            dialog.dismiss1();
        }
    };

    // 响应点击事件
    private NewsAdapter.OnRseponseClickListener onRseponseClickListener = new NewsAdapter.OnRseponseClickListener() {
        @Override
        public void onRseponseClick(List<ReleaseListBean.ContentBean> mDatas, int position) {
            if (!province.equals("") && !city.equals("") && !county.equals("")) {
                Intent intent = new Intent(ThroughTrainActivity.this, ResponseActivity.class);
                intent.putExtra("tag", "throughTrain");
                intent.putExtra("question", mDatas.get(position).getContent());
                intent.putExtra("id", mDatas.get(position).getId());
                intent.putExtra("position", "");
                startActivity(intent);
            } else {
                dialog = new TalentDialog(ThroughTrainActivity.this, sureClick, 0);
            }
        }
    };

    private NewsAdapter.OnItemClickListener onItemClickListener = new NewsAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The pager index picks which list the tapped position refers to; the detail screen
            // opens with request code 1200 so its result can trigger a reload or a removal.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    jump(ThroughTrainDetailActivity.class, new String[]{"id", "tag", "title"}, new String[]{list.get(position).getId(), "throughTrain", list.get(position).getName()}, 1200);
                    break;
                case 1:
                    jump(ThroughTrainDetailActivity.class, new String[]{"id", "tag", "title"}, new String[]{myReleaseList.get(position).getId(), "throughTrain", myReleaseList.get(position).getName()}, 1200);
                    break;
            }
        }

        // 删除点击事件
        @Override
        public void onDeleteClickListener(View view, final int position) {
            // Deleting is offered on the user's own releases, so the id is read from myReleaseList
            // at the captured position when the dialog is confirmed.
            deleteDialog = new TalentDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClick) {
                        isClick = false;
                        del_id = myReleaseList.get(position).getId();
                        Map<String, String> map = Utils.createMap(new String[]{"id"}, new String[]{del_id});
                        RequestUtils.getInstance().requestMesseage(ThroughTrainActivity.this, "partner/del_release", map, mListener_del_release);
                    }
                }
            }, ThroughTrainActivity.this, "删除此发布后，其中的所有回复都会被删除。", "ttPublish", "throughTrain");
        }
    };

    /**
     * On success the lists are reloaded and the delete-success dialog appears with countDownTimer;
     * on a 400 reply the server's message is shown. Both paths close the confirm dialog and allow
     * another delete.
     */
    private Response.Listener<JSONObject> mListener_del_release = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    isClick = true;
                    initDatas();
                    deleteSuccessDialog = new DeleteSuccessDialog(ThroughTrainActivity.this, "ttDelete", countDownTimer);
                    deleteDialog.dismiss1();
                } else if (jsonObject.getString("status").equals("400")) {
                    isClick = true;
                    deleteDialog.dismiss1();
                    Toast.makeText(ThroughTrainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs for 2 seconds with 1-second ticks that do nothing, then closes the delete-success
     * dialog; the same timer object is passed to every DeleteSuccessDialog this screen creates.
     */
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
    protected void onDestroy() {
        // Clears cached data through Utils.clearTTDatas and drops this screen from the activity
        // registry it joined in onCreate.
        super.onDestroy();
        // 去除缓存内容
        Utils.clearTTDatas();
        // 移除 activity
        TTActivityUtils.getInstance().removeActivity(this);
    }

    @Override
    public void onPageClick(int position, ThroughPage.ContentBean page) {
        // The tapped entry's id is read from pageViews by position, not from the page argument,
        // and an empty banner ignores taps.
        if (pageViews != null && pageViews.size() != 0)
            jump(AdvertiseActivity.class, new String[]{"id", "tag"}, new Object[]{pageViews.get(position).getId(), "throughTranId"}, null);
    }

    /**
     * 弹框确定按钮跳转
     */
    private View.OnClickListener onSureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the partner application page, then closes this screen, since a user who is not
            // a partner is not kept on it.
            jump(AdvertiseActivity.class, new String[]{"Adver_url", "title", "tag"}, new Object[]{"http://api.appsite.example/partner/application", getResources().getString(R.string.through_advername), "throughTrain"}, null);
            finish();
            ttDialog.dismissDialog();
        }
    };

    /**
     * 弹框取消按钮
     */
    private View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Declining also leaves the screen, so a user who is not a partner never stays on it.
            finish();
            ttDialog.dismissDialog();
        }
    };


}
