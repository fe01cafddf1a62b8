/*
 * Shows a news list whose header holds a banner carousel, loading both from the server through
 * `RequestUtils` and handling the JSON replies in three Volley listeners. `onCreateView` builds
 * the views, requests banners and the first news page, then wires clicks and pull gestures.
 * Refresh and lazy loading reset `page` and repeat both requests. Load-more bumps `page` and
 * appends through a separate listener. Tapping an item opens a detail screen for a result, and a
 * matching result tells the adapter to update that row.
 */
package com.selvotor.ecircle.active;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.eMediaCircle.activitys.InformationDetailActivity;
import com.selvotor.ecircle.home.eMediaCircle.adapters.MyInformentAdapter;
import com.selvotor.ecircle.home.eMediaCircle.beans.MediaListBean;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.myViewPager.ViewFactory;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the XListView pull listener itself, so `onRefresh` and `onLoadMore` are called by the
 * list.
 */
public class Act_F extends BaseFragment implements XListView.IXListViewListener {

    private XListView myListView_information;
    /**
     * Image views handed to the carousel; with several banners it holds two more items than
     * `infos`, because both ends are padded.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private CycleViewPager cycleViewPager;
    /**
     * One map per banner with the keys id, title, targeturl and pic, rebuilt on each successful
     * banner reply.
     */
    private List<Map<String, String>> imageUrls = new ArrayList<>();
    private View header_view;
    private MyInformentAdapter myInformentAdapter;
    /**
     * Null until the first successful news reply; each such reply replaces it with a new list.
     */
    private List<MediaListBean.ContentBean> newsList;
    /**
     * Empty-content view that is attached as a footer only while the server reports no news.
     */
    private View footerView;
    /**
     * Records whether `footerView` is attached, so it is added and removed at most once.
     */
    private boolean isFooter = false;
    /**
     * Last page asked for by load-more; refresh and `lazyLoad` put it back to `INIT_PAGE`.
     */
    private int page = 1;
    private final int INIT_PAGE = 1;

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Resets paging before reloading, so the next load-more asks for page 2.
        page = INIT_PAGE;
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_fragment,null);
        // Must run before `initData`, because the reply listeners use the list view and carousel
        // that it looks up.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        myListView_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //资讯详情页
                if (newsList == null || id < 0) {
                    return;
                }
                Intent intent = new Intent( getActivity(), InformationDetailActivity.class);
                intent.putExtra("id",newsList.get((int) id).getId());
                // Position is sent as a string; `onActivityResult` parses it back to update that
                // row.
                intent.putExtra("position", String.valueOf((int) id));
                // Request code 1117 is the one `onActivityResult` checks.
                startActivityForResult(intent,1117);
            }
        });
        // Load-more stays off until a news reply shows a full page.
        myListView_information.setPullLoadEnable(false);
        myListView_information.setPullRefreshEnable(true);
        myListView_information.setXListViewListener(this);//启用顶部下拉，底部加载
    }

    private void initData() {
        //加载轮播图
        String[] keys = {""};
        String[] values = {""};
        Map<String, String> map = Utils.createMap(keys, values);
        RequestUtils.getInstance().requestMesseage(getActivity(), "media/banners", map, mListener_banners);
        //加载资讯列表
        String[] keys_news = {"page"};
        // Always page `INIT_PAGE`, so a refresh shows the first page again whatever `page` holds.
        String[] values_news = {String.valueOf(INIT_PAGE)};
        Map<String, String> map_news = Utils.createMap(keys_news, values_news);
        RequestUtils.getInstance().requestMesseage(getActivity(), "media/news_list", map_news, mListener_news);
    }

    private void initView(View v) {
        View view = v.findViewById(R.id.header);
        initAfterSetContentView(getActivity(),view);//根据是否支持沉浸式动态设置控件高度
        myListView_information = (XListView) v.findViewById(R.id.myListView_information);
        header_view = LayoutInflater.from(getActivity()).inflate(R.layout.information_header, null);
        // The carousel is a fragment in the activity's fragment manager, not a child of this one,
        // which is why `onDestroyView` removes it explicitly.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
                R.id.fragment_cycle_viewpager_content);
        // Header is added before `setAdapter`, which older ListView versions require.
        myListView_information.addHeaderView(header_view);
        // Inflated once and reused whenever the empty state is shown.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_content2, null);
        // `newsList` is still null here; data arrives later through `setList`.
        myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
        myListView_information.setAdapter(myInformentAdapter);
    }

    //轮播图
//监听广告栏目点击
    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Banners without a target URL ignore taps; others open the URL in `AdvertiseActivity`
            // titled "详情".
            if (!TextUtils.isEmpty(info.getTargeturl())) {
                jump(getContext(), AdvertiseActivity.class, new String[]{"Adver_url","title","tag"}, new Object[]{info.getTargeturl(),"详情","info"}, null);
            }
        }

    };

    /**
     * 广告栏目
     */
    @SuppressLint("NewApi")
    private void initialize() {
        // Rebuilt from scratch on each banner reply, so old views and infos are dropped first.
        views.clear();
        infos.clear();

        if (imageUrls == null || imageUrls.size() == 0) {
            // No banners gives one placeholder image and an empty `infos`.
            views.add(ViewFactory.getImageView(getActivity(), null, "2"));
        } else {
            // A single banner gets one view and no padding copies.
            if (imageUrls.size() == 1) {
                ADInfo imageInfo = new ADInfo();
                imageInfo.setUrl(imageUrls.get(0).get("pic"));
                imageInfo.setTargeturl(imageUrls.get(0).get("targeturl"));
                infos.add(imageInfo);
                views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
            } else if (imageUrls.size() > 1) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    ADInfo imageInfo = new ADInfo();
                    imageInfo.setUrl(imageUrls.get(i).get("pic"));
                    imageInfo.setTargeturl(imageUrls.get(i).get("targeturl"));
                    infos.add(imageInfo);
                }

                // 将最后一个ImageView添加进来
                views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
                // 将所有的ImageView添加进来
                for (int i = 0; i < infos.size(); i++) {
                    views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
                }
                // 将第一个ImageView添加进来
                views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));
            }
        }


        // 只有一张图片的时候不进行轮播
        if (infos.size() == 1 || infos.size() == 0) {
            // With zero or one banner, looping and auto-scroll are switched off and
            // `setVisiable(false)` is passed.
            cycleViewPager.setCycle(false);
            cycleViewPager.setWheel(false);
            cycleViewPager.setVisiable(false);
        } else {
            // 在加载数据前设置是否循环
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            // 设置轮播时间5000ms
            cycleViewPager.setTime(5000);
            cycleViewPager.setVisiable(true);
        }
        // Called after the flags so `setData` builds with the chosen cycle settings.
        cycleViewPager.setData(views, infos, mAdCycleViewListener);
        // 设置圆点指示图标组居中显示
        cycleViewPager.setIndicatorCenter();
    }

    //获取banner listener
    private Response.Listener<JSONObject> mListener_banners = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // Status is compared as a string; any status other than "200" or "400" leaves the
                // carousel unchanged. A missing status throws `JSONException`, which is only
                // logged.
                if (jsonObject.getString("status").equals("200")) {
                    imageUrls.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Every field must be present; one missing field throws, stops the loop
                        // with `imageUrls` partly filled, and skips `initialize`.
                        String id = object.getString("id");
                        String title = object.getString("title");
                        String targeturl = object.getString("targeturl");
                        String pic = object.getString("pic");
                        Map<String, String> map_adver = new LinkedHashMap<String, String>();
                        map_adver.put("id", id);
                        map_adver.put("title", title);
                        map_adver.put("targeturl", targeturl);
                        map_adver.put("pic", pic);
                        imageUrls.add(map_adver);
                    }
                    initialize();
                    dismiss();
                } else if (jsonObject.getString("status").equals("400")) {
                    // "400" means no banners, so the placeholder layout is built.
                    imageUrls.clear();
                    initialize();
                    dismiss();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //获取资讯列表的listener
    private Response.Listener<JSONObject> mListener_news = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                if (jsonObject.getString("status").equals("200")) {
                    // Drops the empty-state footer left by an earlier "400" reply.
                    if (isFooter) {
                        isFooter = false;
                        myListView_information.removeFooterView(footerView);
                    }

                    Gson mGson = new Gson();
                    MediaListBean mediaListBean = mGson.fromJson(jsonObject.toString(), MediaListBean.class);

                    myListView_information.setPullRefreshEnable(true);
                    // Fewer than 6 items is treated as the last page. For example, 4 items disable
                    // load-more while 6 enable it.
                    if (mediaListBean.getContent().size() < 6) {
                        myListView_information.setPullLoadEnable(false);//不能加载更多
                    } else {
                        myListView_information.setPullLoadEnable(true);//添加上拉加载更多
                    }

                    // A fresh list replaces the old one, so pages appended earlier are discarded
                    // on refresh.
                    newsList = new ArrayList<>();
                    newsList.addAll(mediaListBean.getContent());


                    if (myInformentAdapter == null) {
                        myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
                        myListView_information.setAdapter(myInformentAdapter);
                    } else {
                        // `setList` is needed because `newsList` is a new object the adapter does
                        // not yet hold.
                        myInformentAdapter.setList(newsList);
                    }

                    dismiss();
                    // Ends both the refresh and the load-more indicators, whichever gesture
                    // started the request.
                    stop();
                } else if (jsonObject.getString("status").equals("400")) {
                    // `newsList` can still be null if no page ever loaded; the null check prevents
                    // a crash here.
                    if (newsList != null) {
                        newsList.clear();
                    }

                    if (myInformentAdapter == null) {
                        myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
                        myListView_information.setAdapter(myInformentAdapter);
                    } else {
                        myInformentAdapter.notifyDataSetChanged();
                    }
                    myListView_information.setPullLoadEnable(false);
                    myListView_information.setPullRefreshEnable(true);
                    if (!isFooter) {
                        isFooter = true;
                        // The footer is added as not selectable, so taps on it give no item click.
                        myListView_information.addFooterView(footerView, null, false);
                    }

                    dismiss();
                    stop();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //分页时需要
    private Response.Listener<JSONObject> mListener_news_load = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {

            try {
                if (jsonObject.getString("status").equals("200")) {
                    Gson mGson = new Gson();
                    MediaListBean mediaListBean = mGson.fromJson(jsonObject.toString(), MediaListBean.class);
                    // If no adapter exists yet, it is built from `newsList` rather than from the
                    // page just received.
                    if (myInformentAdapter == null) {
                        myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
                        myListView_information.setAdapter(myInformentAdapter);
                    } else {
                        // The received page is appended to the items already shown.
                        myInformentAdapter.addAll(mediaListBean.getContent());
                    }

                    dismiss();
                    stop();
                } else if (jsonObject.getString("status").equals("400")) {
                    // A "400" on load-more shows the server's msg and turns load-more off; `page`
                    // keeps its incremented value.
                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    dismiss();
                    stop();
                    myListView_information.setPullLoadEnable(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the same news request as `initData` but for any page and listener, so load-more
     * replies go to the append handler.
     */
    private void loadInformation(int page, Response.Listener<JSONObject> listener) {
        //加载资讯列表
        String[] keys_news = {"page"};
        String[] values_news = {String.valueOf(page)};
        Map<String, String> map_news = Utils.createMap(keys_news, values_news);
        RequestUtils.getInstance().requestMesseage(getActivity(), "media/news_list", map_news, listener);
    }

    @Override
    public void onRefresh() {
        page = INIT_PAGE;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. For example, after page 1 the first pull-up asks for
        // page 2.
        page++;
        loadInformation(page, mListener_news_load);
    }

    private void stop() {
        myListView_information.stopLoadMore();
        myListView_information.stopRefresh();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1117 returning result code 1118 with data; the position extra is
        // parsed with `Integer.valueOf` and passed to `setNotify`.
        if (requestCode == 1117 && resultCode == 1118 && data !=null) {
            String position = data.getStringExtra("position");
            myInformentAdapter.setNotify(Integer.valueOf(position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the carousel fragment from the activity's manager while the activity lives on,
        // so a recreated view finds a fresh one. `commitAllowingStateLoss` avoids the exception
        // thrown when committing after state is saved.
        if (!getActivity().isFinishing()) {//activity未结束时移除轮播图fragment
            getFragmentManager().beginTransaction().remove(cycleViewPager).commitAllowingStateLoss();
        }
    }

    /**
     * 根据是否支持沉浸式动态设置控件高度
     *
     * @param activity            当前activity
     * @param titleViewGroup      头部LinearLayout
     */
    @TargetApi(19)
    public static void initAfterSetContentView(Activity activity, View titleViewGroup) {
        if (activity == null || titleViewGroup == null) {
            return;
        }
        // Only API 20 and up get the translucent status bar, with the header padded by the bar's
        // height; API 19 itself takes the fixed-height branch.
        if (Build.VERSION.SDK_INT > 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(activity);
            titleViewGroup.setPadding(0, statusBarHeight, 0, 0);
        } else {
            // 不使用沉浸式时固定头部高度
            ViewGroup.LayoutParams layoutParams = titleViewGroup.getLayoutParams();
            // The cast requires the header's parent to be a LinearLayout, otherwise it throws
            // `ClassCastException`; 70 is in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.height = 70;
            titleViewGroup.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Context activity) {
        int result = 0;
        // Looks up the platform's status bar height dimension; if the id is not found, the method
        // returns 0 and no padding is added.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
