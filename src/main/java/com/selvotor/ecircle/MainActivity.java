package com.selvotor.ecircle;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selvotor.ecircle.active.Act_F;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentActivity.MyApplication;
import com.selvotor.ecircle.home.Head_F;
import com.selvotor.ecircle.messeage.Message_F;
import com.selvotor.ecircle.my.My_F;
import com.selvotor.ecircle.requestUtils.RequestUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.eventBus.EventMsg;
import com.selvotor.ecircle.utils.model.CityModel;
import com.selvotor.ecircle.utils.model.DistrictModel;
import com.selvotor.ecircle.utils.model.ProvinceModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the four bottom tabs: home, activity, message and mine. Each tab fragment is created on
 * its first click and then kept. Switching tabs hides the other fragments rather than replacing
 * them, so every tab keeps its state.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout main_menu_0_layout, main_menu_1_layout, main_menu_2_layout, main_menu_3_layout;
    private TextView main_menu_0_text, main_menu_1_text, main_menu_2_text, main_menu_3_text;
    private ImageView main_menu_0, main_menu_1, main_menu_2, main_menu_3;//图片
    private Head_F head_f;//首页
    private Act_F act_f;//活动
    private Message_F message_f;//消息
    private My_F my_f;//我的
    /**
     * Index of the selected tab, 0 to 3, in the same order as main_menu_0 to main_menu_3.
     */
    private int num;//选中页面

    private long exitTime = 0;
    private TalentDialog finishDialog;//退出确认
    /**
     * Launch counter stored under "firstAddress". It decides how often the region data is fetched
     * again.
     */
    private int count;//城市数据请求标记

    private ArrayList<ProvinceModel> provinceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyApplication.getInstance().exitGuideActivity();//关闭启动页

        //sdk版本在19以上时设置透明状态栏
        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //注册event
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard keeps EventBus from throwing if this instance is already registered.
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);
        }

        initData();
        // initView must run before initListener and before any Click call, because both use the
        // views it looks up.
        initView();

        // A new instance has no tab fragments yet, so home is added and shown as the starting tab.
        // This matches the selected state that initView paints.
        if (head_f == null) {
            head_f = new Head_F();
            addFragment(head_f);//把当前页面添加到布局中
            showFragment(head_f);//设置当前页面为主页面
        } else {
            showFragment(head_f);
        }

        initListener();
    }

    /**
     * 获取城市数据
     */
    private void initData() {
        //存放参数
        if (Hawk.get("firstAddress") == null) {
            count = 0;
        } else {
            count = (int) Hawk.get("firstAddress");//存放城市数据请求标记
        }
        // Example: stored 0 fetches and stores 1; stored 1 to 19 skips the fetch; stored 20
        // fetches and stores 21. The region list is refreshed on the first launch and then on
        // every 20th launch.
        if (count % 20 == 0) {//每20次请求访问一次
            count++;
            saveCity();//获取城市数据
        } else {
            count++;
        }
        // A fetch also runs whenever no region list is cached, whatever the counter says.
        if (Hawk.get("provincelist") == null) {
            saveCity();
        }
        //存放当前参数
        Hawk.put("firstAddress", count);
    }

    //初始化
    private void initView() {
        //main_menu_0为首页；main_menu_1为活动；main_menu_2为消息；main_menu_3为我的
        main_menu_0_text = findViewById(R.id.main_menu_0_text);
        main_menu_1_text = findViewById(R.id.main_menu_1_text);
        main_menu_2_text = findViewById(R.id.main_menu_2_text);
        main_menu_3_text = findViewById(R.id.main_menu_3_text);

        main_menu_0 = findViewById(R.id.main_menu_0);
        main_menu_1 = findViewById(R.id.main_menu_1);
        main_menu_2 = findViewById(R.id.main_menu_2);
        main_menu_3 = findViewById(R.id.main_menu_3);

        //默认选中首页状态
        main_menu_0.setImageResource(R.mipmap.head_f);
        main_menu_0_text.setTextColor(Color.parseColor("#1185FE"));

        main_menu_0_layout = findViewById(R.id.main_menu_0_layout);
        main_menu_1_layout = findViewById(R.id.main_menu_1_layout);
        main_menu_2_layout = findViewById(R.id.main_menu_2_layout);
        main_menu_3_layout = findViewById(R.id.main_menu_3_layout);

        // "unreadmsgnum" is stored as a String. Exactly "0" means no unread messages; any other
        // value shows the unread badge.
        String unread = (String) Hawk.get("unreadmsgnum");//未读消息数
        if (unread.equals("0")) {//未读消息为0
            main_menu_2.setImageResource(R.mipmap.un_mess);
        } else {//未读消息不为0
            main_menu_2.setImageResource(R.mipmap.un_mess_unread);
        }
    }

    private void initListener() {
        //点击首页
        main_menu_0_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener repaints the tab bar first. It then creates the fragment on first
                // use or shows it if hidden. Clicking the tab already visible only repaints the
                // bar.
                num = 0;
                Click(num);
                if (head_f == null) {
                    head_f = new Head_F();
                    addFragment(head_f);
                    showFragment(head_f);
                } else if (head_f.isHidden()) {
                    showFragment(head_f);
                }
            }
        });

        //点击活动
        main_menu_1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                Click(num);
                if (act_f == null) {
                    act_f = new Act_F();
                    addFragment(act_f);
                    showFragment(act_f);
                } else if (act_f.isHidden()) {
                    showFragment(act_f);
                }
            }
        });

        //点击消息
        main_menu_2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                Click(num);
                if (message_f == null) {
                    message_f = new Message_F();
                    addFragment(message_f);
                    showFragment(message_f);
                } else if (message_f.isHidden()) {
                    showFragment(message_f);
                }
            }
        });

        //点击我的
        main_menu_3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 3;
                Click(num);
                if (my_f == null) {
                    my_f = new My_F();
                    addFragment(my_f);
                    showFragment(my_f);
                } else if (my_f.isHidden()) {
                    showFragment(my_f);
                }
            }
        });
    }

    /**
     * 添加fragment
     */
    public void addFragment(Fragment fragment) {
        // Adding and showing are committed as separate transactions, in that order, so the
        // fragment exists before it is shown.
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_show_layout, fragment);//把fragment添加到布局中
        // commitAllowingStateLoss does not throw once the activity state has been saved, but the
        // change may then be lost on restore.
        ft.commitAllowingStateLoss();//提交
    }

    /**
     * @param fragment 当前的fragment
     */
    public void showFragment(Fragment fragment) {
        // Every tab fragment created so far is hidden, the target included, and the target is
        // shown in the same transaction. Exactly one tab is visible after the commit.
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (head_f != null) {
            ft.hide(head_f);
        }
        if (message_f != null) {
            ft.hide(message_f);
        }
        if (my_f != null) {
            ft.hide(my_f);
        }
        if (act_f != null) {
            ft.hide(act_f);
        }
        ft.show(fragment);//显示当前选中的fragment
        ft.commitAllowingStateLoss();//提交
    }

    /**
     * 改变UI
     *
     * @param number 当前选中页面的num值
     */
    private void Click(int number) {
        // Repaints the whole bar: the selected tab turns blue (#1185FE) and the others grey
        // (#B3B3B3). Values outside 0 to 3 change nothing. The message icon has a selected and an
        // unselected form, each with or without the unread badge.
        String unreadNum = (String) Hawk.get("unreadmsgnum");
        if (number == 0) {//点击首页
            //改变字体颜色和图片资源
            main_menu_0_text.setTextColor(Color.parseColor("#1185FE"));
            main_menu_1_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_2_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_3_text.setTextColor(Color.parseColor("#B3B3B3"));

            main_menu_0.setImageResource(R.mipmap.head_f);
            main_menu_1.setImageResource(R.mipmap.un_active);
            //消息
            if (unreadNum.equals("0")) {//未读消息为0
                main_menu_2.setImageResource(R.mipmap.un_mess);
            } else {//未读消息不为0
                main_menu_2.setImageResource(R.mipmap.un_mess_unread);
            }
            main_menu_3.setImageResource(R.mipmap.un_mine);
        } else if (number == 1) {//点击活动
            main_menu_0_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_1_text.setTextColor(Color.parseColor("#1185FE"));
            main_menu_2_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_3_text.setTextColor(Color.parseColor("#B3B3B3"));

            main_menu_0.setImageResource(R.mipmap.un_head_f);
            main_menu_1.setImageResource(R.mipmap.active);
            //消息
            if (unreadNum.equals("0")) {//未读消息为0
                main_menu_2.setImageResource(R.mipmap.un_mess);
            } else {//未读消息不为0
                main_menu_2.setImageResource(R.mipmap.un_mess_unread);
            }
            main_menu_3.setImageResource(R.mipmap.un_mine);
        } else if (number == 2) {//点击消息
            main_menu_0_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_1_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_2_text.setTextColor(Color.parseColor("#1185FE"));
            main_menu_3_text.setTextColor(Color.parseColor("#B3B3B3"));

            main_menu_0.setImageResource(R.mipmap.un_head_f);
            main_menu_1.setImageResource(R.mipmap.un_active);
            //消息
            if (unreadNum.equals("0")) {//未读消息为0
                main_menu_2.setImageResource(R.mipmap.mess);
            } else {//未读消息不为0
                main_menu_2.setImageResource(R.mipmap.mess_unread);
            }
            main_menu_3.setImageResource(R.mipmap.un_mine);
        } else if (number == 3) {//点击我的
            main_menu_0_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_1_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_2_text.setTextColor(Color.parseColor("#B3B3B3"));
            main_menu_3_text.setTextColor(Color.parseColor("#1185FE"));

            main_menu_0.setImageResource(R.mipmap.un_head_f);
            main_menu_1.setImageResource(R.mipmap.un_active);
            //消息
            if (unreadNum.equals("0")) {//未读消息为0
                main_menu_2.setImageResource(R.mipmap.un_mess);
            } else {//未读消息不为0
                main_menu_2.setImageResource(R.mipmap.un_mess_unread);
            }
            main_menu_3.setImageResource(R.mipmap.mine);
        }
    }

    //点击系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only opens the confirm dialog. The activity finishes only through
        // sureClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishDialog() {
        // A new dialog is built on every back press. The field keeps the latest one, so sureClick
        // dismisses that one.
        finishDialog = new TalentDialog(MainActivity.this, sureClick, "温馨提示！", "您确定要退出吗？",
                "取消", "确定");
        finishDialog.setDialogListener(new TalentDialog.DialogListener() {
            @Override
            public void setDialogText(TextView title_text, TextView message_text, TextView cancel_text, TextView confirm_text) {
                title_text.setTextColor(Color.RED);
                title_text.setTextSize(20);
                message_text.setTextSize(16);
                cancel_text.setTextSize(18);
                confirm_text.setTextSize(18);
            }
        });
    }

    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishDialog.dismiss1();
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁event
        EventBus.getDefault().unregister(this);
    }

    //事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        // ThreadMode.MAIN delivers on the UI thread, so msgChange can change the icons directly.
        // Only "message_unRead" is handled; any other message is ignored.
        String msg1 = msg.eventMsg;
        if (!TextUtils.isEmpty(msg1) && msg1.equals("message_unRead")) {
            //消息数发生变化
            msgChange();
        }
    }

    //消息数变化
    private void msgChange() {
        String unreadNum = (String) Hawk.get("unreadmsgnum");
        // Until the message tab has been opened, message_f is null and the icon is not changed
        // here. Click repaints it on the next tab switch.
        if (message_f != null) {
            // Hidden means another tab is selected, so the unselected icon forms are used, the
            // same choice Click makes.
            if (message_f.isHidden()) {//不是当前界面
                //消息
                if (unreadNum.equals("0")) {//未读消息为0
                    main_menu_2.setImageResource(R.mipmap.un_mess);
                } else {//未读消息不为0
                    main_menu_2.setImageResource(R.mipmap.un_mess_unread);
                }
            } else {//是当前界面
                if (unreadNum.equals("0")) {//未读消息为0
                    main_menu_2.setImageResource(R.mipmap.mess);
                } else {//未读消息不为0
                    main_menu_2.setImageResource(R.mipmap.mess_unread);
                }
            }
        }
    }

    /**
     * 获取城市数据
     */
    private void saveCity() {
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        // The response "content" is a three-level tree: provinces, each with "children" cities,
        // each with "children" districts. Every node needs "name" and "id".
        RequestUtils.getInstance().requestMesseage(this, "common/regions", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {//成功
                        JSONArray array = jsonObject.getJSONArray("content");//省
                        provinceList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            ProvinceModel provinceModel = new ProvinceModel();
                            JSONObject jsonObject1 = (JSONObject) array.get(i);
                            provinceModel.setName(jsonObject1.getString("name"));
                            provinceModel.setId(jsonObject1.getString("id"));
                            List<CityModel> cityList = new ArrayList<>();
                            // Each list is attached to its parent before it is filled. The model
                            // keeps the same list object, so later adds show up in the tree.
                            provinceModel.setCityList(cityList);
                            provinceList.add(provinceModel);

                            JSONArray array1 = jsonObject1.getJSONArray("children");//市
                            for (int j = 0; j < array1.length(); j++) {
                                CityModel cityModel = new CityModel();
                                JSONObject jsonObject2 = (JSONObject) array1.get(j);
                                cityModel.setName(jsonObject2.getString("name"));
                                cityModel.setId(jsonObject2.getString("id"));

                                List<DistrictModel> districtList = new ArrayList<>();
                                cityModel.setDistrictList(districtList);
                                JSONArray array2 = jsonObject2.getJSONArray("children");//区
                                cityList.add(cityModel);

                                for (int k = 0; k < array2.length(); k++) {
                                    DistrictModel districtMode = new DistrictModel();
                                    districtMode.setName(((JSONObject) array2.get(k)).getString("name"));
                                    districtMode.setId(((JSONObject) array2.get(k)).getString("id"));
                                    districtList.add(districtMode);
                                }
                            }

                        }
                        // The list is written only after the whole tree has been parsed. A missing
                        // key throws, is caught below, and leaves the cached list unchanged.
                        Hawk.put("provincelist", provinceList);//保存数据
                    } else {
                        // Any status other than "200" shows the server's "msg" text and keeps the
                        // cached list.
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
