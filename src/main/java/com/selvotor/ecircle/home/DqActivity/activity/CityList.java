/*
 * Lets the user pick a city and returns the choice to the calling activity as a result. onCreate
 * binds the views, fetches the full and hot city lists from /work/area_region, and checks location
 * permissions so the Baidu location client can fill in the current city. The list header holds a
 * search box, a nationwide entry, the locate label, a history grid and a hot-city grid. Every pick
 * follows one pattern: put id and name in Hawk under zbcityid/zbcity, delete database rows with
 * the same valueName, save the chosen model, then setResult and finish. The search box filters the
 * full list through LocalGroupSearch, and the letter bar jumps to a letter's first row while a
 * floating overlay shows that letter.
 */
package com.selvotor.ecircle.home.DqActivity.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.DqActivity.adapters.Head_HotCity_Adapter;
import com.selvotor.ecircle.home.DqActivity.adapters.SearchHistoryAdapter;
import com.selvotor.ecircle.home.DqActivity.model.Dq_CityModel;
import com.selvotor.ecircle.utils.ClassifyGridView;
import com.selvotor.ecircle.utils.LocalGroupSearch;
import com.selvotor.ecircle.utils.MyLetterListView;
import com.selvotor.ecircle.utils.PinyinComparator;
import com.selvotor.ecircle.utils.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;

/**
 * State shared between callbacks: cityModelist is the sorted master list from the server,
 * cityGridlist the hot cities, and list the history rows read from the database; dqcity and
 * dqcityid carry the latest pick into the result Intent.
 */
public class CityList extends BaseActivity  {

    private List<Dq_CityModel> list  = new ArrayList<>();                    //历史记录信息列表
    private ListView mCityLit;
    private LinearLayout allclassify_back;
    private ClassifyGridView head_hot_nearcity_gv,head_hot_city_gv;          //历史记录城市列表,热门城市列表
    private ListAdapter listAdapter;
    private TextView overlay;
    private MyLetterListView letterListView;
    /**
     * The letter bar uses this map only as a presence test. It starts empty in onCreate, so letter
     * touches do nothing until the server reply builds the adapter, which refills it.
     */
    private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;//存放存在的汉语拼音首字母
    private Handler handler;
    WindowManager windowManager;
    /**
     * OverlayThread is a Runnable posted to handler, so the hide runs on the main thread and not
     * on a separate thread.
     */
    private OverlayThread overlayThread; //隐藏首字母浮层
    private List<Dq_CityModel> cityModelist;                                 //接收城市信息所有城市
    private TextView head_city,head_city_empty,head_now_city;
    private ImageView head_city_delete;
    private View view;
    private EditText head_citylist_ed;
    private List<Dq_CityModel> citylist;                                     //总的城市列表
    private List<String> lists;



    private PinyinComparator pinyinComparator; //提供对ASCII和 Unicode字符比较的排列顺序

    private SearchHistoryAdapter historyAdapter;
    private Head_HotCity_Adapter seriesAdapter;
    private List<Dq_CityModel> cityGridlist;                                 //总的热门城市列表
    /**
     * localId is set only by the work/Location reply. Until that reply arrives it is null, so
     * tapping the locate label early saves and returns a null id.
     */
    private String dqcity,dqcityid,localId;                                        //地区城市,地区城市ID
    private DbUtils db;

    /**
     * Created lazily by loadLocation; onDestroy stops it only if it was created.
     */
    private LocationClient mLocClient =null;
    public  MyLocationListenner myListener=new MyLocationListenner();


    /**
     * The call order matters. initView must run before initdate, which uses mCityLit and
     * allclassify_back. handler and overlayThread must exist before any letter touch. initlistener
     * needs the header views that initdate inflates, and showContacts comes last because
     * loadLocation writes to city_locate_state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_citylist);
        setStatusColor(Color.parseColor("#1da1f2"));
        initView();
        pinyinComparator = new PinyinComparator();
        db = DbUtils.create(this);                                           //创建我的数据库管理
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        initdate();
        initlistener();
        showContacts();
    }

    /**
     * Binds views from the activity layout. The head_hot_city_gv found here is replaced in
     * initdate by the grid inside the header, and that header grid is the one that gets the
     * hot-city adapter and click listener.
     */
    private void initView(){
        mCityLit = (ListView) findViewById(R.id.public_allcity_list);
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        allclassify_back = (LinearLayout) findViewById(R.id.allclassify_back);
        head_hot_city_gv = (ClassifyGridView)findViewById(R.id.head_hot_city_gv);
        head_now_city = (TextView)findViewById(R.id.title);

    }
    /**
     * 加载头布局数据
     */
    protected void initdate() {
        View view = View.inflate(this, R.layout.headview_item, null);
        city_locate_state = (TextView) view.findViewById(R.id.city_locate_state);
        head_hot_nearcity_gv = (ClassifyGridView) view.findViewById(R.id.head_hot_nearcity_gv);
        head_hot_city_gv = (ClassifyGridView) view.findViewById(R.id.head_hot_city_gv);
        head_city = (TextView) view.findViewById(R.id.head_city);
        head_city_empty = (TextView) view.findViewById(R.id.head_city_empty);
        head_citylist_ed = (EditText)view.findViewById(R.id.head_citylist_ed);
        head_city_delete = (ImageView)view.findViewById(R.id.head_city_delete);

        city_locate_state.setOnClickListener(ViewOnClickListener);
        allclassify_back.setOnClickListener(ViewOnClickListener);
        head_city_delete.setOnClickListener(ViewOnClickListener);
        head_city.setOnClickListener(ViewOnClickListener);
        // The header is added as a non-selectable first row, so every list position is one row
        // later than the adapter's index. CityListOnItemClick reads through mCityLit.getAdapter(),
        // the wrapping adapter, which accounts for that shift.
        mCityLit.addHeaderView(view, null, false);

        Map<String, String> map = Utils.createMap(new String[]{""},
                new Object[]{""});
        // The adapters are created only inside this reply. Until it arrives listAdapter is null,
        // filterData returns early, and the list shows only the header.
        requestMesseage("/work/area_region", map, new Response.Listener<JSONObject>(){
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Each reply starts from new lists, so the adapters never see rows left over from
                // an earlier reply.
                cityModelist = new ArrayList<Dq_CityModel>();                                     //所有城市
                cityGridlist = new ArrayList<Dq_CityModel>();                                     //所有的热门城市
                lists = new ArrayList<String>();
                citylist = new ArrayList<Dq_CityModel>();
                try {
                    // Only status 200 binds data, and 400 shows the server message. Any other
                    // status does nothing. A JSONException from a missing field skips the adapter
                    // binding below, leaving the list empty.
                    if (jsonObject.getString("status").equals("200")){
                        JSONObject data = jsonObject.getJSONObject("content");
                        // city_list is an object whose keys each hold an array of cities. The keys
                        // themselves are not kept, and each entry's code becomes its initial,
                        // which drives sorting, section headers and the letter bar.
                        JSONObject region = data.getJSONObject("city_list");
                        Iterator<String> citykey = region.keys();
                        while(citykey.hasNext()){
                            String city = citykey.next();
                            JSONArray res = region.getJSONArray(city);
                            for (int i = 0;i < res.length();i++){
                                JSONObject object = res.getJSONObject(i);
                                Dq_CityModel  cityList = new Dq_CityModel();
                                cityList.setValueName(object.getString("name"));
                                cityList.setInitial(object.getString("code"));
                                cityList.setCity_id(object.getString("city_id"));

                                cityList.setId(object.getString("id"));
                                cityModelist.add(cityList);
                            }
                        }
                        // Hot-city entries carry no code, so their initial stays unset. That is
                        // acceptable only because they never go into ListAdapter, which reads
                        // initials.
                        JSONArray hot_region = data.getJSONArray("hot_city");
                        for (int i = 0;i < hot_region.length();i++){
                            JSONObject object = hot_region.getJSONObject(i);
                            Dq_CityModel  cityList = new Dq_CityModel();
                            cityList.setValueName(object.getString("name"));
                            cityList.setCity_id(object.getString("city_id"));

                            cityList.setId(object.getString("id"));
                            cityGridlist.add(cityList);
                        }
                        // getView draws a letter header only on the first row of each initial, so
                        // it relies on this sort putting rows with the same initial next to each
                        // other.
                        Collections.sort(cityModelist,pinyinComparator);
                        listAdapter = new ListAdapter(CityList.this, cityModelist);    //绑定所有城市列表
                        mCityLit.setAdapter(listAdapter);

                        seriesAdapter = new Head_HotCity_Adapter(CityList.this,cityGridlist);
                        head_hot_city_gv.setAdapter(seriesAdapter);

                        // Rebinds the history grid to whatever list currently holds, normally the
                        // rows read from the database in initlistener.
                        if(list!= null) {
                            historyAdapter = new SearchHistoryAdapter(CityList.this, list);               //绑定地区历史记录信息
                            head_hot_nearcity_gv.setAdapter(historyAdapter);
                        }
                    }else if (jsonObject.getString("status").equals("400")){
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * 设置点击事件
     */
    protected void initlistener() {
        /**
         * 根据输入框输入值查询城市数据
         */
        head_citylist_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Refilters on every keystroke, including deletions, so clearing the box brings
                // the full list back.
                filterData(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //按keyId倒序查询数据库
        try {
            // The history grid, the title label and the history click handler all read this list.
            // The click handler indexes it by grid position, so it must stay the same list the
            // grid's adapter holds.
            list = db.findAll(Selector.from(Dq_CityModel.class).orderBy("keyId", true));
            if(list != null && list.size() != 0) {
                historyAdapter = new SearchHistoryAdapter(this, list);               //绑定地区历史记录信息
                head_hot_nearcity_gv.setAdapter(historyAdapter);
                // The first row in the query's order is shown as the current city.
                head_now_city.setText("当前城市-"+list.get(0).getValueName());
            }else{
                // Reached when the table has no rows. If the query throws instead, the label is
                // left unset and list keeps its earlier value.
                head_now_city.setText("当前城市-全国");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }



       //选择历史记录城市
        head_hot_nearcity_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // gridModel only collects the name and id. The row actually saved is the clicked
                // list element.
                ArrayList<Dq_CityModel> lists = new ArrayList<Dq_CityModel>();
                Dq_CityModel gridModel = new Dq_CityModel();
                if (gridModel != null) {
                    dqcity = list.get(position).getValueName();
                    dqcityid = list.get(position).getCity_id();
                    Hawk.put("zbcityid",dqcityid);
                    Hawk.put("zbcity",dqcity);

                    gridModel.setValueName(dqcity);
                    gridModel.setId(dqcityid);
                    if (!TextUtils.isEmpty(dqcity)) {
                        try {
                            // Deleting every row with this name also removes the clicked row
                            // itself, and save writes it back, so the name keeps one row in
                            // history.
                            List<Dq_CityModel> grids = db.findAll(Selector.from(Dq_CityModel.class).where("valueName", "=", dqcity));
                            db.deleteAll(grids);
                            db.save(list.get(position));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("dqCity", dqcity);
                    intent.putExtra("dqID", dqcityid);
                    // Normal picks return code 0 with extras dqCity and dqID. The nationwide pick
                    // returns code 1 with allId and allcity, so callers have to check both.
                    setResult(0, intent);

                    finish();
                }
            }
        });



        //选择热门地区
        head_hot_city_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Dq_CityModel> lists = new ArrayList<Dq_CityModel>();
                Dq_CityModel hotModel = new Dq_CityModel();
                if (hotModel != null) {
                    // Grid position indexes cityGridlist directly, since the hot grid's adapter
                    // was built from this same list.
                    dqcity = cityGridlist.get(position).getValueName();
                    dqcityid = cityGridlist.get(position).getCity_id();
                    Hawk.put("zbcityid",dqcityid);
                    Hawk.put("zbcity",dqcity);

                    hotModel.setValueName(dqcity);

                    if (!TextUtils.isEmpty(dqcity)) {
                        try {
                            List<Dq_CityModel> hotlist = db.findAll(Selector.from(Dq_CityModel.class).where("valueName", "=", dqcity));
                            db.deleteAll(hotlist);
                            db.save(cityGridlist.get(position));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("dqCity", dqcity);
                    intent.putExtra("dqID", dqcityid);
                    setResult(0, intent);
                    finish();
                }
            }
        });

    }

    /**
     * 模糊查询过滤数据
     */
    private void filterData(String filterStr){
        // Guards against typing before the server reply has created the adapter.
        if (listAdapter == null) {
            return;
        }
        List<Dq_CityModel> filterDateList = new ArrayList<Dq_CityModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // With an empty filter the displayed list is cityModelist itself, so the sort below
            // re-sorts the master list in place. It is already in that order.
            filterDateList = cityModelist;
            head_city_delete.setVisibility(View.GONE);
        } else {
            head_city_delete.setVisibility(View.VISIBLE);
            filterDateList.clear();
            // The cast holds because the reply always builds cityModelist as an ArrayList.
            List<Dq_CityModel> lists =LocalGroupSearch. searchGroup(filterStr.toString(),(ArrayList<Dq_CityModel>)cityModelist);
            filterDateList.addAll(lists);
        }
        // An empty match shows the empty label. The next non-empty result or a letter-bar reset
        // hides it again.
        if(filterDateList.size() == 0){
            head_city_empty.setVisibility(View.VISIBLE);
        }else {
            head_city_empty.setVisibility(View.GONE);
        }
        Collections.sort(filterDateList,pinyinComparator);
        listAdapter.updateListView(filterDateList);
    }

    /**
     * Adds the letter overlay as a separate window. FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let
     * touches and key input reach the list underneath. The window stays attached until onDestroy
     * removes it.
     */
    private void initOverlay() {
        view = LayoutInflater.from(this).inflate(
                R.layout.overlay, null);
        overlay = (TextView) view.findViewById(R.id.overlay_tv);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, lp);
    }
    private TextView city_locate_state;
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener{

        @Override
        public void onTouchingLetterChanged(String s) {

            // Letters missing from alphaIndexer are ignored, including every letter before the
            // city list has loaded.
            if(alphaIndexer.get(s) != null){
                // getPositionForSection returns the first row whose uppercased initial starts with
                // the touched char. For example, touching "B" over initials "A", "Bj", "Bd" gives
                // 1.
                int position = listAdapter.getPositionForSection(s.charAt(0));
                // -1 means the filtered list has no row under this letter. The full list is
                // restored and searched again, while the search box keeps its text.
                if(position == -1){
                    listAdapter.updateListView(cityModelist);
                    position = listAdapter.getPositionForSection(s.charAt(0));
                    head_city_empty.setVisibility(View.GONE);
                }
                // position counts the adapter's rows; the list's header row comes before them.
                mCityLit.setSelection(position + mCityLit.getHeaderViewsCount());
                // Shows the row's whole initial string, which can be longer than the touched
                // letter.
                overlay.setText(listAdapter.citymodel.get(position).getInitial());
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting restarts the 1500 ms timer, so quick
                // successive touches keep the overlay visible.
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1500);

            }

        }
    }

    private class OverlayThread implements Runnable{

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * 城市列表适配器
     *
     */
    private class ListAdapter extends BaseAdapter {
        /**
         * citymodel is the list currently displayed and is swapped by updateListView and
         * changeData. The letter index, by contrast, is built once from cityModelist in the
         * constructor.
         */
        private Context context;                                                                       //上下文
        private List<Dq_CityModel> citymodel;
        private LayoutInflater inflater;                                                               //视图容器

        public ListAdapter(Context context,  List<Dq_CityModel> citymodel) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.citymodel = citymodel;
            // Replaces the outer alphaIndexer and sections fields, so each new adapter rebuilds
            // the letter index from scratch.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[cityModelist.size()];

            for (int i = 0; i < cityModelist.size(); i++) {
                //当前汉语拼音首字母
                String currentStr = cityModelist.get(i).getInitial();
                //上一项的城市名,第一项用空格代替
                String previewStr = (i - 1) >= 0 ?cityModelist.get(i - 1).getValueName() : " ";
                // When the previous row's name differs from this row's initial, both this row's
                // name and its initial are mapped to i. A later row with the same initial
                // overwrites the earlier index, which is harmless because the letter bar only
                // tests for presence.
                if (previewStr != null && !previewStr.equals(currentStr)) {

                    String name = cityModelist.get(i).getValueName();
                    String pinyin = cityModelist.get(i).getInitial();
                    alphaIndexer.put(name, i);
                    alphaIndexer.put(pinyin, i);

                    sections[i] = pinyin;
                }
            }
        }

        /**
         * Used by filterData and the letter bar. changeData below does the same and is used by the
         * clear button.
         */
        public void updateListView(List<Dq_CityModel> list){
            this.citymodel = list;
            notifyDataSetChanged();
        }

        public void changeData(List<Dq_CityModel> list) {

            citymodel = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return citymodel.size();
        }

        @Override
        public Object getItem(int position) {
            return citymodel.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row index doubles as the id, so ids change whenever the displayed list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard view-holder reuse: a recycled row keeps its holder in the view tag, so
            // findViewById runs only when a row is first inflated.
            final Dq_CityModel  mContent = citymodel.get(position);
            ViewHolder holder = null;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.city_pinyin = (LinearLayout) convertView.findViewById(R.id.city_pinyin);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();

            }

            // A header is shown when this row is the first with its initial's first char. For
            // initials "A", "A", "B", rows 0 and 2 show headers. Each call scans from the top, so
            // the cost grows with position.
            int section = getSectionForPosition(position);

            if(position == getPositionForSection(section)){
                holder.city_pinyin.setVisibility(View.VISIBLE);
                holder.alpha.setText(mContent.getInitial());
            }else{
                holder.city_pinyin.setVisibility(View.GONE);
            }
            holder.name.setText(citymodel.get(position).getValueName());

            return convertView;
        }


        public int getSectionForPosition(int position) {
            // Returns the raw first char as an int. An empty or null initial throws here.
            return citymodel.get(position).getInitial().charAt(0);

        }

        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {

                String sortStr = citymodel.get(i).getInitial();

                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            // -1 when no row matches. The letter bar treats this as a signal to reset to the full
            // list.
            return -1;
        }

        private class ViewHolder{
            LinearLayout city_pinyin;
            TextView alpha;
            TextView name;
        }
    }



    /**
     * pos includes the header row. Because getAdapter() returns the header-wrapping adapter,
     * getItem(pos) still returns the right city, taken from whatever filtered list is currently
     * shown.
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
            ArrayList<Dq_CityModel> lists = new ArrayList<Dq_CityModel>();
            Dq_CityModel cityModel = (Dq_CityModel) mCityLit.getAdapter().getItem(pos);
            if (cityModel != null) {
                dqcity = cityModel.getValueName();
                dqcityid = cityModel.getCity_id();
                Hawk.put("zbcityid",dqcityid);
                Hawk.put("zbcity",dqcity);

                if (!TextUtils.isEmpty(dqcity)) {
                    try {
                        // Same dedupe as the grids: delete rows with this name, then save, leaving
                        // one history row for the city.
                        List<Dq_CityModel> listmodel = db.findAll(Selector.from(Dq_CityModel.class).where("valueName", "=", dqcity));
                        db.deleteAll(listmodel);
                        db.save(cityModel);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("dqCity", dqcity);
                intent.putExtra("dqID", dqcityid);
                setResult(0, intent);
                finish();
            }
        }

    }

    /**
     * One listener serves the back button and three header views, switching on view id. Unmatched
     * ids do nothing.
     */
    View.OnClickListener ViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.allclassify_back:
                    finish();
                    break;
                case R.id.city_locate_state:                                         //记录定位城市
                    // getText().toString() never returns null. While the label still reads the
                    // in-progress or failure text no result is set, and finish() returns the default
                    // cancelled result with no data.
                    if( city_locate_state.getText().toString()!=null &&!city_locate_state.getText().toString().equals( "正在定位...") && !city_locate_state.getText().toString().equals("定位失败")){
                        ArrayList<Dq_CityModel> lists = new ArrayList<Dq_CityModel>();
                        Dq_CityModel localModel = new Dq_CityModel();
                        // The city name comes from the label text and the id from localId.
                        localModel.setValueName(city_locate_state.getText().toString());
                        localModel.setCity_id(localId);
                        dqcity = localModel.getValueName();
                        dqcityid = localModel.getCity_id();
                        Hawk.put("zbcityid",dqcityid);
                        Hawk.put("zbcity",dqcity);
                        if (!TextUtils.isEmpty(dqcity)) {
                            try {
                                List<Dq_CityModel> locallist = db.findAll(Selector.from(Dq_CityModel.class).where("valueName", "=", dqcity));
                                db.deleteAll(locallist);
                                db.save(localModel);

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                        Intent localintent = new Intent();
                        localintent.putExtra("dqID", dqcityid);
                        localintent.putExtra("dqCity", dqcity);
                        setResult(0, localintent);

                    }
                    finish();
                    break;
                // The nationwide choice is also saved to history, so it can later appear in the
                // grid and become the title.
                case R.id.head_city:                                                //选择全国
                    ArrayList<Dq_CityModel> lists = new ArrayList<Dq_CityModel>();
                    Dq_CityModel hotModel = new Dq_CityModel();
                    hotModel.setValueName("全国");
                    // Id "0" stands for the whole country in this pick. It is also written to Hawk
                    // like any other city id.
                    hotModel.setCity_id("0");

                    dqcity = hotModel.getValueName();
                    dqcityid = hotModel.getCity_id();
                    Hawk.put("zbcityid",dqcityid);
                    Hawk.put("zbcity",dqcity);

                    if (!TextUtils.isEmpty(dqcity)) {
                        try {
                            List<Dq_CityModel> alllist = db.findAll(Selector.from(Dq_CityModel.class).where("valueName", "=", dqcity));
                            db.deleteAll(alllist);
                            db.save(hotModel);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("allId",dqcityid);
                    intent.putExtra("allcity", dqcity);
                    setResult(1, intent);
                    finish();
                    break;

                case R.id.head_city_delete:
                    // setText("") already fires onTextChanged, so filterData("") restores the full
                    // list and hides this icon. changeData then sets the same list again.
                    head_citylist_ed.setText("");
                    listAdapter.changeData(cityModelist);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The overlay window must be removed here, because it was added to WindowManager directly and
     * is not part of the activity's view tree.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(view != null){
            windowManager.removeViewImmediate(view);
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * The label first shows the in-progress text, which the click handler refuses to accept as a
     * city. The client is built only once: GPS on, bd09ll coordinates, address required so getCity
     * is filled, and a 1000 ms scan span that repeats until the listener stops it.
     */
    public void loadLocation(){
        city_locate_state.setText("正在定位...");
        if (mLocClient == null) {
            // 声明LocationClient类
            mLocClient = new LocationClient(getApplicationContext());
            // 注册监听函数
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setIsNeedAddress(true);
            option.setScanSpan(1000);
            mLocClient.setLocOption(option);
        }
        // start must come before requestLocation, because the request is sent through the running
        // client.
        mLocClient.start();//开启定位
        mLocClient.requestLocation();//发送定位请求
    }
    /**
     * Location starts only when all three permissions are already granted. Otherwise they are
     * requested with code 1223, and the answer arrives in onRequestPermissionsResult.
     */
    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED) {
            loadLocation();

        }else {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]
                      {ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_PHONE_STATE},1223);
            }
        }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 1223:
                // Every requested permission has to be granted here. showContacts then
                // rechecks all three permissions before it starts locating.
                if (grantResults.length > 0 && allGranted(grantResults)){
                    showContacts();
                    toast("注册成功");

                }else {
                    // On refusal the locate label is never updated, so the click handler finishes
                    // without setting a result.
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                    }
                break;
                default:
                break;
            }
        }
        /**
         * The callback may run off the main thread, so the success path posts its label update and
         * request through runOnUiThread. Both failure paths set the failure text, which the click
         * handler rejects.
         */
        public class MyLocationListenner implements BDLocationListener {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null){
                    if (location.getCity() != null && !location.getCity().equals("")){
                    final String city = location.getCity();
                    CityList.this.runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             city_locate_state.setText(city);
                             // The request sends the label's text, which at this point is the same
                             // city string.
                             Map<String, String> map = Utils.createMap(new String[]{"city"},
                                     new Object[]{city_locate_state.getText().toString()});
                             requestMesseage("work/Location", map, new Response.Listener<JSONObject>() {
                                 @Override
                                 public void onResponse(JSONObject jsonObject) {
                                     try {
                                         if (jsonObject.getString("status").equals("200")) {
                                             JSONObject object = jsonObject.getJSONObject("content");
                                             // localId is filled asynchronously. A locate tap
                                             // before this line runs returns a null id.
                                             localId = object.getString("id");
                                         } else if (jsonObject.get("status").equals("400")) {
                                             toast(jsonObject.getString("msg"));
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }
                             });
                         }
                     });
                        // Stopping after the first city found ends the repeating scan, so only one
                        // work/Location lookup is made.
                        mLocClient.stop();
                }else{
                          city_locate_state.setText("定位失败");
                      }
                  }else{
                       city_locate_state.setText("定位失败");
                }
                }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                // Echoes the hotspot callback's raw arguments in a toast.
                toast("s=" + s + ",i=" + i);
            }
        }
    }
