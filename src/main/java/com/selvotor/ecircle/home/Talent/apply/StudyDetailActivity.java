/*
 * Shows one course's detail screen. onCreate binds the views, reads the service phone and mQq
 * values from Hawk and the course id and flag from the launching Intent, posts course/detail, and
 * builds a three-tab pager whose fragments each get their tab index. A status-200 reply is parsed
 * with Gson into model, and setData copies its fields into the title, video url, cover image, Hawk
 * keys and collect icon. The bottom rows open TalentDialog instances or post course/collection,
 * and the listener fields chain follow-up dialogs. Whenever a started activity returns,
 * onActivityResult fetches the detail again so the collect state matches the server.
 */
package com.selvotor.ecircle.home.Talent.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.Talent.Fragments.StudyFirstFragment;
import com.selvotor.ecircle.home.Talent.model.StudyDetailModel;
import com.selvotor.ecircle.home.eMediaCircle.activitys.VideoPlayActivity;
import com.selvotor.ecircle.my.activity.CollectionActivity;
import com.selvotor.ecircle.my.activity.MyTraining;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Map;

import org.json.JSONObject;

/**
 * 在线学习详情页面
 */
public class StudyDetailActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,View.OnClickListener{

    private LinearLayout study_ll;
    private View rltBase;
    private ImageView mBackImg;
    private String catalog;
    private String detail;
    private String teacher;
    private StudyDetailModel model;
    private ViewPager pager;
    private ImageView collect;
    /**
     * Mirrors the server's collected state: setData sets it from iscollected, and
     * mListener_collect flips it on each successful course/collection reply, so it decides how the
     * next reply is read.
     */
    private boolean isCollection;
    private String mPhone;
    private String mQq;
    private String id;
    private String coursName;
    /**
     * Each dialog is kept in a field so the listeners below can call dismiss1 on it; a field is
     * assigned only when its dialog is constructed, so each listener needs its dialog created
     * first.
     */
    private TalentDialog applyDialog;
    private TalentDialog successDialog;
    private TalentDialog collectDialog;
    private TalentDialog serveiceDialog;
    private TalentDialog sureCallDialog;
    /**
     * Video address from the last detail reply; it stays null until then, and the play button does
     * nothing while it is null.
     */
    private String url;
    /**
     * Any non-empty flag extra marks that the screen was opened from the collection list, which
     * makes back() set result 1.
     */
    private String Collectflag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studydetail);
        // initView runs first so the views already exist when the detail reply later writes into
        // study_ll, collect and mBackImg.
        initView();
        initData();
        ininFragment();
    }

    /**
     * Connects the pager to a TabPageIndicatorAdapter and lets the indicator drive it. Page-change
     * callbacks are registered on the indicator rather than the pager, and they reach this
     * activity's empty handlers.
     */
    private void ininFragment() {
        pager = (ViewPager) findViewById(R.id.pager);
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(this);
    }

    private void initView() {
        study_ll = (LinearLayout) findViewById(R.id.study_ll);
        rltBase = findViewById(R.id.rltBase);
        mBackImg = (ImageView) findViewById(R.id.imgback);
        collect = (ImageView) findViewById(R.id.collet);
        // The three action rows and the play button share one onClick, which switches on the view
        // id.
        findViewById(R.id.rltServeice).setOnClickListener(this);
        findViewById(R.id.rltCollect).setOnClickListener(this);
        findViewById(R.id.rltApply).setOnClickListener(this);
        findViewById(R.id.play).setOnClickListener(this);
    }

    private void initData() {
        // Both values are cast to String and are used only to fill the service dialog and to build
        // the tel: and chat URIs.
        mQq = (String) Hawk.get("stuserviceqq");
        mPhone = (String) Hawk.get("stuservicephone");
        id = getIntent().getStringExtra("id");
        Collectflag = getIntent().getStringExtra("flag");
        loadPic();
        //请求网络
        Map<String,String> map = Utils.createMap(new String[]{"id"},new Object[]{id});

        // On status 200 the whole reply is parsed with Gson and the content panel is shown; any
        // other status hides it and toasts msg. mView.dismiss runs after the try block, so it
        // still runs when parsing throws.
        requestMesseage("course/detail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    if (jsonObject.getString("status").equals("200")){
                        study_ll.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        model = gson.fromJson(jsonObject.toString(),StudyDetailModel.class);
                        setData();
                    }else{
                        study_ll.setVisibility(View.GONE);
                        toast(jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });

        // Mirrors the hardware back key in onKeyUp: the result is set before finish, so the caller
        // receives it.
        findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
                finish();
            }
        });
    }
    /**
     * Copies the parsed content into the screen and into Hawk. Both detail requests call it, so a
     * reload after returning refreshes every field.
     */
    private void setData() {
        StudyDetailModel.ContentBean data = model.getContent();
        {
            setTitle(data.getName());
            url = data.getVideourl();
            catalog = data.getCatalog();
            detail = data.getDetail();
            teacher = data.getTeacher();
            ImageUtils.getInstance().loadPic(data.getVideopic(), mBackImg);
            // The catalog, detail and teacher texts are stored in Hawk under the h5 keys, where
            // other code can read them by key.
            Hawk.put("h5catalog",catalog);
            Hawk.put("h5detail",detail);
            Hawk.put("h5teacher",teacher);
            coursName = data.getName();
            // Only "0" and "1" are handled. "0" shows the empty collect icon and "1" the filled
            // one; any other value leaves both the icon and isCollection unchanged.
            String isCollect = data.getIscollected();
            if (isCollect.equals("0")){
                collect.setImageResource(R.mipmap.collect);
                isCollection = false;
            }else if (isCollect.equals("1")){
                collect.setImageResource(R.mipmap.collect_success);
                isCollection = true;
            }
        }
    }

    /**
     * OnPageChangeListener requires these three callbacks; they do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Tab titles are catalog, detail and teachers. The array length also fixes the page count.
     */
    private static final String[] TITLE = { "目录", "详情", "师资" };

    /**
     * Builds a new StudyFirstFragment for each position and passes the index as a string argument,
     * so the second tab gets "1".
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int pos) {
            StudyFirstFragment fragment = new StudyFirstFragment();
            Bundle bundle = new Bundle();
            bundle.putString("position", pos + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside TITLE; with three titles, position 4 would map to
            // index 1.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.play:
                // Play is ignored until a detail reply has set url.
                if(url!=null){
                    jump(VideoPlayActivity.class,new String[]{"url"},new Object[]{url},null);
                }
                break;
            case R.id.rltServeice:
                // The two-listener constructor builds the service dialog; its mQq and mPhone views
                // are filled only after construction.
                serveiceDialog = new TalentDialog(this,callClickListener,qqClickListener);
                serveiceDialog.mQq.setText("QQ:" + mQq);
                serveiceDialog.mPhone.setText("电话:"+mPhone);
                break;
            case R.id.rltCollect:

                // Collecting and uncollecting are decided by the server; the icon changes only in
                // mListener_collect.
                Utils.collection(StudyDetailActivity.this,"course/collection",id,mListener_collect);

                break;
            case R.id.rltApply:
                applyDialog = new TalentDialog(this,commitClick);
                break;
        }
    }

    private View.OnClickListener commitClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The checks run in order and stop at the first failure: name, a phone of exactly 11
            // characters, a count that is non-empty and non-zero, then address. Remarks may be
            // blank.
            if (!TextUtils.isEmpty(applyDialog.name.getText())
                    && !TextUtils.isEmpty(applyDialog.name.getText())){
                if (getText(applyDialog.phone).length() != 11){
                    toast("请输入正确的手机号码");
                }else if (getText(applyDialog.nums).equals("")){
                    toast("请输入报名人数");
                }else if (Integer.parseInt(getText(applyDialog.nums)) == 0) {
                    toast("请输入您的正确人数");
                }else if (ifNull(applyDialog.adress)){
                    toast("期望培训地区不能为空");
                }else{
                    // Keys and values pair by position, so coursename receives coursName and
                    // courseid receives the intent id.
                    Map<String,String> map = Utils.createMap(
                            new String[]{"coursename","courseid", "name","phone",
                                    "number","expectedarea","remarks"},
                            new Object[]{coursName,id,applyDialog.name.getText().toString(),
                                    applyDialog.phone.getText().toString(),
                                    applyDialog.nums.getText().toString(),
                                    applyDialog.adress.getText().toString(),
                                    applyDialog.remark.getText().toString()
                            }
                    );
                    requestMesseage("course/application", map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // Only status 200 opens the success dialog, whose successClick
                                // listener leads to MyTraining; every other status gets the same
                                // generic failure toast.
                                if (jsonObject.getString("status").equals("200")){
                                    successDialog = new TalentDialog(StudyDetailActivity.this,successClick,"报名成功！",
                                            "是否前往我的培训","继续浏览","我的培训");
                                }else{
                                    toast("提交失败");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    // The apply dialog is closed as soon as the request is sent, not when the
                    // reply arrives.
                    applyDialog.dismiss1();
                }
            }else{
                toast("姓名不能为空");
            }
        }
    };
    private View.OnClickListener successClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(StudyDetailActivity.this,MyTraining.class));
            successDialog.dismiss1();
        }
    };
    private View.OnClickListener collectClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Starts the collection screen for a result with request code 1003; on return,
            // onActivityResult reloads the detail.
            jump(CollectionActivity.class, null, null, 1003);
            collectDialog.dismiss1();
        }
    };
    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Replaces the service dialog with a confirm dialog showing mPhone; the call itself
            // happens only in sureCallClick.
            sureCallDialog = new TalentDialog(StudyDetailActivity.this,sureCallClick,
                    "联系人才",mPhone,"取消","拨打");
            serveiceDialog.dismiss1();
        }
    };
    private View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the chat only when the checked package is installed and otherwise shows a
            // toast; the service dialog is closed in both cases.
            if (Utils.isApkInstalled(StudyDetailActivity.this,"com.tencent.mobileqq")) {
                //拼接url
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mQq;
                // The local url shadows the video url field; the chat URI is built from mQq alone.
                Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(chat);
            } else {
                Utils.showToast(StudyDetailActivity.this, "请先下载QQ");
            }
            serveiceDialog.dismiss1();
        }
    };

    private View.OnClickListener sureCallClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:" + mPhone));

            // ACTION_CALL dials directly and needs CALL_PHONE. Without it the permission is
            // requested, and the call follows once it is granted.
            if (ActivityCompat.checkSelfPermission(StudyDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // On this path sureCallDialog stays open, because dismiss1 runs only after a
                // direct call is started.
                PhoneUtils.testCall(StudyDetailActivity.this, mPhone);
                return;
            }else{
                startActivity(intent);
                sureCallDialog.dismiss1();
            }
        }
    };
    //收藏接口返回监听
    private Response.Listener<JSONObject> mListener_collect = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // On 200 the meaning depends on isCollection: if the course was already collected,
                // the reply was an uncollect, so msg is toasted and the empty icon set. Otherwise
                // the collected dialog opens and the filled icon is set. Status 400 only toasts
                // msg, and other statuses are ignored.
                if (jsonObject.getString("status").equals("200")) {
                    if (isCollection) {
                        toast(jsonObject.getString("msg"));
                        collect.setImageResource(R.mipmap.collect);
                        isCollection = false;
                    } else {
                        collectDialog = new TalentDialog(StudyDetailActivity.this,collectClick,"收藏成功！",
                                "是否前往我的收藏","继续浏览","我的收藏");
                        collect.setImageResource(R.mipmap.collect_success);
                        isCollection = true;
                    }
                } else if (jsonObject.getString("status").equals("400")){
                    toast(jsonObject.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE are static constants read through the
        // MyConfig instance. rltBase is shown in portrait and hidden in landscape; any other
        // orientation leaves it as it is.
        int i = newConfig.orientation;
        Configuration MyConfig=this.getResources().getConfiguration();
        if (i == MyConfig.ORIENTATION_PORTRAIT) {
            rltBase.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == MyConfig.ORIENTATION_LANDSCAPE) {
            rltBase.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release of the back key the result is set and the activity finishes; returning true
        // keeps the default back handling from also running.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            back();
            finish();
            return true;
        }else{
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 返回按钮，如果有从收藏过来的，返回刷新
     */
    public void back(){
        // The check leaves the result untouched when no flag was passed, so callers other than the
        // collection list get no result code.
        if (!TextUtils.isEmpty(Collectflag)){
            setResult(1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning activity triggers a new course/detail request, whatever its request or
        // result code, so the collect icon follows the server. Unlike initData, a failure here
        // only shows a toast and leaves study_ll visible.
        super.onActivityResult(requestCode, resultCode, data);
        //请求网络
        Map<String,String> map = Utils.createMap(new String[]{"id"},new Object[]{id});
        requestMesseage("course/detail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try{
                    if (jsonObject.getString("status").equals("200")){
                        Gson gson = new Gson();
                        model = gson.fromJson(jsonObject.toString(),StudyDetailModel.class);
                        setData();
                    }else{
                        toast(jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                mView.dismiss();
            }
        });

    }

}
