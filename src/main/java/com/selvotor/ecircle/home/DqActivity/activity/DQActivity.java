/*
 * Shows a paged, pull-to-refresh list of work items from the "work/w_list" endpoint, filtered by a
 * two-level type, a time order, a status and a city. onCreate finds the views, asks
 * "work/filter_conditions" for the filter options and loads page one; the three filter popups are
 * filled only when that filter response arrives. The current filters sit in childID, childTime,
 * childStatus and aid, with PageNo for paging. Every filter pick, city change or refresh resets
 * PageNo to 1 and calls connectURL, which replaces the rows; onLoadMore calls connectMoreURL,
 * which appends to the same dqdata list.
 */
package com.selvotor.ecircle.home.DqActivity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.DqActivity.adapters.AllClassifyListAdapter;
import com.selvotor.ecircle.home.DqActivity.model.DQInfo;
import com.selvotor.ecircle.home.DqActivity.model.Dq_DownModel;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.xlistview.XListView;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pw.h57.popupbuttonlibrary.PopupButton;
import pw.h57.popupbuttonlibrary.adapter.PopupAdapter;

/**
 * Implements the XListView listener so pull-down and pull-up gestures arrive at onRefresh and
 * onLoadMore.
 */
public class DQActivity extends BaseActivity implements XListView.IXListViewListener {

	private LayoutInflater inflater;
    private PopupButton btn1,btn2,btn3;
    private PopupAdapter parentAdapter,childAdapter,statusAdapter,timeAdapter;
    /**
     * view holds the two-column type popup (parent_lv beside child_lv); timeview and statusview
     * each inflate the same single-list popup layout.
     */
    private View view,timeview,statusview;
    private ListView parent_lv, child_lv,statusLv,timeLv;

    private LinearLayout head_Rela;
    private TextView head_map;
    private XListView hall_xv;
    private AllClassifyListAdapter adapter;
    private LinearLayout list_empty;
    
    private List<String> parent_list=new ArrayList<String>();
    private List<String> child_list=new ArrayList<String>();
    private List<String> statuslist;
    private List<String> timelist;
    
    private List<Dq_DownModel.ContentBean.TypeBean> parentBean=new ArrayList<Dq_DownModel.ContentBean.TypeBean>();
    /**
     * One children list per parent type, in parent order, so index i here matches index i of
     * parent_list.
     */
    private List<List<Dq_DownModel.ContentBean.TypeBean.ChildrenBean>> childBean=new ArrayList<List<Dq_DownModel.ContentBean.TypeBean.ChildrenBean>>();
    private List<Dq_DownModel.ContentBean.TimeBean> timeBean=new ArrayList<Dq_DownModel.ContentBean.TimeBean>();
    private List<Dq_DownModel.ContentBean.StatusBean> statusBeen=new ArrayList<Dq_DownModel.ContentBean.StatusBean>();
    /**
     * Children of the currently selected parent. Child clicks index into it, so it must stay in
     * step with what child_lv shows.
     */
    private List<Dq_DownModel.ContentBean.TypeBean.ChildrenBean> childrenBeen=new ArrayList<Dq_DownModel.ContentBean.TypeBean.ChildrenBean>();
    private List<DQInfo.ContentBean> dqbean=new ArrayList<DQInfo.ContentBean>();
    /**
     * The rows the list adapter displays. It stays null until the first successful w_list
     * response, and connectMoreURL appends to it.
     */
    private List<DQInfo.ContentBean> dqdata;
    
    private String aid="";
    private String area;
    private int PageNo=1;
    /**
     * These ints start at 0 and are sent as strings, so requests made before any pick carry "0"
     * for type, order and status.
     */
    private int childID,childTime,childStatus;
    /**
     * Index of the last clicked parent type, used to label btn1 when the chosen child is the
     * catch-all entry.
     */
    private int pos;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dq_activity);
        setStatusColor(Color.parseColor("#1da1f2"));
        // initView must run first, because the filter callback and connectURL use the views it
        // looks up.
        initView();
        initConnect();
        initData();
    }
    private void initView() {
    	setTitle("电圈众包");
        inflater = LayoutInflater.from(this);
        btn1=(PopupButton) findViewById(R.id.btn1);
        btn2=(PopupButton) findViewById(R.id.btn2);
        btn3=(PopupButton) findViewById(R.id.btn3);
        head_Rela=(LinearLayout) findViewById(R.id.head_Rela);
        // The header row opens the city chooser through dq_Listener.
        head_Rela.setVisibility(View.VISIBLE);
        head_Rela.setOnClickListener(dq_Listener);
        head_map=(TextView)findViewById(R.id.head_map);
        list_empty=(LinearLayout) this.findViewById(R.id.list_empty);
        // Inflated without a parent and handed to btn1 as its popup in initMode.
        view = inflater.inflate(R.layout.dq_popup_one, null);
        parent_lv = (ListView) view.findViewById(R.id.parent_lv);
        child_lv = (ListView) view.findViewById(R.id.child_lv);
        
        timeview = inflater.inflate(R.layout.popup, null);
        timeLv = (ListView) timeview.findViewById(R.id.lv);
        
        hall_xv = (XListView) findViewById(R.id.hall_xv);
        
        statusview = inflater.inflate(R.layout.popup, null);
        statusLv = (ListView) statusview.findViewById(R.id.lv);
        
        // Both gestures start enabled; connectURL and the end-of-list paths later switch pull-load
        // on or off.
        hall_xv.setPullLoadEnable(true);
        hall_xv.setPullRefreshEnable(true);
        hall_xv.setXListViewListener(this);
    }
	
	private void initConnect() {
		Map<String, String> map = Utils.createMap(
                new String[]{""},
                new Object[]{""});
		requestMesseage("work/filter_conditions",map, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					if (jsonObject.getString("status").equals("200")) {
						Gson gson = new Gson();
						Dq_DownModel downModel=gson.fromJson(jsonObject.toString(), Dq_DownModel.class);
						// The parsed status is checked again as an int before the filter beans are
						// taken.
						if (downModel.getStatus()==200) {
							parentBean=downModel.getContent().getType();
							timeBean=downModel.getContent().getTime();
							statusBeen=downModel.getContent().getStatus();
							// Builds childBean in parent order so that parent index i finds its
							// children at childBean.get(i).
							for (int i = 0; i <parentBean.size(); i++) {
								childBean.add(parentBean.get(i).getChildren());
							}
						}
						// initMode runs whenever the status string is "200". A "400" shows the
						// server's msg, and any other status leaves the popups empty.
						initMode();
					}else if(jsonObject.getString("status").equals("400")){
						toast(jsonObject.getString("msg"));
					} 
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Builds the type, time and status popups from the beans filled by the filter response, so it
	 * must not run before that response. It assumes at least one parent type exists.
	 */
	private void initMode() {
	for (int i = 0; i < parentBean.size(); i++) {
		parent_list.add(parentBean.get(i).getName());
	}
	// Parent 0 is preselected: its children fill the right column, matching setPressPostion(0) on
	// both adapters.
	childrenBeen=childBean.get(0);
	for (int i = 0; i < childrenBeen.size(); i++) {
		child_list.add(childrenBeen.get(i).getName());
	}
	parentAdapter = new PopupAdapter(this,R.layout.popup_item, parent_list,R.drawable.dq_pop1,R.drawable.press,true);
	parent_lv.setAdapter(parentAdapter);
	parentAdapter.setPressPostion(0);
	childAdapter = new PopupAdapter(this,R.layout.popup_item, child_list,R.drawable.dq_pop1,R.drawable.press,false);
	child_lv.setAdapter(childAdapter);
	childAdapter.setPressPostion(0);
	parent_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			parentAdapter.setPressPostion(position);
			parentAdapter.notifyDataSetChanged();
			child_list.clear();
			// Example: clicking parent 2 loads childBean.get(2), refills child_list with its
			// names, stores pos = 2 and installs a fresh child adapter with no press position set.
			childrenBeen=childBean.get(position);
			pos=position;
			for (int i = 0; i < childrenBeen.size(); i++) {
				child_list.add(childrenBeen.get(i).getName());
			}
			childAdapter = new PopupAdapter(DQActivity.this,R.layout.popup_item, child_list,R.drawable.dq_pop1,R.drawable.press);
			child_lv.setAdapter(childAdapter);
		}
	});
	child_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			PageNo=1;
			btn1.hidePopup();
			// When the child carries the catch-all name in the literal, btn1 shows the parent's
			// name (parent_list.get(pos)) instead of the child's.
			if (childrenBeen.get(position).getName()!=null&&childrenBeen.get(position).getName().equals("不限")) {
				btn1.setText(parent_list.get(pos));
			}else{
				btn1.setText(childrenBeen.get(position).getName());
			}
			// Only the type filter changes here; the time, status and city values from earlier
			// picks are sent unchanged.
			childID=childrenBeen.get(position).getId();
			connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo),aid);
			childAdapter.setPressPostion(position);
		}
	});
	btn1.setPopupView(view);
	
	timelist=new ArrayList<String>();
	for (int i = 0; i < timeBean.size(); i++) {
		timelist.add(timeBean.get(i).getCodename());
	}
	timeAdapter=new PopupAdapter(this, R.layout.popup_item, timelist,R.drawable.dq_pop1,R.drawable.press);
	timeLv.setAdapter(timeAdapter);
	timeAdapter.setPressPostion(0);
	btn2.setPopupView(timeview);
	timeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			PageNo=1;
			btn2.hidePopup();
			// The label shown is the codename, while the codenum is what goes to the server as
			// "order".
			btn2.setText(timeBean.get(position).getCodename());
			timeAdapter.setPressPostion(position);
			timeAdapter.notifyDataSetChanged();
			childTime=timeBean.get(position).getCodenum();
			connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo),aid);
		}
	});
//	状态的下拉
	statuslist=new ArrayList<String>();
	for (int i = 0; i < statusBeen.size(); i++) {
		statuslist.add(statusBeen.get(i).getName());
	}
	statusAdapter=new PopupAdapter(this, R.layout.popup_item, statuslist,R.drawable.dq_pop1,R.drawable.press);
	statusLv.setAdapter(statusAdapter);
	statusAdapter.setPressPostion(0);
	btn3.setPopupView(statusview);
	statusLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			PageNo=1;
			btn3.hidePopup();
			btn3.setText(statusBeen.get(position).getName());
			statusAdapter.setPressPostion(position);
			statusAdapter.notifyDataSetChanged();
			// The status entry's value, not its name, is sent as "status".
			childStatus=statusBeen.get(position).getValue();
			connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo),aid);
		}
	});
	}
	private void initData() {
    	PageNo=1;
        //当前用户所在地区ID
        aid = (String) Hawk.get("zbcityid");
        //当前用户所在城市
        area = (String) Hawk.get("zbcity");
        // The city name is passed through ToolUtil.cutStrEl with 10 before display.
        head_map.setText(ToolUtil.cutStrEl(area, 10));
        // First load: no popup pick can have happened yet, so the filter ints are still 0.
        connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo),aid);
			hall_xv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(DQActivity.this,DQActivity_item.class);
					// The click position is shifted down by one to index dqdata, so the row at
					// position 1 opens dqdata.get(0).
					intent.putExtra("DQid",dqdata.get(position-1).getWid());
					startActivity(intent);
				}

			});
		}
        /**
         * 点击地区栏打开城市列表
         */
        private View.OnClickListener dq_Listener=new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				switch (v.getId()) {
    				case R.id.head_Rela:
    					Intent intent=new Intent(DQActivity.this, CityList.class);
    					// onActivityResult does not check this request code; it branches on the
    					// result code alone.
    					startActivityForResult(intent, 1);
    					break;
    				}
    			}
    		};
    		
            @Override
    		protected void onActivityResult(int requestCode,   
    		        int resultCode, Intent data) { 
    		    super.onActivityResult(requestCode, resultCode, data);
    		    if (data!=null) {
    		    	// Result 0 reads dqID/dqCity and shows the name through ToolUtil.cutStrEl with
    		    	// 10. Result 1 reads allId/allcity and shows the full name. Both reset to page
    		    	// 1 and reload; any other result code is ignored.
    		    	switch (resultCode) {
    					case 0:
    						PageNo=1;
    	    				aid=data.getStringExtra("dqID");
    	    				area=data.getStringExtra("dqCity");
    	    				head_map.setText(ToolUtil.cutStrEl(area, 10));
    	    				connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo), aid);
    	    				break;
    					case 1:
    						PageNo=1;
    						aid=data.getStringExtra("allId");
    	    				area=data.getStringExtra("allcity");
    	    				head_map.setText(area);
    	    				connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo), aid);
    						break;
    					}	
    			}
    		}
            
			@Override
			public void onRefresh() {
				PageNo=1;
				connectURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo), aid);
			}
			@Override
			public void onLoadMore() {
				// PageNo is raised before the check. The check uses the total rows gathered so
				// far: with 10 or more it asks for the next page, and with fewer (for example 7
				// after page one) it ends loading.
				PageNo++;
				if (dqdata.size()!=0) {
					if (dqdata.size()>=10) {
						connectMoreURL(String.valueOf(childID), String.valueOf(childTime), String.valueOf(childStatus),String.valueOf(PageNo), aid);
						}else {
							init();
							}
					}else {
						init();
					}
			}
		
			   
			/**
			 * Ends paging: stops both indicators, turns off pull-load and shows the end-of-list
			 * toast.
			 */
			public void init() {
				refreshSet();
				hall_xv.setPullLoadEnable(false);
				toast("加载到底了...");
			}
			public void refreshSet() {
				hall_xv.stopRefresh();
				hall_xv.stopLoadMore();
				hall_xv.setRefreshTime("刚刚");
			}

			public void connectURL(String type,String time,String status,String page,String city) {
				// Null arguments become "0". Values made by String.valueOf(int) are not null, so
				// in the calls shown only the city can be null here; that case also switches
				// head_map to the nationwide label.
				if (type==null) {
					type="0";
				}
				if (time==null) {
					time="0";
				}
				if (status==null) {
					status="0";
				}
				if (city==null) {
					city="0";
					head_map.setText("全国");
				}
				Map<String, String> maps = Utils.createMap(
		                new String[]{"type", "order", "status","page","city"},
		                new Object[]{type, time, status,page,city});
				loadPic();
				requestMesseage("work/w_list", maps, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							if (jsonObject.getString("status").equals("200")) {
								Gson gson = new Gson();
								DQInfo dqInfo=gson.fromJson(jsonObject.toString(),DQInfo.class);
								dqbean = dqInfo.getContent();
								// Each success builds a new list and a new adapter, so page one
								// replaces whatever rows were shown before.
								dqdata = new ArrayList<DQInfo.ContentBean>();
								for (int i = 0; i < dqbean.size(); i++) {
									dqdata.add( dqbean.get(i));
								}
						           // Example: 10 rows keep pull-to-load enabled; 9 rows disable
						           // it, since the page was not full.
						           hall_xv.setPullLoadEnable(dqbean.size() < 10 ? false : true);
								adapter = new AllClassifyListAdapter(DQActivity.this, dqdata,true);
							    hall_xv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
								refreshSet();
								list_empty.setVisibility(View.GONE);
								hall_xv.setVisibility(View.VISIBLE);
								mView.dismiss();
							} else if(jsonObject.getString("status").equals("400")){
								// On "400" the old rows are cleared and the empty view is shown in
								// place of the list.
								if (dqdata!=null&&adapter!=null) {
									dqdata.clear();
								}
								refreshSet();
								list_empty.setVisibility(View.VISIBLE);
								hall_xv.setVisibility(View.GONE);
							}
						// This dismiss runs for any status the JSON parse reaches; a JSONException
						// skips it.
						mView.dismiss();	
					} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				
				});
			}
	
	  /**
	   * Same request as connectURL, but it appends to dqdata and notifies the existing adapter. It
	   * needs a prior successful connectURL so that dqdata and adapter exist. It shows no loading
	   * view and does not touch head_map.
	   */
	  public void connectMoreURL(String type,String time,String status,String page,String city) {
			if (type==null) {
				type="0";
			}
			if (time==null) {
				time="0";
			}
			if (status==null) {
				status="0";
			}
			if (city==null) {
				city="0";
			}
	    	Map<String, String> maps = Utils.createMap(
	                new String[]{"type", "order", "status","page","city"},
	                new Object[]{type, time, status,page,city});
			requestMesseage("work/w_list", maps, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						if (jsonObject.getString("status").equals("200")) {
								Gson gson = new Gson();
								DQInfo dqInfo=gson.fromJson(jsonObject.toString(),DQInfo.class);
								dqbean = dqInfo.getContent();
								for (int i = 0; i < dqbean.size(); i++) {
									dqdata.add(dqbean.get(i));
								}
								adapter.notifyDataSetChanged();
								refreshSet();
						}else if(jsonObject.getString("status").equals("400")){
	    							// A "400" on a later page is treated as the end of the list:
	    							// pull-load is switched off and the end toast is shown.
	    							refreshSet();
	    							hall_xv.setPullLoadEnable(false);
	    							toast("加载到底了...");
	    				} 
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
		
	
}
