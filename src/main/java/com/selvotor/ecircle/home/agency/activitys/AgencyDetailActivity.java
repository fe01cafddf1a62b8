/*
 * Shows one sales agency policy fetched by id: its pictures in a banner, a product section and a
 * commission section that can each be collapsed, and a list of replies that can be deleted.
 * onCreate binds the views and reads the saved region from Hawk. initData then takes the id from
 * the intent and requests both the detail and a phone-display setting. The detail listener fills
 * the views and creates or refreshes the reply adapter. A successful delete, or a return from the
 * reply screen with result 1203, calls initData again, which reloads the whole page.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.AdvertiseActivity;
import com.selvotor.ecircle.home.agency.adapters.AgencyReplyAdapter;
import com.selvotor.ecircle.home.agency.beans.AgencyDetailBean;
import com.selvotor.ecircle.my.activity.ResponseActivity;
import com.selvotor.ecircle.my.setting.activity.ChooseUserCityActivity;
import com.selvotor.ecircle.utils.BannerUtil;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.ScreenUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.dialog.ThroughTrainDialog;
import com.selvotor.ecircle.utils.myViewPager.ADInfo;
import com.selvotor.ecircle.utils.myViewPager.CycleViewPager;
import com.selvotor.ecircle.utils.recyclerview.RecyclerItemDecoration;
import com.selvotor.ecircle.utils.recyclerview.utils.RecyclerViewUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgencyDetailActivity extends BaseActivity {

    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_product_expand)
    TextView tvProductExpand;
    @Bind(R.id.tv_product)
    TextView tvProduct;
    @Bind(R.id.tv_commission_expand)
    TextView tvCommissionExpand;
    @Bind(R.id.tv_commission)
    TextView tvCommission;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_replay)
    TextView tvReplay;

    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * An empty string in any of the three region fields means that level was never chosen, and the
     * reply button checks all three.
     */
    private String city;
    private String county;
    private String province;
    /**
     * These flags record whether the product and commission texts are visible. onClick flips them,
     * and each detail response resets them from actual visibility.
     */
    private boolean isProExpand;
    private boolean isCommExpand;
    private String id;
    /**
     * The same list is handed to the adapter, and onDelete indexes into it by adapter position.
     */
    private List<AgencyDetailBean.ContentBean.List1Bean> mDatas;
    /**
     * Stays null until a detail response carries a list, and until then the reply button does
     * nothing.
     */
    private AgencyDetailBean.ContentBean.ListBean listBean;
    private AgencyReplyAdapter agencyReplyAdapter;
    private CycleViewPager cycleViewPager;
    private List<Map<String, String>> imageUrls;
    public CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // Only items with a non-empty target url open AdvertiseActivity. The banner maps built
            // in mListener_detail all set targeturl to "", so taps on them do nothing here.
            if (!TextUtils.isEmpty(info.getTargeturl())) {
                jump(AdvertiseActivity.class, new String[]{"Adver_url", "title", "tag"}, new Object[]{info.getTargeturl(), "资讯详情", "info"}, null);
            }

        }
    };
    /**
     * Stays empty until proxy/set reports isshow "1", and an empty value makes the phone button a
     * no-op.
     */
    private String kefuPhone = "";
    private ThroughTrainDialog ttDeleteDialog;
    private TalentDialog dialog;
    private TalentDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_detail);
        ButterKnife.bind(this);
        setTitle("销售代理政策");
        setStatusColor(Color.parseColor("#1da1f2"));
        // The "" defaults mean an unset key yields an empty string, never null, which the equals
        // checks in onClick rely on.
        province = Hawk.get("province", "");
        city = Hawk.get("city", "");
        county = Hawk.get("county", "");
        initView();
        initData();
    }

    /**
     * Runs before initData so the banner fragment and the list are ready before any response
     * listener uses them.
     */
    private void initView() {
        rightImage.setVisibility(View.VISIBLE);
        // The banner is a fragment declared in the layout, so it is looked up through the fragment
        // manager and is not among the bound fields.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        RecyclerViewUtils.getInstance().setLinearManager(mRecyclerView, this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(getResources().getDrawable(R.drawable.recycler_line)));
    }

    private void initData() {
        // A data URI on the intent wins, taking id from its "id" query parameter. Otherwise the
        // "id" extra is used, and id is null if neither is present.
        Uri uriId = getIntent().getData();
        if (uriId != null) {
            id = uriId.getQueryParameter("id");
        } else {
            id = getIntent().getStringExtra("id");
        }
        // Both requests go out on every call, so a reload after a delete or reply refetches the
        // phone setting too.
        getData(new Object[]{id}, mListener_detail);
        getKeFuData();

    }

    private void getData(Object[] values, Response.Listener<JSONObject> mListener) {
        String[] keys = {"id"};
        // Values pair with keys by position, so the single value is sent under "id".
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("proxy/proxy_view", map, mListener);
    }

    private void getKeFuData() {
        // No parameters are sent for this setting.
        requestMesseage("proxy/set", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Status is compared as a string. Inside a "200" response, isshow "1" stores
                    // the phone number and shows the button, and any other value hides it.
                    if (response.getString("status").equals("200")) {
                        JSONObject jsonObject = response.getJSONObject("content");
                        if (jsonObject.getString("isshow").equals("1")) {
                            kefuPhone = jsonObject.getString("phone");
                            tvPhone.setVisibility(View.VISIBLE);
                        } else {
                            tvPhone.setVisibility(View.GONE);
                        }
                        dismiss();
                    } else if (response.getString("status").equals("400")) {
                        // For statuses other than "200" and "400", dismiss is not called and the
                        // phone button keeps its current visibility.
                        dismiss();
                    }
                } catch (Exception e) {
                    // Any parsing failure, such as a missing key, hides the phone button.
                    tvPhone.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.right_image, R.id.tv_product_expand, R.id.tv_commission_expand, R.id.tv_phone, R.id.tv_replay})
    public void onClick(View view) {
        // Handles the five ids listed in the annotation, which the view binder also routes here.
        switch (view.getId()) {
            case R.id.tv_phone:
                if (!kefuPhone.equals("")) {
                    new TalentDialog(this, kefuPhone);
                }
                break;
            case R.id.tv_replay:
                // a reply needs the user's full region; otherwise ask to choose it first
                if (province.equals("") || city.equals("") || county.equals("")) {
                    // The dialog's confirm button runs sureClick, which opens the region chooser.
                    dialog = new TalentDialog(AgencyDetailActivity.this, sureClick, 0);
                } else {
                    // Request code 1202 pairs with onActivityResult, which reloads the page when
                    // the reply screen returns 1203.
                    if (listBean != null)
                        jump(ResponseActivity.class, new String[]{"tag", "question", "id", "position"},
                                new String[]{"agency", "", listBean.getId(), ""}, 1202);
                }
                break;
            case R.id.right_image:
                // The shared link is built by appending the current id.
                Sharing("电圈子", "国内领先的电行业综合服务平台", "http://api.sharehost.example/proxy/show?id=" + id, "http://files.assets.example/Uploads/images/default/logo/logo_app.png", this, false);
                break;
            case R.id.tv_product_expand:
                // Each toggle changes the flag, label, trailing icon and section visibility
                // together. setBounds is required because setCompoundDrawables draws a drawable
                // only within bounds already set on it.
                if (isProExpand) {
                    isProExpand = false;
                    tvProductExpand.setText("展开");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_expand);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvProductExpand.setCompoundDrawables(null, null, drawable, null);
                    tvProduct.setVisibility(View.GONE);
                } else {
                    isProExpand = true;
                    tvProductExpand.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_pack_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvProductExpand.setCompoundDrawables(null, null, drawable, null);
                    tvProduct.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_commission_expand:

                // Same toggle as the product section, applied to the commission views and flag.
                if (isCommExpand) {
                    isCommExpand = false;
                    tvCommissionExpand.setText("展开");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_expand);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCommissionExpand.setCompoundDrawables(null, null, drawable, null);
                    tvCommission.setVisibility(View.GONE);
                } else {
                    isCommExpand = true;
                    tvCommissionExpand.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_pack_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCommissionExpand.setCompoundDrawables(null, null, drawable, null);
                    tvCommission.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private Response.Listener<JSONObject> mListener_detail = new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
            try {
                // On "200", the content area is shown and the whole response is parsed by Gson
                // into AgencyDetailBean.
                if (response.getString("status").equals("200")) {
                    llContent.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    AgencyDetailBean detailBean = gson.fromJson(response.toString(), AgencyDetailBean.class);
                    AgencyDetailBean.ContentBean contentBean = detailBean.getContent();
                    // A null content leaves the earlier texts, banner and adapter unchanged.
                    if (contentBean != null) {
                        listBean = contentBean.getList();
                        if (listBean != null) {
                            tvTitle.setText(listBean.getTitle());
                            tvCategory.setText(listBean.getCategory());
                            tvProduct.setText(listBean.getProduct());
                            tvCommission.setText(listBean.getCommission());
                            // Rebuilt on every response. Each picture becomes one map with empty
                            // id, title and targeturl plus its pic, so three pictures give three
                            // maps in the same order.
                            imageUrls = new ArrayList<>();
                            List<AgencyDetailBean.ContentBean.ListBean.PictureBean> pictureBeanList = listBean.getPicture();
                            // The banner is set up and resized only when at least one picture
                            // exists.
                            if (pictureBeanList != null && pictureBeanList.size() != 0) {
                                Map<String, String> map;
                                for (int i = 0; i < pictureBeanList.size(); i++) {
                                    String id = "", targeturl = "", title = "";
                                    String pic = pictureBeanList.get(i).getPic();
                                    map = new LinkedHashMap<String, String>();
                                    map.put("id", id);
                                    map.put("title", title);
                                    map.put("targeturl", targeturl);
                                    map.put("pic", pic);
                                    imageUrls.add(map);
                                }
                                BannerUtil.getInstance().initialize(AgencyDetailActivity.this, cycleViewPager, imageUrls, "", mAdCycleViewListener);
                                cycleViewPager.setHeight(ImageUtils.getInstance().getViewHeight(ScreenUtils.getScreenWidth(AgencyDetailActivity.this), 750, 300));
                            }
                        }
                        mDatas = contentBean.getList1();
                        // The adapter and its delete listener are set up once, on the first
                        // response that has content. Later responses pass the new list to
                        // notifyData.
                        if (agencyReplyAdapter == null) {
                            agencyReplyAdapter = new AgencyReplyAdapter(AgencyDetailActivity.this, mDatas, R.layout.item_agency_reply);
                            mRecyclerView.setAdapter(agencyReplyAdapter);
                            agencyReplyAdapter.setOnDeleteClickListener(onDeleteClickListener);
                        } else {
                            agencyReplyAdapter.notifyData(mDatas);
                        }
                    }
                    // Each flag follows whether its section is currently shown.
                    isCommExpand = tvCommission.getVisibility() == View.VISIBLE;
                    isProExpand = tvProduct.getVisibility() == View.VISIBLE;

                    dismiss();
                } else if (response.getString("status").equals("400")) {
                    // On "400", a dialog shows the server's msg, and its button runs
                    // onClickListener, which closes this screen.
                    ttDeleteDialog = new ThroughTrainDialog(AgencyDetailActivity.this, response.getString("msg"), onClickListener);
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returns result 3002 with the current id to the caller before finishing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            setResult(3002, intent);
            finish();
            ttDeleteDialog.dismissDialog();
        }
    };
    /**
     * Request code 77 makes onActivityResult reread the region from Hawk.
     */
    private View.OnClickListener sureClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(ChooseUserCityActivity.class, 77);
            dialog.dismiss1();
        }
    };
    private AgencyReplyAdapter.OnDeleteClickListener onDeleteClickListener = new AgencyReplyAdapter.OnDeleteClickListener() {
        @Override
        public void onDelete(final int position) {
            // Only positions below the list size open the delete confirmation.
            if (mDatas != null && mDatas.size() > position) {
                deleteDialog = new TalentDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends type "2" and the reply's id as pid, reading the id from mDatas at
                        // confirm time.
                        deleteReply(new Object[]{"2", mDatas.get(position).getId()}, mListener_delete);
                        loadPic();
                    }
                }, AgencyDetailActivity.this, "确定要删除此回复？", "ttResponse", "agency");
            }
        }
    };

    private void deleteReply(Object[] values, Response.Listener<JSONObject> mListener) {
        String[] keys = {"type", "pid"};
        // Values pair with keys by position: type first, then pid.
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage("proxy/proxy_del", map, mListener);
    }

    private Response.Listener<JSONObject> mListener_delete = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                // On success, initData refetches the detail, so the list is rebuilt from the
                // server without the removed reply.
                if (response.getString("status").equals("200")) {
                    initData();
                    deleteDialog.dismiss1();
                } else if (response.getString("status").equals("400")) {
                    // On "400", the server's msg is shown and the confirmation dialog is closed.
                    toast(response.getString("msg"));
                    dismiss();
                    deleteDialog.dismiss1();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1202 with result 1203 triggers a reload.
        if (1202 == requestCode && 1203 == resultCode) {
            initData();
        } else if (requestCode == 77) {
            province = Hawk.get("province", "");
            city = Hawk.get("city", "");
            county = Hawk.get("county", "");
        }
    }
}
