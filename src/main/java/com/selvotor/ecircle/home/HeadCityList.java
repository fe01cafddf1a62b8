/*
 * Shows a searchable, letter-indexed city picker and hands the chosen city back to the calling
 * activity. onCreate wires the views and adds a floating letter overlay. It then fetches the city
 * catalogue from /Home/getCity into a list with a header, attaches the search and grid listeners,
 * and checks location permissions before starting the Baidu location client. Each pick path (list
 * row, hot city, recent city, located city, nationwide) takes the same steps once it has a city:
 * copy name and id into dqcity/dqcityid, optionally mirror them into Hawk, replace any same-named
 * history row in the local DbUtils table, set the result and finish. The search box, letter bar
 * and clear button all swap the list adapter's backing list between the full sorted catalogue and
 * a filtered one.
 */
package com.selvotor.ecircle.home;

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

/**
 * Result contract: a city pick sets result code 0 with extras dqCity and dqID, while the
 * nationwide choice sets code 1 with allcity and allId. The intent extra isSaveLocation decides
 * whether a pick is also written to Hawk under HeadCityID and HeadCityName. titleCity only feeds
 * the title text.
 */
public class HeadCityList extends BaseActivity {

    /**
     * Filled by the ListAdapter constructor with the initial at each index it records as a group
     * start; other slots stay null.
     */
    private String[] sections;
    private View view;
    private PinyinComparator pinyinComparator;
    /**
     * Maps both city names and initials to list indexes. It is rebuilt on each ListAdapter
     * construction, and the letter bar consults it only to test whether a touched letter has an
     * entry.
     */
    private HashMap<String, Integer> alphaIndexer;
    private MyLetterListView letterListView;
    /**
     * Main-thread handler on which overlayThread is posted to hide the letter overlay.
     */
    private Handler handler;
    private OverlayThread overlayThread;
    private LinearLayout allclassify_back;
    private TextView overlay;
    private TextView head_now_city;
    private ClassifyGridView head_hot_city_gv;
    private ClassifyGridView head_hot_nearcity_gv;
    private TextView head_city, head_city_empty;
    private EditText head_citylist_ed;
    private ImageView head_city_delete;
    private SearchHistoryAdapter historyAdapter;
    private TextView city_locate_state;
    private LinearLayout ll_location_city;
    private ListView mCityLit;
    WindowManager windowManager;
    /**
     * Recent-city history read from the local database; the recent grid's click listener indexes
     * this list by the tapped position.
     */
    private List<Dq_CityModel> list = new ArrayList<>();
    private DbUtils db;
    private List<Dq_CityModel> citylist;
    /**
     * Server id of the located city, set asynchronously by the work/Location reply; stays null
     * until a status 200 reply arrives.
     */
    private String localId;
    private String dqcityid, dqcity;
    /**
     * Full catalogue from the server, sorted by pinyinComparator. Filtering never shrinks it, and
     * it is the list restored when the search box is cleared or the letter bar finds no match.
     */
    private List<Dq_CityModel> cityModelist;
    private ListAdapter listAdapter;
    private List<String> lists;
    /**
     * Hot cities in server order; only name and id are filled, no initial.
     */
    private List<Dq_CityModel> cityGridlist;
    private Head_HotCity_Adapter seriesAdapter;
    /**
     * Created lazily by loadLocation; stopped after the first located city and again in onDestroy.
     */
    private LocationClient mLocClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();

    //是否保存定位
    private boolean isSaveLocation = false;
    private String titleCity="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_citylist);
        setStatusColor(Color.parseColor("#1da1f2"));
        // Defaults to false when the extra is absent, so picks are then not written to Hawk.
        isSaveLocation = getIntent().getBooleanExtra("isSaveLocation",false);
        titleCity = getIntent().getStringExtra("titleCity");
        initView();
        pinyinComparator = new PinyinComparator();
        db = DbUtils.create(this);
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        initdate();
        initlistener();
        showContacts();
    }

    private void initView(){
        mCityLit = (ListView) findViewById(R.id.public_allcity_list);
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        allclassify_back = (LinearLayout) findViewById(R.id.allclassify_back);
        head_hot_city_gv = (ClassifyGridView) findViewById(R.id.head_hot_city_gv);
        head_now_city = (TextView) findViewById(R.id.title);

        // A null or empty titleCity falls back to the nationwide label.
        if (titleCity != null && !titleCity.equals("")){
            head_now_city.setText("当前城市-"+ titleCity);
        }else {
            head_now_city.setText("当前城市-"+"全国");
        }
    }


    /**
     * Builds the list header, which holds the location label, recent and hot grids, search box and
     * nationwide button, then requests the catalogue. head_hot_city_gv is looked up again here, so
     * from now on the field refers to the grid inside the header rather than the one found in
     * initView. The adapter and click listener attached later both go to the header's grid.
     */
    protected void initdate() {
        View view = View.inflate(HeadCityList.this, R.layout.head_location_view_item, null);
        city_locate_state = (TextView) view.findViewById(R.id.city_locate_state);
        ll_location_city = (LinearLayout) view.findViewById(R.id.ll_location_city);
        head_hot_nearcity_gv = (ClassifyGridView) view.findViewById(R.id.head_hot_nearcity_gv);
        head_hot_city_gv = (ClassifyGridView) view.findViewById(R.id.head_hot_city_gv);
        head_city = (TextView) view.findViewById(R.id.head_city);
        head_city_empty = (TextView) view.findViewById(R.id.head_city_empty);
        head_citylist_ed = (EditText) view.findViewById(R.id.head_citylist_ed);
        head_city_delete = (ImageView) view.findViewById(R.id.head_city_delete);


        city_locate_state.setOnClickListener(ViewOnClickListener);
        ll_location_city.setOnClickListener(ViewOnClickListener);
        allclassify_back.setOnClickListener(ViewOnClickListener);
        head_city_delete.setOnClickListener(ViewOnClickListener);
        head_city.setOnClickListener(ViewOnClickListener);
        // Added with isSelectable false, so the header is not a pickable row. ListView wraps the
        // adapter, so positions it reports count the header as row 0.
        mCityLit.addHeaderView(view, null, false);
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        // The callback replaces all four lists, so anything built before it holds old data. Until
        // it succeeds, listAdapter stays null, which filterData checks before doing anything.
        requestMesseage("/Home/getCity", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                cityModelist = new ArrayList<Dq_CityModel>();
                cityGridlist = new ArrayList<Dq_CityModel>();
                lists = new ArrayList<String>();
                citylist = new ArrayList<Dq_CityModel>();
                try {
                    // Only status 200 builds adapters. Status 400 shows the server message, and
                    // any other status leaves the fresh empty lists in the fields with no adapters
                    // set.
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("content");
                        //所有城市
                        JSONObject region = data.getJSONObject("city");
                        // content.city is an object whose values are arrays of {city, initial,
                        // cityid}. The keys themselves are not used, and every entry goes into one
                        // flat list, so the order comes only from the sort below.
                        Iterator<String> itew = region.keys();
                        while (itew.hasNext()) {
                            String key = itew.next();
                            JSONArray res = region.getJSONArray(key);
                            for (int i = 0; i < res.length(); i++) {
                                JSONObject object = res.getJSONObject(i);
                                Dq_CityModel cityList = new Dq_CityModel();
                                cityList.setValueName(object.getString("city"));
                                cityList.setInitial(object.getString("initial"));
                                cityList.setCity_id(object.getString("cityid"));
                                cityModelist.add(cityList);
                            }
                        }
                        //热门城市
                        JSONArray hot_region = data.getJSONArray("hot");
                        for (int i = 0; i < hot_region.length(); i++) {
                            JSONObject object = hot_region.getJSONObject(i);
                            Dq_CityModel cityList = new Dq_CityModel();
                            cityList.setValueName(object.getString("city"));
                            cityList.setCity_id(object.getString("cityid"));
                            cityGridlist.add(cityList);
                        }
                        // Sorting must happen before ListAdapter is built, because its constructor
                        // computes group starts from cityModelist's current order.
                        Collections.sort(cityModelist, pinyinComparator);
                        listAdapter = new ListAdapter(HeadCityList.this, cityModelist);
                        mCityLit.setAdapter(listAdapter);
                        seriesAdapter = new Head_HotCity_Adapter(HeadCityList.this, cityGridlist);
                        head_hot_city_gv.setAdapter(seriesAdapter);
                        try {
                            // Reads all saved history rows ordered by keyId with the descending
                            // flag set. A DbException is only logged, and list then keeps its
                            // earlier value, which on first load is the empty list from the field
                            // initialiser.
                            list = db.findAll(Selector.from(Dq_CityModel.class).orderBy("keyId", true));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Skips the recent grid's adapter when the query produced null.
                        if (list != null) {
                            historyAdapter = new SearchHistoryAdapter(HeadCityList.this, list);
                            head_hot_nearcity_gv.setAdapter(historyAdapter);
                        }

                    } else if (jsonObject.getString("status").equals("400")) {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run after initdate, because head_citylist_ed and head_hot_nearcity_gv come from the
     * header inflated there.
     */
    protected void initlistener() {
        head_citylist_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke refilters from the full catalogue, not from the previous result,
                // so deleting characters widens the list again.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 最近访问的城市
        head_hot_nearcity_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Dq_CityModel> mlist = new ArrayList<Dq_CityModel>();
                Dq_CityModel gridModel = new Dq_CityModel();
                if (gridModel != null) {
                    dqcity = list.get(position).getValueName();
                    dqcityid = list.get(position).getCity_id();
                    if (isSaveLocation)
                    {
                        // Written only when the caller passed isSaveLocation true.
                        Hawk.put("HeadCityID", dqcityid);
                        Hawk.put("HeadCityName", dqcity);
                    }
                    gridModel.setValueName(dqcity);
                    gridModel.setId(dqcityid);
                    if (!TextUtils.isEmpty(dqcity)) {
                        try {
                            // Deleting rows with the same valueName before saving keeps one
                            // history row per city name, so picking a city again replaces its row
                            // instead of adding a duplicate. The other pick paths use the same
                            // delete-then-save pattern.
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
                    // Result code 0 marks an ordinary city pick.
                    setResult(0, intent);
                    finish();
                }
            }
        });

        // 热门城市
        head_hot_city_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Dq_CityModel> mlist = new ArrayList<Dq_CityModel>();
                Dq_CityModel hotModel = new Dq_CityModel();
                if (hotModel != null) {
                    // Hot entries carry no initial, so a history row saved from here has only name
                    // and id.
                    dqcity = cityGridlist.get(position).getValueName();
                    dqcityid = cityGridlist.get(position).getCity_id();
                    if (isSaveLocation)
                    {
                        Hawk.put("HeadCityID", dqcityid);
                        Hawk.put("HeadCityName", dqcity);
                    }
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
     * Rebuilds what the city list shows from the search text. Empty text shows the full catalogue
     * and hides the clear button; otherwise LocalGroupSearch picks matches out of cityModelist. In
     * both cases the empty-result label follows the result size, and the result is sorted before
     * the adapter gets it.
     */
    private void filterData(String filterStr) {
        // Before the /Home/getCity response there is no adapter, so typing has no effect.
        if (listAdapter == null) {
            return;
        }
        List<Dq_CityModel> filterDateList = new ArrayList<Dq_CityModel>();
        if (TextUtils.isEmpty(filterStr)) {
            // The adapter gets cityModelist itself, not a copy. The sort below reorders that same
            // list in place, which leaves it unchanged since it is already sorted.
            filterDateList = cityModelist;
            head_city_delete.setVisibility(View.GONE);
        } else {
            head_city_delete.setVisibility(View.VISIBLE);
            filterDateList.clear();
            // The cast holds because cityModelist is created as an ArrayList in the response
            // callback, and this branch is reached only after that callback built listAdapter.
            List<Dq_CityModel> lists = LocalGroupSearch.searchGroup(filterStr.toString(), (ArrayList<Dq_CityModel>) cityModelist);
            filterDateList.addAll(lists);
        }
        if (filterDateList.size() == 0) {
            head_city_empty.setVisibility(View.VISIBLE);
        } else {
            head_city_empty.setVisibility(View.GONE);
        }
        Collections.sort(filterDateList, pinyinComparator);
        listAdapter.updateListView(filterDateList);
    }

    /**
     * One listener shared by the back button, the location row and label, the nationwide button
     * and the clear button, dispatched by view id.
     */
    View.OnClickListener ViewOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.allclassify_back: //返回
                    finish();

                    break;
                case R.id.ll_location_city: //定位
                case R.id.city_locate_state:
                    // The label holds a city name only after a successful fix; while it shows the
                    // locating or failed text, no result is set. finish runs either way, so a tap
                    // in that state just closes the screen.
                    if (city_locate_state.getText().toString() != null && !city_locate_state.getText().toString().equals("正在定位...") && !city_locate_state.getText().toString().equals("定位失败")) {
                        List<Dq_CityModel> smList = new ArrayList<Dq_CityModel>();
                        Dq_CityModel localModel = new Dq_CityModel();
                        localModel.setValueName(city_locate_state.getText().toString());
                        // localId is null if the work/Location reply has not arrived or did not
                        // return status 200, and that null becomes the returned dqID.
                        localModel.setCity_id(localId);

                        dqcity = localModel.getValueName();
                        dqcityid = localModel.getCity_id();
                        if (isSaveLocation)
                        {
                            Hawk.put("HeadCityID", dqcityid);
                            Hawk.put("HeadCityName", dqcity);
                        }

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
                // The nationwide choice carries an empty id and is reported with result code 1 and
                // the allId/allcity keys, so callers must check the code to know which extras to
                // read.
                case R.id.head_city: //全国
                    List<Dq_CityModel> smList = new ArrayList<Dq_CityModel>();
                    Dq_CityModel hotModel = new Dq_CityModel();
                    hotModel.setValueName("全国");
                    hotModel.setCity_id("");
                    dqcity = hotModel.getValueName();
                    dqcityid = hotModel.getCity_id();
                    if (isSaveLocation)
                    {
                        Hawk.put("HeadCityID", dqcityid);
                        Hawk.put("HeadCityName", dqcity);
                    }

                    // dqcity is the fixed nationwide name here, so this check always passes and a
                    // nationwide history row is always saved.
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
                    intent.putExtra("allcity",dqcity);
                    setResult(1, intent);
                    finish();
                    break;
                case R.id.head_city_delete: //清空
                    // Setting empty text already fires onTextChanged, which calls filterData with
                    // an empty string and restores the full list. changeData then points the
                    // adapter at cityModelist once more.
                    head_citylist_ed.setText("");
                    listAdapter.changeData(cityModelist);
                    break;

            }

        }
    };


    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                long arg3) {
            List<Dq_CityModel> smList = new ArrayList<Dq_CityModel>();
            // getAdapter returns the ListView's header-aware wrapper, so pos can be used directly:
            // rows map to catalogue entries, and the header position yields the null data object
            // given to addHeaderView, which the check below skips.
            Dq_CityModel cityModel = (Dq_CityModel) mCityLit.getAdapter().getItem(pos);
            if (cityModel != null) {
                dqcity = cityModel.getValueName();
                dqcityid = cityModel.getCity_id();
                if (isSaveLocation)
                {
                    Hawk.put("HeadCityID", dqcityid);
                    Hawk.put("HeadCityName", dqcity);
                }
                if (!TextUtils.isEmpty(dqcity)) {
                    try {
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

    //全部城市列表
    private class ListAdapter extends BaseAdapter {

        private Context context;
        private List<Dq_CityModel> citymodel;
        private LayoutInflater inflater;

        /**
         * Besides storing the list to show, the constructor rebuilds alphaIndexer and sections
         * from the outer cityModelist, not from the citymodel argument. For each index it compares
         * the current initial with the previous city's name (a single space before the first
         * entry). When they differ, it records both the name and the initial against that index,
         * and a later index with the same initial overwrites the earlier one. Example: Anqing then
         * Anshan, both initial A, store A at 0 and then at 1.
         */
        public ListAdapter(Context context, List<Dq_CityModel> citymodel) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.citymodel = citymodel;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[cityModelist.size()];
            for (int i = 0; i < cityModelist.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = cityModelist.get(i).getInitial();
                // 上一个城市名，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? cityModelist.get(i - 1).getValueName() : " ";
                if (previewStr != null && !previewStr.equals(currentStr)) {
                    String name = cityModelist.get(i).getValueName();

                    String value = cityModelist.get(i).getInitial();

                    alphaIndexer.put(name, i);
                    alphaIndexer.put(value, i);

                    sections[i] = value;
                }

            }
        }

        /**
         * Swaps in the given list reference without copying and redraws; changeData below does the
         * same.
         */
        public void updateListView(List<Dq_CityModel> uplist) {
            this.citymodel = uplist;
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
            return position;
        }

        /**
         * Reuses row views through the ViewHolder kept in the tag. A row shows its letter header
         * only when it is the first row of its initial group, found by comparing its position with
         * getPositionForSection for its own section.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final Dq_CityModel mContent = citymodel.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.public_cityhot_item, null);
                holder = new ViewHolder();
                holder.city_pinyin = (LinearLayout) convertView.findViewById(R.id.city_pinyin);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Example: rows Baoding then Beijing, both initial B, give section 66 for each.
            // getPositionForSection(66) returns 0, so only Baoding's row shows the B header.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.city_pinyin.setVisibility(View.VISIBLE);
                holder.alpha.setText(mContent.getInitial());
            } else {
                holder.city_pinyin.setVisibility(View.GONE);
            }
            holder.name.setText(citymodel.get(position).getValueName());

            return convertView;
        }

        private class ViewHolder {
            LinearLayout city_pinyin;
            TextView alpha, name;
        }

        /**
         * Returns the character code of the initial's first character, e.g. 66 for B; an empty
         * initial would make charAt throw.
         */
        public int getSectionForPosition(int position) {
            return citymodel.get(position).getInitial().charAt(0);
        }

        /**
         * Linear scan for the first row whose upper-cased initial starts with that code. It
         * returns -1 when the current, possibly filtered, list has none, which the letter listener
         * uses as its cue to restore the full list.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = citymodel.get(i).getInitial();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }

            return -1;
        }
    }

    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer.get(s) != null) {
                int position = listAdapter.getPositionForSection(s.charAt(0));
                // No city in the shown list has this initial, so the full catalogue is restored
                // and searched again, and the empty label is hidden since the full list is back.
                if (position == -1) {
                    listAdapter.updateListView(cityModelist);
                    position = listAdapter.getPositionForSection(s.charAt(0));
                    head_city_empty.setVisibility(View.GONE);
                }

                mCityLit.setAdapter(listAdapter);
                // position counts the adapter's rows; the list's header row comes before them.
                mCityLit.setSelection(position + mCityLit.getHeaderViewsCount());
                // The overlay shows the initial of the row scrolled to.
                overlay.setText(listAdapter.citymodel.get(position).getInitial());
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide first means rapid touches keep the overlay visible
                // until 1.5 seconds after the last one.
                handler.removeCallbacks(overlayThread);
                // 1.5秒后隐藏
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    /**
     * A Runnable posted on handler, not a separate thread; it runs on the main thread.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * Adds the letter overlay as its own window that takes neither touches nor focus, so it floats
     * over the list without blocking it. The window stays attached until onDestroy removes it.
     */
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.overlay, null);
        overlay = (TextView) view.findViewById(R.id.overlay_tv);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(view, lp);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view != null) {
            // Detaches the overlay window added in initOverlay before the activity goes away.
            windowManager.removeViewImmediate(view);
        }
        if (mLocClient != null) {
            // Stops updates if location is still running, e.g. when the user leaves before any
            // city was found.
            mLocClient.stop();
        }
    }


    /**
     * 加载定位
     */
    public void loadLocation() {
        // The locating text also keeps the location tap from returning a result until a city name
        // replaces it.
        city_locate_state.setText("正在定位...");
        // The client is built and configured once; a later call, such as after a permission grant,
        // reuses it and just restarts it.
        if (mLocClient == null) {
            mLocClient = new LocationClient(getApplicationContext());
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setIsNeedAddress(true);
            // A 1000 ms scan span asks for a fix every second until the listener stops the client
            // after the first city.
            option.setScanSpan(1000); // 每秒请求
            mLocClient.setLocOption(option);
        }
        mLocClient.start();
        mLocClient.requestLocation();
    }


    //检查定位权限，全部已授权则开始定位，否则申请
    public void showContacts() {
        // All three permissions must be granted. If any is missing, all three are requested
        // together with code 1223, which onRequestPermissionsResult matches.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            loadLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE,}, 1223);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1223:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && allGranted(grantResults)) {
                    showContacts();
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                if (location != null && location.getCity() != null && !location.getCity().equals("")) {
                    final   String city=location.getCity();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            city_locate_state.setText(city);
                            Map<String, String> map = Utils.createMap(new String[]{"city"}, new Object[]{city_locate_state.getText().toString()});
                            // Looks up the server id for the located name. On status 200,
                            // content.id becomes localId, which the location tap returns.
                            requestMesseage("work/Location", map, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    try {
                                        if (jsonObject.getString("status").equals("200")) {
                                            JSONObject object = jsonObject.getJSONObject("content");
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

                    // Stopping after the first city ends the one-second scan. A failed fix does
                    // not stop it, so a later callback can still succeed.
                    mLocClient.stop();//定位成功后就停止定位服务
                } else {
                    city_locate_state.setText("定位失败");
                }
            } else {
                city_locate_state.setText("定位失败");
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            // Shows the SDK's hotspot message and code as a toast.
            toast("s=" + s + ",i=" + i);
        }
    }
}
