/*
 * Three-level province, city and district picker whose data loads in the background. The
 * constructor inflates the layout, binds the wheels and starts MyThread. That thread reads the
 * province list from Hawk, fills the wheels in setUpData and sends message 1 to the handler. On
 * that message, initData sizes the window and wires "yes", and isReady is set. Callers should
 * check isReady before show1, then read names with getTxt and ids with getId. The city and
 * district maps are rebuilt from provinceList on every call and keyed by name.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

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

public class LimitCityDialog extends Dialog implements View.OnClickListener{
    public Dialog dialog;
    private Context context;
    private ArrayList<ProvinceModel> provinceList;
    private List<String> proviceNames = new ArrayList<>();
    private List<String> proviceNameIds = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> cityNameIds = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private List<String> districtNameIds = new ArrayList<>();
    private View.OnClickListener sureClick;
    /**
     * Set true only after the worker has finished setUpData and provinceList came back non-null.
     */
    public boolean isReady=false;
    private WheelView districtrevise_province;
    private WheelView districtrevise_city;
    private WheelView districtrevise_district;
    /**
     * Created with the constructor, so it is bound to the constructing thread's Looper. Its
     * handleMessage and the error toast run there, not on the worker.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // initData runs even when loading failed. isReady then stays false, which
                    // tells the caller not to rely on the wheels.
                    initData();
                    isReady=provinceList!=null;
                    break;
            }
        }

    };

    public LimitCityDialog(Context context,View.OnClickListener sureClick){
        super(context);
        this.context=context;
        this.sureClick=sureClick;
        dialog = new Dialog(context,R.style.comment_style);
        dialog.setContentView(R.layout.city_dialog);
        // The wheels must be bound before the worker starts, because setUpData writes to them.
        iniview();
        new Thread(new MyThread()).start();

}

    /**
     * Until this runs, the "yes" button has no listener from this class, so a confirm before
     * loading completes does nothing here.
     */
    private void initData() {
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics dm =  new DisplayMetrics();
        WindowManager wm  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height= dm.heightPixels;

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width  = width;
        lay.height =height/2;
        dialog.findViewById(R.id.yes).setOnClickListener(sureClick);
    }
    public void iniview(){
        districtrevise_province = (WheelView) dialog.findViewById(R.id.districtrevise_province);  //省
        districtrevise_city = (WheelView) dialog.findViewById(R.id.districtrevise_city);  //市
        districtrevise_district = (WheelView) dialog.findViewById(R.id.districtrevise_district);  //区
        dialog.findViewById(R.id.no).setOnClickListener(this);
    }
public void show1(){dialog.show();}
public void dismiss1(){dialog.dismiss();}
public String getTxt(){
    // Joins the three selected names with underscores, in province_city_district order.
    return  districtrevise_province.getSelectionItem().toString()+"_"+districtrevise_city.getSelectionItem().toString()+"_"+districtrevise_district.getSelectionItem().toString();
}

/**
 * The province id comes from provinceList at the province wheel position. The city id comes from
 * cityids() at the city position. The district id comes from disids() at the district position.
 * Because disids skips each city's first district, as the district wheel does, position 0 maps to
 * districtList index 1.
 */
public String getId(){ //获取返回省，市，区Id
    int provin=districtrevise_province.getCurrentPosition();
    int poscity=districtrevise_city.getCurrentPosition();
    int posdir=districtrevise_district.getCurrentPosition();

    return provinceList.get(provin).getId()+"_"+cityids().get(districtrevise_province.getSelectionItem().toString()).get(poscity)+"_"+disids().get(districtrevise_city.getSelectionItem().toString()).get(posdir);
}

    private void setUpData() {
        // The cast assumes the stored value is an ArrayList of ProvinceModel. A null result takes
        // the toast branch below and leaves the wheels empty.
        provinceList = (ArrayList<ProvinceModel>) Hawk.get("provincelist");
            if (provinceList!=null) {
                // The order of proviceNames must match provinceList. createCityDatas and cityids
                // walk proviceNames by index i and read provinceList.get(i) alongside.
                proviceNames.clear();
                for (int i = 0; i < provinceList.size(); i++) {
                    proviceNames.add(provinceList.get(i).getName()); //省数据list
                    List<CityModel> cityList = provinceList.get(i).getCityList();
                    String[] cityName = new String[cityList.size()];
                    for (int j = 0; j < cityList.size(); j++) {
                        cityName[j] = cityList.get(j).getName();
                        cityNames.add(cityList.get(j).getName());   //二级联动市数据
                        List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                        for (int k = 0; k < districtList.size(); k++) {
                            DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode(), districtList.get(k).getId());
                            districtNames.add(districtModel.getName());  // 三级联动区数据
                        }
                    }
                }
        districtrevise_province.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本省级数据源
        districtrevise_province.setSkin(WheelView.Skin.Holo); // Holo皮肤样式
            districtrevise_province.setWheelData(proviceNames); // 一级联动数据集合
        districtrevise_province.setWheelSize(5);  //控件大小
        // One style object is shared by all three wheels, so a change to it affects all of them.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 15;
        style.textSize = 13;
        style.holoBorderColor = Color.parseColor("#ffdcdcdc");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextColor = Color.parseColor("#ff000000");
        districtrevise_province.setStyle(style);
        districtrevise_city.setStyle(style);
        districtrevise_district.setStyle(style);


        districtrevise_city.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        districtrevise_city.setSkin(WheelView.Skin.Holo); // Holo皮肤样式
            // Initial city list for the province selected when the data is first set.
            districtrevise_city.setWheelData(createCityDatas().get(districtrevise_province.getSelectionItem())); // 二级联动数据集合
        districtrevise_city.setWheelSize(5);  //控件大小
            districtrevise_province.join(districtrevise_city);  //一级关联二级
            // After this, selecting a province swaps the city wheel to that province's city names.
            districtrevise_province.joinDatas(createCityDatas());

        districtrevise_district.setWheelAdapter(new ArrayWheelAdapter(context)); // 文本数据源
        districtrevise_district.setSkin(WheelView.Skin.Holo); // Holo皮肤样式
            // Initial district list, looked up by the currently selected city name.
            districtrevise_district.setWheelData(createDistrictDatas().get(districtrevise_city.getSelectionItem())); // 三级联动数据集合
        districtrevise_district.setWheelSize(5);  //控件大小

            districtrevise_city.join(districtrevise_district);  //二级关联三级
            // After this, selecting a city swaps the district wheel to the list stored under that
            // city name.
            districtrevise_city.joinDatas(createDistrictDatas());
            // Where two cities share a name the district map holds the selected province's, so a
            // new province rebuilds it and refills the district wheel.
            districtrevise_province.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    HashMap<String, List<String>> districts = createDistrictDatas();
                    districtrevise_city.joinDatas(districts);
                    districtrevise_district.setWheelData(districts.get(districtrevise_city.getSelectionItem()));
                }
            });
        }else {
                // Posted to the handler so the toast is shown on the handler's thread rather than
                // on the worker.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(context,"数据错误，请重新登录");
                    }
                });
            }
    }
    /**
     * 封装城市列表数据
     */
    private HashMap<String, List<String>> createCityDatas() {
        // Maps each province name to its city names, in the same order as the city wheel. If two
        // provinces shared a name, the later one would replace the earlier.
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < proviceNames.size(); i++) {
            List<String>lists = new ArrayList<>();
            List<String>ids = new ArrayList<>();
            List<CityModel> cityList = provinceList.get(i).getCityList();
            for (int j=0;j<cityList.size();j++){
                lists.add(cityList.get(j).getName());
                ids.add(cityList.get(j).getId());
            }
            map.put(proviceNames.get(i), lists);
        }
        return map;
    }
    /**
     * Same shape and order as createCityDatas but holds ids. A city wheel position therefore
     * indexes the matching id in this list.
     */
    private HashMap<String, List<String>> cityids() {
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < proviceNames.size(); i++) {
            List<String>ids = new ArrayList<>();
            List<CityModel> cityList = provinceList.get(i).getCityList();
            for (int j=0;j<cityList.size();j++){
                ids.add(cityList.get(j).getId());
            }
            map.put(proviceNames.get(i), ids);
        }
        return map;
    }
    /**
     * Keyed by city name. Of two cities with one name, the selected province's is kept.
     */
    private HashMap<String, List<String>> disids() {
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < provinceList.size(); i++) { //省
            List<CityModel> cityList = provinceList.get(i).getCityList();
            for (int j=0;j<cityList.size();j++){  //市
                List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                List<String>ids = new ArrayList<>();
                // Starts at 1 to stay in step with createDistrictDatas. A district wheel position
                // p maps to districtList index p+1.
                for (int k=1;k<districtList.size();k++) { //跳过第一项
                    ids.add(districtList.get(k).getId());
                }
                if (i == districtrevise_province.getCurrentPosition() || !map.containsKey(cityList.get(j).getName())) {
                    map.put(cityList.get(j).getName(), ids);
                }
            }

        }
        return map;
    }


    /**
     * 封装区县列表
     */
    private HashMap<String, List<String>> createDistrictDatas() {
        // Keyed by city name, with the first district of each city left out. getId relies on this
        // list lining up with disids position for position.
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < provinceList.size(); i++) { //省
            List<CityModel> cityList = provinceList.get(i).getCityList();
            for (int j=0;j<cityList.size();j++){  //市
                List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                List<String>lists = new ArrayList<>();
                for (int k=1;k<districtList.size();k++) { //跳过第一项
                    lists.add(districtList.get(k).getName());
                }
                // Of two cities with one name, the selected province's is kept.
                if (i == districtrevise_province.getCurrentPosition() || !map.containsKey(cityList.get(j).getName())) {
                    map.put(cityList.get(j).getName(), lists);
                }
            }

        }
        return map;
    }
    @Override
    public void onClick(View view) {
        // Only "no" closes the dialog here. "yes" runs the caller's listener, which can use
        // dismiss1.
        if (view.getId() == R.id.no) {
            dialog.dismiss();
        }
    }
/**
 * Worker that loads the data off the constructing thread and reports back through the handler.
 */
class MyThread implements Runnable{
    @Override
    public void run() {
        // Prepares a Looper on this worker before setUpData. loop() then runs what is pending and
        // returns, so the thread ends after the message is sent.
        Looper.prepare();
        setUpData();
        // Sent only after setUpData returns, so the handler always sees the final provinceList
        // when it sets isReady.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
}
