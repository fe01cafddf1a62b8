/*
 * Builds the home tab: a city label, a four-column grid of thirteen module tiles and a banner
 * filled from a network reply. onCreateView wires the views and then sends two asynchronous
 * requests. The banner reply fills imageUrls and hands it to BannerUtil, and the module reply
 * writes service contacts into Hawk. The banner click listener reads imageUrls by the clicked
 * position, so it relies on the banner reply having set that list. Picking a city starts
 * HeadCityList for a result, and onActivityResult re-reads the stored name through showCity.
 */
package com.selvotor.ecircle.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.epay.activity.EPayActivity;
import com.selvotor.ecircle.home.BaiWen.activity.BaiWenActivity;
import com.selvotor.ecircle.home.DqActivity.activity.DQActivity;
import com.selvotor.ecircle.home.GoodVoice.activity.GoodVoiceActivity;
import com.selvotor.ecircle.home.NewProduct.activity.ENewProActivity;
import com.selvotor.ecircle.home.Talent.activitys.TalentActivity;
import com.selvotor.ecircle.home.agency.activitys.AgencyActivity;
import com.selvotor.ecircle.home.eComMeet.activitys.EComMeetActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.DCircleActivity;
import com.selvotor.ecircle.home.inventory.activitys.InventoryActivity;
import com.selvotor.ecircle.home.shop.EShopActivity;
import com.selvotor.ecircle.home.stop.activitys.StopActivity;
import com.selvotor.ecircle.home.throughTrain.activitys.ThroughTrainActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.BannerUtil;
import com.selvotor.ecircle.utils.Domain;
import com.selvotor.ecircle.utils.URL;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页: the advertisement banner, the home city (chosen in HeadCityList and kept in Hawk
 * HeadCityName/HeadCityID for the modules), the module grid, and the service phones that the other
 * screens read from Hawk.
 */
public class Head_F extends BaseFragment implements CommentRecyclerAdapter.OnItemClickListener {
    /**
     * Request code for the city picker; onActivityResult checks for it before refreshing the
     * label.
     */
    private static final int REQUEST_CITY = 1;
    /**
     * Tile captions in grid order. Index i here must match SCREENS[i], because a tile's position
     * picks the screen to start.
     */
    private static final String[] NAMES = {"电气人才", "电圈众包", "电商会", "点到为止", "代理吧", "电e家",
            "库存宝", "电气传媒", "电圈百问", "电圈新品", "电圈好声音", "商城", "e兑付"};
    /**
     * Screens opened by tile position, parallel to NAMES: tapping position 11 (商城) starts
     * EShopActivity. A new tile must go into both arrays at the same index, or a tap opens the
     * wrong screen or throws ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SCREENS = {TalentActivity.class, DQActivity.class, EComMeetActivity.class,
            StopActivity.class, AgencyActivity.class, ThroughTrainActivity.class, InventoryActivity.class,
            DCircleActivity.class, BaiWenActivity.class, ENewProActivity.class, GoodVoiceActivity.class,
            EShopActivity.class, EPayActivity.class};
    private TextView tvCity;
    //轮播
    private CycleViewPager cycleViewPager;
    /**
     * Banner entries from the last successful banner reply; null until one arrives. Each map's
     * "title" is read by position when an entry is tapped.
     */
    private List<Map<String, String>> imageUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_modules, container, false);
        // The banner fragment in this fragment's layout belongs to the child fragment manager.
        cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        tvCity = (TextView) view.findViewById(R.id.home_city);
        showCity();
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSaveLocation makes HeadCityList store the choice as the home city.
                Intent intent = new Intent(getActivity(), HeadCityList.class);
                intent.putExtra("isSaveLocation", true);
                // The label's current text goes along as titleCity, so this is 全国 when no city is
                // stored.
                intent.putExtra("titleCity", tvCity.getText().toString());
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under REQUEST_CITY.
                startActivityForResult(intent, REQUEST_CITY);
            }
        });

        List<HeadElectricBean> modules = new ArrayList<>();
        for (String name : NAMES) {
            // Every tile uses the same icon; only the caption differs.
            modules.add(new HeadElectricBean(name, R.mipmap.head_f));
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.home_modules);
        // Four columns: the thirteen tiles fill three full rows, and one tile sits on a fourth
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        HeadElectricAdapter adapter = new HeadElectricAdapter(getActivity(), modules, R.layout.head_module_item);
        // Tile taps come back to onItemClick below with the adapter position.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Both requests are asynchronous, so the view is returned before either reply arrives, and
        // the banner stays unset until mListener_banners runs.
        loadServicePhones();
        RequestUtils.getInstance().requestMesseage(getActivity(), URL.advertisement,
                Utils.createMap(new String[]{""}, new Object[]{""}), mListener_banners);
        return view;
    }

    /**
     * Passed to BannerUtil on each banner setup. position indexes imageUrls, so it assumes the
     * banner shows its entries in the same order as that list.
     */
    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // An entry without a target opens nothing.
            if (!TextUtils.isEmpty(info.getTargeturl())) {
                // Passes the target, that entry's title and the tag head_f to AdvertiseActivity,
                // paired in order with the three key names.
                jump(getActivity(), AdvertiseActivity.class, new String[]{"Adver_url", "title", "tag"},
                        new Object[]{info.getTargeturl(), imageUrls.get(position).get("title"), "head_f"}, null);
            }
        }
    };

    private Response.Listener<JSONObject> mListener_banners = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // status is compared as a string. Only "200" and "400" are handled; any other
                // value leaves the banner as it was.
                if (jsonObject.getString("status").equals("200")) {
                    // Replaces imageUrls with a new list built from content, then builds the
                    // banner from that list.
                    imageUrls = BannerUtil.getInstance().imageUrls(jsonObject.getJSONArray("content"));
                    BannerUtil.getInstance().initialize(getActivity(), cycleViewPager, imageUrls, "", mAdCycleViewListener);
                } else if (jsonObject.getString("status").equals("400")) {
                    // A 400 reply shows the empty banner.
                    if (imageUrls != null) {
                        // If no earlier reply succeeded, imageUrls is still null at this point and
                        // is passed on as null.
                        imageUrls.clear();
                    }
                    BannerUtil.getInstance().initialize(getActivity(), cycleViewPager, imageUrls, "2", mAdCycleViewListener);
                }
            } catch (Exception e) {
                // A missing key throws JSONException. That and any other exception are only
                // printed, and nothing is shown to the user.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position equals the index into SCREENS because the adapter holds one bean per NAMES
        // entry, in the same order.
        Intent intent = new Intent(getActivity(), SCREENS[position]);
        // Comparing Class objects by reference works here, because a class loaded once has a
        // single Class instance.
        if (SCREENS[position] == EShopActivity.class) {
            // The mall page gets the login token.
            intent.putExtra("access_token", (String) Hawk.get(Domain.LoginToken));
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so the label is re-read from Hawk whatever the picker
        // returned.
        if (requestCode == REQUEST_CITY) {
            showCity();
        }
    }

    private void showCity() {
        // A missing key defaults to empty, so an absent name and an empty name both show 全国.
        String name = Hawk.get(Domain.HeadCityName, "");
        tvCity.setText(TextUtils.isEmpty(name) ? "全国" : name);
    }

    /**
     * The home module request; its reply content carries the service phones and QQ numbers
     * (ServicePhoneMode), each stored under its Domain key.
     */
    private void loadServicePhones() {
        // Uses the same request helper as the banner; the reply is mapped with Gson onto
        // ServicePhoneMode.
        RequestUtils.getInstance().requestMesseage(getActivity(), Domain.GetBanModule,
                Utils.createMap(new String[]{""}, new Object[]{""}), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            if (jsonObject.getString("status").equals("200")) {
                                // The whole reply is re-serialized and mapped by Gson.
                                // getContent() is null when the reply has no content object, and
                                // the getters below then throw NullPointerException, which the
                                // catch block handles.
                                ServicePhoneMode.ContentBean phones = new Gson().fromJson(jsonObject.toString(),
                                        ServicePhoneMode.class).getContent();
                                // Each contact is stored under its own Domain key for other
                                // screens to read. A non-200 reply writes nothing, so values from
                                // an earlier run stay in place.
                                Hawk.put(Domain.SERVICE_PHONE, phones.getServicephone());
                                Hawk.put(Domain.STUSERVICE_PHONE, phones.getStuservicephone());
                                Hawk.put(Domain.STUSERVICE_QQ, phones.getStuserviceqq());
                                Hawk.put(Domain.EMPSERVICE_PHONE, phones.getEmpservicephone());
                                Hawk.put(Domain.EMPSERVICE_QQ, phones.getEmpserviceqq());
                                Hawk.put(Domain.HONSERVICE_PHONE, phones.getHonservicephone());
                                Hawk.put(Domain.HONFACTOR_PHONE, phones.getHonfactorphone());
                                Hawk.put(Domain.HONTECHNICAL_PHONE, phones.getHontechnicalphone());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
