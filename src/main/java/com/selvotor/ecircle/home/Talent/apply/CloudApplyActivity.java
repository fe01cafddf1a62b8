/*
 * Shows the training-course home screen: a banner carousel on top and a list of course directions
 * below, both filled from one course/home request. onCreate binds the views, then initData wires
 * the refresh and item-click listeners and sends the request. The response listener parses a
 * CloudModel and calls setData on status 200, and setData rebuilds the banner views and sets the
 * direction adapter. Pull-to-refresh clears the banner lists before calling initData again, and
 * tapping a direction opens StudyAssortActivity with its id and name.
 */
package com.selvotor.ecircle.home.Talent.apply;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.Talent.adapters.CloudAdapter;
import com.selvotor.ecircle.home.Talent.model.CloudModel;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.myViewPager.ViewFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 云培训
 */
public class CloudApplyActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.noData)
    LinearLayout noData;
    private CycleViewPager cycleViewPager;
    /**
     * Banner ImageViews handed to the carousel. setData appends to this list, so it must be
     * cleared before each new response or old banners pile up.
     */
    private List<ImageView> lists = new ArrayList<>();
    private ADInfo adInfo;
    private List<ADInfo> infos;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Last parsed response. onItemClick reads directions from it by list position, so it must
     * match the adapter currently shown.
     */
    private CloudModel cloudModel;
    private SwipeRefreshLayout swipeRefreshLayoutMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudapply_activity);
        // ButterKnife.bind must run before initData, because initData calls
        // listView.setOnItemClickListener.
        ButterKnife.bind(this);
        swipeRefreshLayoutMsg = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_msg);
        // The carousel is a fragment declared in the layout, so it is found through the fragment
        // manager rather than by findViewById.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("培训课程");
        initData();
    }

    private void initData() {
        loadPic();
        swipeRefreshLayoutMsg.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshLayoutMsg.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE);
        swipeRefreshLayoutMsg.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        Map<String, String> map = Utils.createMap(new String[]{""},
                new Object[]{""});
        requestMesseage("course/home", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Parsing happens before the status check, so a non-200 reply must still be
                // CloudModel-shaped JSON to reach the toast branch.
                cloudModel = new Gson().fromJson(jsonObject.toString(), CloudModel.class);
                if (cloudModel.getStatus() == 200) {
                    setData();
                } else {
                    toast(cloudModel.getMsg());
                }
                // mView is dismissed and the refresh spinner is stopped for both outcomes, so a
                // refresh started by onRefresh ends here once a response arrives.
                mView.dismiss();
                if (swipeRefreshLayoutMsg.isRefreshing()) {
                    swipeRefreshLayoutMsg.setRefreshing(false);
                }
            }
        });
    }

    private void setData() {
        infos = new ArrayList<>();
        List<CloudModel.ContentBean.BannerBean> banners = cloudModel.getContent().getBanner();
        for (int i = 0; i < banners.size(); i++) {
            adInfo = new ADInfo();
            adInfo.setUrl(banners.get(i).getPic());
            adInfo.setTargeturl(banners.get(i).getTargeturl());
            infos.add(adInfo);
        }
        // With two or more banners, the views are padded with the last banner before and the first
        // after, so the pager can wrap around. For example, banners A, B and C give C, A, B, C, A.
        // Zero banners give one placeholder view, and one banner gives one view.
        if (infos.size() == 0) {
            lists.add(ViewFactory.getImageView(this,null,"4"));
        } else if (infos.size() == 1) {
            lists.add(ViewFactory.getImageView(this,infos.get(0).getUrl()));
        } else {
            lists.add(ViewFactory.getImageView(this,infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size();i++){
                lists.add(ViewFactory.getImageView(this,infos.get(i).getUrl()));
            }
            lists.add(ViewFactory.getImageView(this,infos.get(0).getUrl()));
        }
        // setCycle, setWheel, setTime(5000) and the centred indicator are applied only with two or
        // more banners. With fewer, cycle and wheel are turned off.
        if (infos.size() != 0 && infos.size() != 1) {
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            cycleViewPager.setIndicatorCenter();
        } else {
            cycleViewPager.setCycle(false);
            cycleViewPager.setWheel(false);
        }
        cycleViewPager.setData(lists, infos, mAdCycleViewListener);
        // An empty direction list shows the noData panel instead of the list.
        if (cloudModel.getContent().getDirection().size()!=0){
            listView.setAdapter(new CloudAdapter(this, "yes", cloudModel.getContent().getDirection(), null));
            noData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Clicks act only while the carousel is cycling, so with zero or one banner, where
            // setData turns cycling off, taps do nothing.
            if (cycleViewPager.isCycle()) {
                // An empty target URL means the banner opens nothing.
                if (!info.getTargeturl().equals("")) {
                    jump(AdvertiseActivity.class, new String[]{"Adver_url", "title"}, new Object[]{info.getTargeturl(), "云培训"}, null);
                }
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position maps straight into the direction list because the adapter was built from that
        // same list.
        jump(StudyAssortActivity.class, new String[]{"id", "name"}, new Object[]{cloudModel.getContent().getDirection().get(position).getId(),
                cloudModel.getContent().getDirection().get(position).getName()}, null);
    }

    @Override
    public void onRefresh() {
        // infos is non-null only after setData has run once, so the first refresh after a failed
        // load clears nothing. initData then re-sends the request, and setData rebuilds both
        // lists.
        if (lists != null && infos != null) {
            lists.clear();
            infos.clear();
        }
        initData();
    }
}
