/*
 * Shows a banner carousel in a list header above a paged news list, all filled from server
 * responses. Creating the view sends a banner request and a request for news page 1. The banner
 * listener rebuilds the carousel. The first-page listener replaces the list, and the load-more
 * listener appends to it. Pull-to-refresh resets `page` and repeats both requests, while pulling
 * up raises `page` and fetches the next one. Tapping a row opens the detail screen with code 1117,
 * and a 1118 result refreshes just that row through the adapter.
 */
package com.selvotor.ecircle.home.eMediaCircle.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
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
 * 信息
 * 
 */
public class InformationFragment extends BaseFragment implements XListView.IXListViewListener{
	private BaseActivity baseActivity;
	
	private View header_view;
	
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel pages, including the two wrap-around copies built in `initialize`.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ADInfo> infos = new ArrayList<ADInfo>();
	/**
	 * Each map holds one banner's id, title, targeturl and pic; the list is cleared and refilled
	 * on every banner response.
	 */
	private List<Map<String, String>> imageUrls = new ArrayList<Map<String, String>>(); // 存放轮播图的统计集合
	private View footerView;
	/**
	 * Records whether the empty-content footer is attached, so it is added or removed at most
	 * once.
	 */
	private boolean isFooter = false;

	private XListView myListView_information;
	private MyInformentAdapter myInformentAdapter;
	/**
	 * Stays null until the first successful news response, which replaces it with a new list.
	 */
	private List<MediaListBean.ContentBean> newsList; // 存放资讯的集合
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_information, container, false);
		// The host activity must be a `BaseActivity`, or this cast throws.
		baseActivity = (BaseActivity) getActivity();
		// `initView` must run first, because `initData` and `initListener` use the list view it
		// finds.
		initView(view);
		initData();
		initListener();
		return view;
	}
	
	// 初始化监听器
	private void initListener(){
		myListView_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows report id -1 and have no entry in newsList.
				if (id < 0)
					return;
				Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
				// The row id is used as the index into `newsList`, so the adapter's item id must
				// equal the data index. The same index is sent as "position" and comes back in
				// `onActivityResult`.
				intent.putExtra("id", newsList.get((int) id).getId());
				intent.putExtra("position", String.valueOf((int) id));
				startActivityForResult(intent, 1117);
			}
		});
		// Load-more stays off until a first page with at least 6 items arrives.
		myListView_information.setPullLoadEnable(false);
		myListView_information.setPullRefreshEnable(true);
		myListView_information.setXListViewListener(this);
	}

	// 请求轮播图，资讯图的方法
	private void initData() {
		String[] keys = new String[]{""};
		String[] values = new String[]{""};
		Map<String, String> map = Utils.createMap(keys, values);
		// The two requests go out back to back and report to separate listeners, so their
		// responses may arrive in either order.
		RequestUtils.getInstance().requestMesseage(getActivity(), "media/banners", map, mListener_banners);
		String[] keys_news = new String[]{"page"};
		// Always asks for the first page, whatever `page` currently holds.
		String[] values_news = new String[]{String.valueOf(INIT_PAGE)};
		Map<String, String> map_news = Utils.createMap(keys_news, values_news);
		RequestUtils.getInstance().requestMesseage(getActivity(),"media/news_list", map_news, mListener_news);
	}
	
	// view初始化
	private void initView(View view){
		myListView_information = (XListView) view.findViewById(R.id.myListView_information);
		header_view = LayoutInflater.from(getActivity()).inflate(R.layout.information_header, null);

		// The carousel is a fragment found by id after the header layout is inflated;
		// `onDestroyView` removes this same instance.
		cycleViewPager = (CycleViewPager) this.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
		myListView_information.addHeaderView(header_view);
		
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_content2, null);
		// `newsList` is still null here; the first successful response hands the adapter a real
		// list through `setList`.
		myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
		myListView_information.setAdapter(myInformentAdapter);
	}

	@SuppressLint("NewApi") private void initialize() {
		views.clear();
		infos.clear();
		// With no banners, one placeholder image is shown and `infos` stays empty.
		if (null == imageUrls || imageUrls.size() == 0) {
			views.add(ViewFactory.getImageView(getActivity(), null, "2"));
		} else {
			for (int i = 0; i < imageUrls.size(); i++) {
				ADInfo info = new ADInfo();
				info.setUrl(imageUrls.get(i).get("pic"));
				info.setTargeturl(imageUrls.get(i).get("targeturl"));
				infos.add(info);
			}
			// The page list is padded at both ends. For banners A, B, C, `views` becomes C, A, B,
			// C, A: five views for three infos, so the cycle can wrap from either end.
			views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
			}
			views.add(ViewFactory.getImageView(getActivity(), infos .get(0).getUrl()));
		}
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		cycleViewPager.setWheel(true);
		// Auto-scrolls every 3000 ms while the wheel is on.
		cycleViewPager.setTime(3000);
		cycleViewPager.setIndicatorCenter();
	}
	
	// 轮播图的点击事件
	public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// Banners with an empty target URL ignore clicks.
			if (!TextUtils.isEmpty(info.getTargeturl()))
				jump(getContext(),AdvertiseActivity.class, new String[] { "Adver_url","title" }, new Object[] { info.getTargeturl(),"资讯详情" }, null);
		}
	};
	
	// 首次，刷新时加载轮播图
	private Response.Listener<JSONObject> mListener_banners = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject jsonObject) {
			try {
				// Status is compared as a string. Any status other than 200 or 400 leaves the
				// carousel and dialog as they are. A missing field throws `JSONException` partway
				// through, leaving `imageUrls` partly refilled and the carousel not rebuilt.
				if (jsonObject.getString("status").equals("200")) { // 获取成功
					imageUrls.clear();
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						String id = object.getString("id");
						String title = object.getString("title");
						String targeturl = object.getString("targeturl");
						String pic = object.getString("pic");
						Map<String, String> map = new LinkedHashMap<String, String>();
						map.put("id", id);
						map.put("title", title);
						map.put("targeturl", targeturl);
						map.put("pic", pic);
						imageUrls.add(map);
					}
					initialize();
					dismiss(); // 待数据加载成功以后，隐藏对话框
				} else if (jsonObject.getString("status").equals("400")) { // 获取失败
					// A 400 clears the banners, so `initialize` shows the placeholder.
					imageUrls.clear();
					initialize();
					dismiss(); // 隐藏对话框
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	// 首次，刷新时加载资讯
	private Response.Listener<JSONObject> mListener_news = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					if (jsonObject.getString("status").equals("200")) { // 获取成功
						// Removes the empty-content footer left by an earlier 400.
						if(isFooter){ // 当前footerView
							isFooter = false;
							myListView_information.removeFooterView(footerView);
						}
						Gson gson = new Gson();
						MediaListBean mBean = gson.fromJson(jsonObject.toString(), MediaListBean.class);
						
						myListView_information.setPullRefreshEnable(true);
						// Fewer than 6 items is treated as the last page: 4 items disables
						// load-more, while 6 enables it.
						if(mBean.getContent().size() < 6) // 少于6条内容，不许加载更多
							myListView_information.setPullLoadEnable(false);
						else
							myListView_information.setPullLoadEnable(true);
						// A fresh list replaces the old one, so a refresh drops any pages appended
						// by load-more.
						newsList = new ArrayList<MediaListBean.ContentBean>();
						newsList.addAll(mBean.getContent());
						
						if(myInformentAdapter == null){
							myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
							myListView_information.setAdapter(myInformentAdapter);
						}
						else
							myInformentAdapter.setList(newsList);
						dismiss(); // 待数据加载成功以后，隐藏对话框
						stop();
					} else if (jsonObject.getString("status").equals("400")) { // 获取失败
						// `newsList` is null if no page has loaded yet, and then the adapter is
						// built with null.
						if(newsList != null)
							newsList.clear();
						if(myInformentAdapter == null){
							myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
							myListView_information.setAdapter(myInformentAdapter);
						}
						else
							myInformentAdapter.notifyDataSetChanged();
						
						myListView_information.setPullLoadEnable(false);
						myListView_information.setPullRefreshEnable(true);
						
						if(!isFooter){
							isFooter = true;
							// The footer is added as non-selectable, so tapping the empty message
							// fires no item click.
							myListView_information.addFooterView(footerView,null,false);
						}
						dismiss(); // 隐藏对话框
						stop();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		// 加载更多资讯
		private Response.Listener<JSONObject> mListener_news_load = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					// This listener only serves pages after the first, set up by `onLoadMore`.
					if (jsonObject.getString("status").equals("200")) { // 获取成功
						Gson gson = new Gson();
						MediaListBean mBean = gson.fromJson(jsonObject.toString(), MediaListBean.class);
						
						if(myInformentAdapter == null){
							myInformentAdapter = new MyInformentAdapter(getActivity(), newsList);
							myListView_information.setAdapter(myInformentAdapter);
						}
						else
							myInformentAdapter.addAll(mBean.getContent());
						dismiss(); // 待数据加载成功以后，隐藏对话框
						stop();
					} else if (jsonObject.getString("status").equals("400")) { // 获取失败
						 // Shows the server's "msg" text and turns off further load-more. `page`
						 // keeps its raised value until the next refresh resets it.
						 Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						 dismiss(); // 隐藏对话框
						 stop();
						 myListView_information.setPullLoadEnable(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		
		// 加载指定页的资讯
		private void loadInformation(int page,Response.Listener<JSONObject> listener){
			String[] keys_news = new String[]{"page"};
			String[] values_news = new String[]{String.valueOf(page)};
			Map<String, String> map_news = Utils.createMap(keys_news, values_news);
			// Uses the same endpoint as the first-page request; only the page number and listener
			// differ.
			RequestUtils.getInstance().requestMesseage(getActivity(),"media/news_list", map_news, listener);
		}

	// 当前页数
	private int page = 1;
	/**
	 * Page number used by the initial load and by every refresh.
	 */
	private final int INIT_PAGE = 1;
	
	// 刷新
	@Override
	public void onRefresh() {
		page = INIT_PAGE;
		// A refresh reloads the banners as well as the first news page.
		initData();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Raised before the request: after page 1, the first load-more asks for page 2.
		++page;
		loadInformation(page,mListener_news_load);
	}
	// 停止刷新，停止加载更多
	private void stop(){
		// Both indicators are stopped because the same listeners end both pull-to-refresh and
		// load-more.
		myListView_information.stopLoadMore();
		myListView_information.stopRefresh();
	}
	
	/** 
     * 接收详情页面返回的结果
     *   
     * requestCode 请求码，用来分辨刷新的是哪个页面 
     * resultCode 返回码，用来分辨进入哪个分支的 
     */  
    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);  
        // 1117 matches the code in the item click handler, and 1118 is the result code this branch
        // waits for from the detail screen.
        if (requestCode == 1117  && resultCode == 1118 && data != null) {  
            // 获取到 position 后 刷新该条目
            String position = data.getStringExtra("position");  
            // `Integer.valueOf` throws if "position" is missing or not numeric.
            myInformentAdapter.setNotify(Integer.valueOf(position));
        }
    } 
    
    /*
     * 在fragment销毁时(销毁当前ui跟其有关联的东西)，我们要先删除刚刚添加进fragment中的布局。
	 * 否则第二次进入该fragment时系统会认为该布局你已经添加过了，再添加就有问题了。
     */
	@Override  
    public void onDestroyView() {  
        super.onDestroyView();  
        // Skipped while the activity is finishing. `commitAllowingStateLoss` lets the removal go
        // through even after state has been saved.
        if (!getActivity().isFinishing()) { 
            getFragmentManager().beginTransaction().remove(cycleViewPager).commitAllowingStateLoss();
        }  
    }
	
}
