/*
 * Lets the user pick a province, a city and a district from three linked wheels at the bottom of
 * the screen. The data is a province list stored in Hawk under "provincelist". Wheel contents come
 * from maps that `createCityDatas` and `createDistrictDatas` key by name. `getId`/`getId2` look up
 * matching ids by wheel position in parallel maps from `cityids`/`disids`. The window actually
 * shown is the inner `dialog` field, opened with `show1` and closed with `dismiss1`. The caller's
 * listener goes on the yes button and can read the selection through the getters. If nothing is
 * stored, a toast is shown, the wheels stay empty and `provinceList` stays null.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.model.CityModel;
import com.selvotor.ecircle.utils.model.DistrictModel;
import com.selvotor.ecircle.utils.model.ProvinceModel;
import com.orhanobut.hawk.Hawk;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityDialog extends Dialog implements View.OnClickListener {
	private Context context;
	/**
	 * The window that is displayed; this outer `Dialog` is never given content.
	 */
	public Dialog dialog;
	private WheelView districtrevise_province, districtrevise_city;
	public WheelView districtrevise_district;
	public TextView mTitle;
	private  ArrayList<ProvinceModel> provinceList;
	/**
	 * Province names in `provinceList` order; index i here and index i in `provinceList` are the
	 * same province, which `createCityDatas` and `cityids` rely on.
	 */
	private List<String> proviceNames = new ArrayList<>();
	private List<String> proviceNameIds = new ArrayList<>();
	private List<String> cityNames=new ArrayList<>();
	private List<String> cityNameIds=new ArrayList<>();
	private List<String> districtNames=new ArrayList<>();
	private List<String> districtNameIds=new ArrayList<>();

	public CityDialog(Context context,View.OnClickListener listener) {
		super(context);
		this.context=context;
		dialog = new Dialog(context, R.style.comment_style);
		dialog.setContentView(R.layout.city_dialog);
		// The wheels must be looked up before `setUpData` fills them.
		iniview();
		setUpData();
		dialog.setCanceledOnTouchOutside(true);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
		lay.width = width;
		// Full width and half the screen height, e.g. 1920 px tall gives 960 px, anchored to the
		// bottom.
		lay.height = height / 2;
		dialog.findViewById(R.id.yes).setOnClickListener(listener);
		// Public so the caller can set the title text.
		mTitle=(TextView) dialog.findViewById(R.id.title);
	}
	public void iniview() {
		districtrevise_province=(WheelView) dialog.findViewById(R.id.districtrevise_province);
		districtrevise_city=(WheelView) dialog.findViewById(R.id.districtrevise_city);
		districtrevise_district=(WheelView) dialog.findViewById(R.id.districtrevise_district);
		dialog.findViewById(R.id.no).setOnClickListener(this);
	}
	
	public void show1() {
		dialog.show();
	}

	public void dismiss1() {
		dialog.dismiss();
	}

	/**
	 * Joins the three selected names with "_", e.g. "P_C_D".
	 */
	public String getTxt() {
		String str= districtrevise_province.getSelectionItem().toString()+"_"+districtrevise_city.getSelectionItem().toString()+"_"+districtrevise_district.getSelectionItem().toString();
		return str;
	}
	//获取城市
	public String getTxt2() {
		String str= districtrevise_province.getSelectionItem().toString()+"_"+districtrevise_city.getSelectionItem().toString();
		return str;
	}
	/**
	 * Each call rebuilds the id maps from `provinceList`.
	 */
	public String getId() {
		// Ids are found by wheel position inside lists keyed by the selected name. City ids are
		// keyed by province name and district ids by city name. When two cities share a name, the
		// selected province's city wins.
		int provin=districtrevise_province.getCurrentPosition();
		int poscity=districtrevise_city.getCurrentPosition();
		int posdir=districtrevise_district.getCurrentPosition();
		// Example: province wheel at 2, city wheel at 1, district wheel at 0 gives
		// `provinceList.get(2).getId()` + "_" + the city id at index 1 in the list keyed by
		// province 2's name + "_" + the district id at index 0 in the list keyed by the selected
		// city's name.
		return provinceList.get(provin).getId()+"_"+cityids().get(districtrevise_province.getSelectionItem().toString()).get(poscity)+"_"+disids().get(districtrevise_city.getSelectionItem().toString()).get(posdir);
	}
	/**
	 * Same as `getId` without the district part, to match `getTxt2`.
	 */
	public String getId2() {
		int provin=districtrevise_province.getCurrentPosition();
		int poscity=districtrevise_city.getCurrentPosition();
		return provinceList.get(provin).getId()+"_"+cityids().get(districtrevise_province.getSelectionItem().toString()).get(poscity);
	}
	private void setUpData() {
		// When nothing is stored, the wheels get no adapter or data, and every getter would fail
		// on an empty wheel or a null `provinceList`.
		if(Hawk.get("provincelist")!=null) {
			provinceList = (ArrayList<ProvinceModel>) Hawk.get("provincelist");
			for (int i = 0; i < provinceList.size(); i++) {
				proviceNames.add(provinceList.get(i).getName());
				List<CityModel> cityList = provinceList.get(i).getCityList();
				String[] cityName = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cityName[j] = cityList.get(j).getName();
					cityNames.add(cityList.get(j).getName());
					List<DistrictModel> districtList = cityList.get(j).getDistrictList();
					for(int k=0;k<districtList.size();k++){
						DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(),
								districtList.get(k).getZipcode(),districtList.get(k).getId());
						districtNames.add(districtModel.getName());
					}
				}
			}
			//初始化省
			districtrevise_province.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
			districtrevise_province.setSkin(WheelView.Skin.Holo); // Holo皮肤
			districtrevise_province.setWheelData(proviceNames);  // 数据集合
			districtrevise_province.setWheelSize( 5 );

			com.wx.wheelview.widget.WheelView.WheelViewStyle style = new com.wx.wheelview.widget.WheelView.WheelViewStyle();
			style.selectedTextSize = 15;
			style.textSize = 13;
			style.holoBorderColor = Color.parseColor("#ffdcdcdc");
			style.textColor = Color.parseColor("#999999");
			style.selectedTextColor = Color.parseColor("#ff000000");
			// One style object is shared by all three wheels, so changing it affects all of them.
			districtrevise_province.setStyle(style);
			districtrevise_city.setStyle(style);
			districtrevise_district.setStyle(style);
			//初始化市
			districtrevise_city.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
			districtrevise_city.setSkin(WheelView.Skin.Holo); // Holo皮肤
			// Seeds the city wheel with the cities of the province currently selected; the lookup
			// key is the province name.
			districtrevise_city.setWheelData(createCityDatas().get(districtrevise_province.getSelectionItem()));  // 数据集合
			districtrevise_city.setWheelSize( 5 );
			districtrevise_province.join(districtrevise_city);
		// Links the city wheel to the province wheel through a map from province name to city
		// names, which supplies the new city list whenever the province changes.
		districtrevise_province.joinDatas(createCityDatas());
			//初始化区
			districtrevise_district.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
			districtrevise_district.setSkin(WheelView.Skin.Holo); // Holo皮肤
			// Seeds the district wheel the same way from the selected city's name.
			districtrevise_district.setWheelData(createDistrictDatas().get(districtrevise_city.getSelectionItem()));  // 数据集合
			districtrevise_district.setWheelSize( 5 );
			districtrevise_city.join(districtrevise_district);
	   districtrevise_city.joinDatas(createDistrictDatas());
			// Where two cities share a name the district map holds the selected province's, so a
			// new province rebuilds it and refills the district wheel.
			districtrevise_province.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
				@Override
				public void onItemSelected(int position, Object o) {
					// The map must be rebuilt here because `createDistrictDatas` reads the
					// province wheel's current position to settle duplicate city names.
					HashMap<String, List<String>> districts = createDistrictDatas();
					districtrevise_city.joinDatas(districts);
					districtrevise_district.setWheelData(districts.get(districtrevise_city.getSelectionItem()));
				}
			});
		}else{
			Utils.showToast(context, "数据出现异常,请退出程序重新进入!");
		}
	}

	/**
	 * Keys are province names; if two provinces shared a name, the later one's list would replace
	 * the earlier one's.
	 */
	private HashMap<String,List<String>> createCityDatas() {
		HashMap<String,List<String>> map = new HashMap<>();
		for(int i=0;i<proviceNames.size();i++) {
			List<String> lists = new ArrayList<>();
			List<String> ids = new ArrayList<>();
			List<CityModel> cityList = provinceList.get(i).getCityList();
			for (int j = 0; j < cityList.size(); j++) {
				lists.add(cityList.get(j).getName());
				ids.add(cityList.get(j).getId());
			}
			map.put(proviceNames.get(i),lists);
		}
		return map;
	}
	/**
	 * Holds the city ids position for position with the names from `createCityDatas`, which is
	 * what lets `getId` index them by wheel position.
	 */
	private HashMap<String,List<String>> cityids() {
		HashMap<String,List<String>> map = new HashMap<>();
		for(int i=0;i<proviceNames.size();i++) {
			List<String> ids = new ArrayList<>();
			List<CityModel> cityList = provinceList.get(i).getCityList();
			for (int j = 0; j < cityList.size(); j++) {
				ids.add(cityList.get(j).getId());
			}
			map.put(proviceNames.get(i),ids);
		}
		return map;
	}
	/**
	 * Maps each city name to its district ids in list order, matching createDistrictDatas position
	 * for position. Of two cities with one name, the selected province's is kept.
	 */
	private HashMap<String,List<String>> disids() {
		HashMap<String,List<String>> map = new HashMap<>();
		for(int k=0;k<provinceList.size();k++) {
			List<CityModel> cityList = provinceList.get(k).getCityList();
			for (int i = 0; i < cityList.size(); i++) {
				List<DistrictModel> districtList = cityList.get(i).getDistrictList();
				List<String> ids = new ArrayList<>();
				for (int j = 0; j < districtList.size(); j++) {
					ids.add(districtList.get(j).getId());
				}
				// Example: a city name appears in provinces 0 and 3. With province 3 selected,
				// province 0's entry goes in first and is then replaced at k=3. With province 1
				// selected, neither copy matches, so province 0's entry stays because it came
				// first.
				if (k == districtrevise_province.getCurrentPosition() || !map.containsKey(cityList.get(i).getName())) {
					map.put(cityList.get(i).getName(),ids);
				}
			}
		}
		return map;
	}
	//区
	private HashMap<String,List<String>> createDistrictDatas() {
		// Uses the same keep rule as `disids`, so names and ids stay aligned by position.
		HashMap<String,List<String>> map = new HashMap<>();
		for(int k=0;k<provinceList.size();k++) {
			List<CityModel> cityList = provinceList.get(k).getCityList();
			for (int i = 0; i < cityList.size(); i++) {
				List<DistrictModel> districtList = cityList.get(i).getDistrictList();
				List<String> lists = new ArrayList<>();
				for (int j = 0; j < districtList.size(); j++) {
					lists.add(districtList.get(j).getName());
				}
				// Of two cities with one name, the selected province's is kept.
				if (k == districtrevise_province.getCurrentPosition() || !map.containsKey(cityList.get(i).getName())) {
					map.put(cityList.get(i).getName(),lists);
				}
			}
		}
		return map;
	}
	@Override
	public void onClick(View view) {
		// Only the no button is routed here; the yes button uses the caller's listener.
		if (view.getId() == R.id.no) {
			dialog.dismiss();
		}
	}
}
