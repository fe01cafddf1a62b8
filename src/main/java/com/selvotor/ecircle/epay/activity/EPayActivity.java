/*
 * Entry screen with a rotating banner, a rate list and four tiles. onCreate binds the views, and
 * initData reads three stored phone numbers and sends two requests: one callback fills the banner
 * pager through setBanner, the other fills the rate list. setBanner turns the banner data into
 * image views and decides whether the pager rotates. Banner taps open a page only when rotation is
 * on. One tile opens a chooser of three numbers, and each choice opens a confirmation dialog that
 * places the call. Tapping a list row opens EPayHomeDetailActivity with that row's name and id.
 */
package com.selvotor.ecircle.epay.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.adapter.HomeAdapter;
import com.selvotor.ecircle.epay.financing.activity.MyFinancingActivity;
import com.selvotor.ecircle.epay.model.BannerModel;
import com.selvotor.ecircle.epay.model.LowestModel;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.utils.MyListView;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.myViewPager.ViewFactory;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EPayActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Image views handed to the pager; filled only by setBanner.
     */
    private List<ImageView> lists = new ArrayList<>();
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.rltTalent)
    RelativeLayout rltTalent;
    @Bind(R.id.rltEducation)
    RelativeLayout rltEducation;
    @Bind(R.id.rltFind)
    RelativeLayout rltFind;
    @Bind(R.id.rltScholl)
    RelativeLayout rltScholl;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;

    /**
     * Banner entries built from the response and passed to setData together with lists; adInfo is
     * the entry being built in the loop.
     */
    private List<ADInfo> infos;
    private ADInfo adInfo;
    private CycleViewPager cycleViewPager;
    /**
     * serviceCall is the three-number chooser created in onClick; sureCallDialog is the
     * confirmation dialog that a chooser button opens before dismissing the chooser.
     */
    private TalentDialog serviceCall;
    private TalentDialog sureCallDialog;
    /**
     * Latest rate-list response. onItemClick indexes its content by the clicked row, which lines
     * up because the same list feeds the adapter.
     */
    private LowestModel models;
    /**
     * Each of the three listeners builds a confirmation dialog for one number and then dismisses
     * the chooser. The number field is read when the tap happens, so it holds the value initData
     * loaded even though the field is declared below.
     */
    private View.OnClickListener callOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sureCallDialog = new TalentDialog(EPayActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platfromPhone));
                    // The call starts only if CALL_PHONE is already granted. Otherwise the tap
                    // requests the permission, and the call follows once it is granted.
                    if (ActivityCompat.checkSelfPermission(EPayActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    } else {
                        PhoneUtils.testCall(EPayActivity.this, platfromPhone);
                    }
                }
            }, "联系平台客服", platfromPhone, "取消", "拨打");
            // serviceCall is set at this point, since this listener is handed only to the dialog
            // created in the rltFind branch of onClick.
            serviceCall.dismiss1();
        }
    };
    private String platfromPhone;
    private View.OnClickListener financingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            sureCallDialog = new TalentDialog(EPayActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + financingPhone));
                    if (ActivityCompat.checkSelfPermission(EPayActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    } else {
                        PhoneUtils.testCall(EPayActivity.this, financingPhone);
                    }
                }
            }, "联系融资客服", financingPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };
    private String financingPhone;
    private View.OnClickListener eBankOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sureCallDialog = new TalentDialog(EPayActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + eBankPhone));
                    if (ActivityCompat.checkSelfPermission(EPayActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    } else {
                        PhoneUtils.testCall(EPayActivity.this, eBankPhone);
                    }
                }
            }, "联系网银技术客服", eBankPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };
    private String eBankPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epay);
        ButterKnife.bind(this);
        initData();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("e兑付");
        // Three numbers stored in Hawk under these keys; they feed both the chooser and the
        // confirmation dialogs.
        financingPhone = Hawk.get("honfactorphone");
        platfromPhone = Hawk.get("honservicephone");
        eBankPhone = Hawk.get("hontechnicalphone");
        listView.setOnItemClickListener(this);
        // The pager is a fragment in the layout, looked up by id so that setBanner can configure
        // it.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        loadPic();
        Map<String, String> map = Utils.createMap(new String[]{""}, new Object[]{""});
        requestMesseage("honour/banners", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Status is compared as a string; any other value shows the response's msg
                    // field as a toast instead of building the banner.
                    if (jsonObject.getString("status").equals("200")) {
                        BannerModel models = new Gson().fromJson(jsonObject.toString(), BannerModel.class);
                        setBanner(models);

                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits after the try/catch, so it runs on success, on a server error and when
                // parsing throws. The rate-list callback below does not call it.
                mView.dismiss();
            }
        });
        requestMesseage("honour/lowest_rate_list", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equals("200")) {
                        // Kept in the field so onItemClick can map a row position back to its name
                        // and id.
                        models = new Gson().fromJson(jsonObject.toString(), LowestModel.class);
                        listView.setAdapter(new HomeAdapter(EPayActivity.this, models.getContent()));
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setBanner(BannerModel models) {
        // A fresh list on each call; its size picks one of the three layouts below.
        infos = new ArrayList<>();
        for (int i = 0; i < models.getContent().size(); i++) {
            adInfo = new ADInfo();
            adInfo.setUrl(models.getContent().get(i).getPic());
            adInfo.setTargeturl(models.getContent().get(i).getTargeturl());
            infos.add(adInfo);
        }
        // Zero entries add one view with no image url, and one entry adds just its image. With n
        // of two or more, the last image goes in front and the first at the end, giving n + 2
        // views: for banners A, B, C the list is C, A, B, C, A, the extra views a looping pager
        // uses to wrap around.
        if (infos.size() == 0) {
            lists.add(ViewFactory.getImageView(this, null,"5"));
        } else if (infos.size() == 1) {
            lists.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        } else {
            lists.add(ViewFactory.getImageView(this, infos.get(infos.size() - 1).getUrl()));
            for (int i = 0; i < infos.size(); i++) {
                lists.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
            }
            lists.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
        }
        //设置循环，在调用setData方法前调用
        if (infos.size() == 0 || infos.size() == 1) {
            cycleViewPager.setCycle(false);
            cycleViewPager.setWheel(false);
        } else {
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            cycleViewPager.setIndicatorCenter();
        }
        // For two or more entries, lists holds two more views than infos has entries when both
        // reach setData.
        cycleViewPager.setData(lists, infos, mAdCycleViewListener);
    }

    @OnClick({R.id.rltTalent, R.id.rltEducation, R.id.rltFind, R.id.rltScholl})
    public void onClick(View view) {
        // rltTalent, rltEducation and rltScholl open screens with no extras; rltFind builds the
        // chooser dialog from the three listeners and numbers instead of navigating.
        switch (view.getId()) {
            case R.id.rltTalent:
                jump(ToFinaceActivity.class, null, null, null);
                break;
            case R.id.rltEducation:
                jump(CalculatorActivity.class, null, null, null);
                break;
            case R.id.rltFind:
                serviceCall = new TalentDialog(callOnClickListener, financingOnClickListener, eBankOnClickListener, this, financingPhone, platfromPhone, eBankPhone);
                break;
            case R.id.rltScholl:
                jump(MyFinancingActivity.class, null, null, null);
                break;
        }
    }

    /**
     * Navigates only when the pager is cycling, which setBanner turns on just for two or more
     * entries, and when the entry has a non-empty target url, which is passed to AdvertiseActivity
     * as Adver_url.
     */
    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                if (!info.getTargeturl().equals("")) {
                    jump(AdvertiseActivity.class, new String[]{"Adver_url"}, new Object[]{info.getTargeturl()}, null);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unbinding after super.onDestroy nulls every bound view field.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name and id extras are what EPayHomeDetailActivity reads for its title and for its
        // rate_detail request.
        jump(EPayHomeDetailActivity.class, new String[]{"name", "id"}, new Object[]{models.getContent().get(position).getName(), models.getContent().get(position).getId()}, null);
    }
}
