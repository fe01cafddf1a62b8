/*
 * Shows a paged list of inventory posts from the stock/stock_list endpoint, filtered by a type
 * taken from the fragment argument and, when a specific city is set, by that city. initData asks
 * for page 1, and its response replaces the list and creates the adapter the first time.
 * onLoadMore asks for the next page, and its response appends to mList. Row taps open a detail
 * screen and reply taps open a reply screen, both with request code 2001, and onActivityResult
 * applies their results to the list.
 */
package com.selvotor.ecircle.home.inventory.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.inventory.activitys.InventoryActivity;
import com.selvotor.ecircle.home.inventory.adapters.MyInventoryAdapter;
import com.selvotor.ecircle.home.inventory.beans.InventoryBean;
import com.selvotor.ecircle.home.throughTrain.activitys.ThroughTrainDetailActivity;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.DeleteSuccessDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.recyclerview.adapters.CommentRecyclerAdapter;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//库存 | 过手
public class InventoryFragment extends BaseFragment implements XRecyclerView.LoadingListener, CommentRecyclerAdapter.OnItemClickListener{

	/**
	 * Key for the argument whose value, "param0" or "param1", selects request type 1 or 2.
	 */
	private static final String FLAG = "flag";
	private static final String FLAG_PARAM1 = "param0";
	private static final String FLAG_PARAM2 = "param1";
	private String mParam;


	/**
	 * Stores param under FLAG; onCreate reads it back into mParam.
	 */
	public static InventoryFragment newInstance(String param) {
		InventoryFragment fragment = new InventoryFragment();
		Bundle args = new Bundle();
		args.putString(FLAG, param);
		fragment.setArguments(args);
		return fragment;
	}

	public InventoryFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam = getArguments().getString(FLAG);
		}
		// The home-screen city chooses between the city-filtered request and the unfiltered one;
		// province, city and county are only checked before a reply.
		cityName = Hawk.get("HeadCityName", "");

		province = Hawk.get("province", "");
		city = Hawk.get("city", "");
		county = Hawk.get("county", "");
	}

	private XRecyclerView mRecyclerView;
	private MyInventoryAdapter myInventoryAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_inventory, container, false);

		mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
		RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, getActivity());
		// Pull-to-refresh is turned off; the list reloads through refresh or initData and pages
		// forward through onLoadMore.
		mRecyclerView.setPullRefreshEnabled(false);
		mRecyclerView.setLoadingMoreProgressStyle(2);
		mRecyclerView.setLoadingListener(this);
		// The first page is requested as soon as the view exists, and its response creates the
		// adapter.
		initData();

		return view;
	}


	private int pageNo = 1;
	private final int DEFAULT_PAGE = 1;
	private final int PageSize = 10;

	private void initData() {
		// Paging is reset because the new-list listener throws the current list away, so it must
		// receive page 1.
		pageNo = DEFAULT_PAGE;
		loadPic();

		// An empty name or 全国 sends no city key; otherwise the values line up with the keys page,
		// type, city.
		if (cityName != null && !cityName.equals("") && !cityName.equals("全国")) {
			Object[] values = new Object[]{String.valueOf(pageNo), null, cityName};
			// mParam maps to the type value; any other flag leaves type null in the values array.
			switch (mParam) {
			case FLAG_PARAM1:
				values[1] = "1";
				break;
			case FLAG_PARAM2:
				values[1] = "2";
				break;
			default:
				break;
			}
			getDataWithCity(values, mListener_list_new);

		}
		else {
			Object[] values = new Object[]{String.valueOf(pageNo), null};
			switch (mParam) {
			case FLAG_PARAM1:
				values[1] = "1";
				break;
			case FLAG_PARAM2:
				values[1] = "2";
				break;
			default:
				break;
			}
			getData(values, mListener_list_new);
		}

	}

	//*******************network request
	private void getData(Object[] values, Response.Listener<JSONObject> mListener) {
		// Keys pair with values by index, e.g. {"1","2"} becomes page=1 and type=2.
		String[] keys = new String[]{"page", "type"};
		Map<String, String> map = Utils.createMap(keys, values);

		//请求数据接口
		RequestUtils.getInstance().requestMesseage(getActivity(),
				"stock/stock_list", map, mListener);
	}

	private void getDataWithCity(Object[] values, Response.Listener<JSONObject> mListener) {
		String[] keys = new String[]{"page", "type", "city"};
		Map<String, String> map = Utils.createMap(keys, values);

		//请求数据接口
		RequestUtils.getInstance().requestMesseage(getActivity(),
				"stock/stock_list", map, mListener);
	}
	//*********************城市刷新*******************

	public void refresh(String cityNameParam) {
		// Called from outside when the home city changes; reloads from page 1 with the new filter.
		cityName = cityNameParam;
		initData();
	}


	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request, and mListener_list_load steps it back when the
		// status is not 200, so the next scroll asks for the same page again, e.g. 2 fails and
		// pageNo returns to 1.
		pageNo++;
		int page = pageNo;
		if (cityName != null && !cityName.equals("") && !cityName.equals("全国")) {
			Object[] values = new Object[]{String.valueOf(page), null, cityName};
			switch (mParam) {
			case FLAG_PARAM1:
				values[1] = "1";
				break;
			case FLAG_PARAM2:
				values[1] = "2";
				break;
			default:
				break;
			}
			getDataWithCity(values, mListener_list_load);
		}
		else {
			Object[] values = new Object[]{String.valueOf(page), null};
			switch (mParam) {
			case FLAG_PARAM1:
				values[1] = "1";
				break;
			case FLAG_PARAM2:
				values[1] = "2";
				break;
			default:
				break;
			}
			getData(values, mListener_list_load);
		}
	}


	private List<InventoryBean.ContentBean> mList;

	@Override
	public void onItemClick(RecyclerView parent, View view, int position) {
		// Opens the detail screen with tag, id and the author name as title; its result comes back
		// under request code 2001.
		jump(getActivity(), ThroughTrainDetailActivity.class,
				new String[]{"tag", "id", "title"},
				new String[]{"inventory", mList.get(position).getId(), mList.get(position).getUname()}, 2001);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2001) {
			switch (resultCode) {
			// Sent back after a reply; the position arrives as a string taken from this fragment's
			// reply intent, and that row's count is raised.
			case 1116://回复
				if (data != null) {
					String position = data.getStringExtra("position");
					myInventoryAdapter.refreshItem(Integer.valueOf(position));
				}
				break;
			// Reloads the first page and shows the delete-success dialog, handing it the
			// two-second timer that closes it.
			case 1201:
				initData();
				deleteSuccessDialog = new DeleteSuccessDialog(getActivity(), "ttDelete", countDownTimer);
				break;
			case 1206://删除成功
				// Removes each entry whose id matches the returned id and redraws the list.
				String id = data.getStringExtra("id");
				if (!TextUtils.isEmpty(id)) {
					for (int i = 0; i < mList.size(); i++) {
						if (id.equals(mList.get(i).getId())) {
							mList.remove(i);
							myInventoryAdapter.notifyDataSetChanged();
						}
					}

				}
				break;
			default:
				break;
			}
		}
		else if (requestCode == 77) {
			//城市选择返回
			province = Hawk.get("province", "");
			// Reads the address parts again after the city chooser returns, so the next reply tap
			// sees the new values.
			city = Hawk.get("city", "");
			county = Hawk.get("county", "");
		}
	}

	private DeleteSuccessDialog deleteSuccessDialog;
	//回复点击事件
	private MyInventoryAdapter.ResponseClickListener responseClickListener = new MyInventoryAdapter.ResponseClickListener() {
		@Override
		public void clickListener(int position) {
			// A reply needs all three address parts; if any of them is empty, a dialog offers the
			// city chooser instead.
			if (province.equals("") || city.equals("") || county.equals("")) {
				dialog = new TalentDialog(getActivity(), sureClick, 0);
			}
			else {
				Intent intent = new Intent(getActivity(), ResponseActivity.class);
				intent.putExtra("tag", "inventory");
				intent.putExtra("question", mList.get(position).getContent());
				intent.putExtra("id", mList.get(position).getId());
				// The position is returned in the result so that case 1116 can update that row.
				intent.putExtra("position", String.valueOf(position));
				startActivityForResult(intent, 2001);
			}
		}
	};
	private void stopLoadRefresh() {
		// Ends the load-more spinner after each paging response that parses.
		mRecyclerView.loadMoreComplete();
	}

	private boolean isEmpty;

	//主页城市切换刷新
	private String cityName = "";


	private String province, city, county;
	private TalentDialog dialog;

	private View ll_black;
	/**
	 * Sure button of the address dialog: opens the city chooser with request code 77, which
	 * onActivityResult handles, then closes the dialog.
	 */
	private View.OnClickListener sureClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			//城市选择
			Intent intent = new Intent(getActivity(), ChooseUserCityActivity.class);
			startActivityForResult(intent, 77);
			dialog.dismiss1();
		}
	};

	/**
	 * Runs for two seconds with one-second ticks that do nothing; when it finishes it closes the
	 * dialog created for result 1201.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
		@Override
		public void onTick(long l) {

		}

		@Override
		public void onFinish() {
			deleteSuccessDialog.dismissDialog();
		}
	};


	private Response.Listener<JSONObject> mListener_list_new =
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						// The status is compared as text; only 200 replaces the data, and 400
						// shows the server message.
						if (jsonObject.getString("status").equals("200")) {
							dismiss();
							Gson gson = new Gson();
							InventoryBean inventoryBean = gson.fromJson(
									jsonObject.toString(), InventoryBean.class);
							List<InventoryBean.ContentBean> contentBeans = inventoryBean.getContent();
							// A new list is built for each first-page response, so earlier pages
							// are dropped; an empty page turns load-more off.
							mList = new ArrayList<>();
							if (contentBeans == null || contentBeans.size() == 0) {
								mRecyclerView.setLoadingMoreEnabled(false);
							}
							else {
								mRecyclerView.setLoadingMoreEnabled(true);
								mList.addAll(contentBeans);
							}

							// The first response creates the adapter and connects the row and
							// reply listeners; later responses pass the new list to the adapter
							// through notifyData.
							if (myInventoryAdapter == null) {
								myInventoryAdapter = new MyInventoryAdapter(getActivity(), mList, R.layout.through_train_items);

								mRecyclerView.setAdapter(myInventoryAdapter);
								myInventoryAdapter.setOnItemClickListener(InventoryFragment.this);
								myInventoryAdapter.setResponseClickListener(responseClickListener);
							}
							else {
								myInventoryAdapter.notifyData(mList);
							}

						}
						else if (jsonObject.getString("status").equals("400")) {
							toast(jsonObject.getString("msg"));
							dismiss();
						}
						// Whatever the status, a host InventoryActivity is told to stop its
						// refresh indicator.
						FragmentActivity activity = getActivity();
						if (activity instanceof InventoryActivity) {
							((InventoryActivity) activity).stopRefresh();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						dismiss();
					}
				}
			};

	private Response.Listener<JSONObject> mListener_list_load =
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						if (jsonObject.getString("status").equals("200")) {
							Gson gson = new Gson();
							InventoryBean inventoryBean = gson.fromJson(
									jsonObject.toString(), InventoryBean.class);
							List<InventoryBean.ContentBean> contentBeans = inventoryBean.getContent();
							// An empty page turns load-more off; otherwise the items are appended
							// to mList before the adapter redraws.
							if (contentBeans == null || contentBeans.size() == 0) {
								mRecyclerView.setLoadingMoreEnabled(false);
							}
							else {
								mList.addAll(contentBeans);
							}
							myInventoryAdapter.notifyDataSetChanged();
						}
						else if (jsonObject.getString("status").equals("400")) {
							toast(jsonObject.getString("msg"));
							dismiss();
						}
						if (!jsonObject.getString("status").equals("200")) {
							pageNo--;
						}
						stopLoadRefresh();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
}
