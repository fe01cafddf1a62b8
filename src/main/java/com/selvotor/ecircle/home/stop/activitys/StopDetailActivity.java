/*
 * Shows a company detail screen. It reads a company id from a deep-link URI or an intent extra,
 * requests the details, and fills in the header, up to three labels, the praise and comment
 * counts, and a tabbed pager whose tabs are built only from content the response contains. Share,
 * praise and comment clicks all go through onClick, and a praise sends a second request whose
 * listener raises the local count. The fields com_id, isprise and praisenumber are shared by the
 * click handler and both listeners. initView must run before initData because the data listener
 * adds pages to lists the adapter was built with.
 */
package com.selvotor.ecircle.home.stop.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.commentFragment.BaseFragment;
import com.selvotor.ecircle.home.stop.adapters.MyStopPageAdapter;
import com.selvotor.ecircle.home.stop.beans.StopDetailBean;
import com.selvotor.ecircle.home.stop.fragments.ProductListFragment;
import com.selvotor.ecircle.home.stop.fragments.WebFragment;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StopDetailActivity extends BaseActivity {

    @Bind(R.id.right_image)
    LinearLayout rightImage;
    @Bind(R.id.iv_com_icon)
    ImageView ivComIcon;
    @Bind(R.id.tv_com_name)
    TextView tvComName;
    @Bind(R.id.tv_good)
    TextView tvGood;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.barLayout)
    AppBarLayout barLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_icon1)
    TextView tvIcon1;
    @Bind(R.id.tv_icon2)
    TextView tvIcon2;
    @Bind(R.id.tv_icon3)
    TextView tvIcon3;
    @Bind(R.id.swipe_target)
    CoordinatorLayout mSwipeTarget;
    /**
     * These lists start empty. Tabs appear only after mListener_data appends a fragment and its
     * title at the same position and calls notifyDataSetChanged.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;
    private MyStopPageAdapter myStopPageAdapter;
    private String isprise = "0";//0没赞过
    /**
     * Set from the detail response, then raised locally on each successful praise so the label can
     * show the new count without reloading.
     */
    private int praisenumber;
    /**
     * Used as the request parameter, in the share URL and as an extra for the comment screen. It
     * is null if neither the URI query nor the extra supplies it.
     */
    private String com_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_detail);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTitle("企业信息");
        setStatusColor(StopDetailActivity.this.getResources().getColor(R.color.red_bg_shallow));
        initView();
        initData();
    }

    private void initView() {
        //设置分享可见
        rightImage.setVisibility(View.VISIBLE);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        myStopPageAdapter = new MyStopPageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(myStopPageAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initData() {
        // A deep link takes precedence. For example, data ending in ?id=42 gives "42". If a URI is
        // present but has no id parameter, com_id becomes null and the "com_id" extra is not
        // consulted.
        Uri uriId = getIntent().getData();
        if (uriId != null) {
            com_id = uriId.getQueryParameter("id");
        } else {
            com_id = getIntent().getStringExtra("com_id");
        }
        // The single value pairs by position with the single key "id" in getData.
        Object[] values = {com_id};
        getData(values, mListener_data);
    }

    @OnClick({R.id.right_image, R.id.tv_good, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_image:
                String title = "电圈子";
                String text = "国内领先的电行业综合服务平台";
                String URL = "http://api.share-portal.example/point/show?id=" + com_id;
                String ICON = "http://files.media-host.example/Uploads/app/images/default/logo/logo_app.png";
                Sharing(title, text, URL, ICON, this, false);
                break;
            case R.id.tv_good:
                // Sends a request only while isprise is "0". A successful praise sets it to "1"
                // and disables the button, so later taps send nothing. A null value from the
                // server also blocks the request.
                if ("0".equals(isprise)) {
                    Object[] values = {com_id};
                    good(values, mListener_good);
                }

                break;
            case R.id.tv_comment:
                // Request code 2000 is the code onActivityResult matches to update the comment
                // count. The current company name is passed along with the id.
                jump(CommentActivity.class, new String[]{"com_id", "com_name"},
                        new String[]{com_id, tvComName.getText().toString()}, 2000);
                break;
        }
    }

    /**
     * 点赞
     */
    private void good(Object[] vlaues, Response.Listener<JSONObject> mListener) {
        // The company id is sent under the key "eid" to point/number.
        String[] keys = {"eid"};
        Map<String, String> map = Utils.createMap(keys, vlaues);
        requestMesseage("point/number", map, mListener);
    }

    /**
     * 获取详情数据
     */
    private void getData(Object[] vlaues, Response.Listener<JSONObject> mListener) {
        // The company id is sent under the key "id" to point/point_view, and the reply goes to
        // mListener_data.
        String[] keys = {"id"};
        Map<String, String> map = Utils.createMap(keys, vlaues);
        requestMesseage("point/point_view", map, mListener);
    }

    /**
     * On status "200", praisenumber is incremented before it is shown, so a count of 4 becomes
     * "(5)". The button is then disabled and its icon swapped to the clicked one, the same state
     * the data listener sets for an already-praised company. Any other status leaves the screen
     * unchanged.
     */
    private Response.Listener<JSONObject> mListener_good = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    tvGood.setText("点赞（" + (++praisenumber) + "）");
                    tvGood.setEnabled(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_stop_good_click);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its intrinsic minimum size first. Without them the icon would have
                    // empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvGood.setCompoundDrawables(drawable, null, null, null);
                    isprise = "1";
                } else if (response.getString("status").equals("400")) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Fills the whole screen from the detail reply. The content area becomes visible only on
     * status "200". On "400", the server message is shown instead.
     */
    private Response.Listener<JSONObject> mListener_data = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getString("status").equals("200")) {
                    mSwipeTarget.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    // The full response JSON, including status, is parsed into StopDetailBean, and
                    // only its content object is used.
                    final StopDetailBean stopDetailBean = gson.fromJson(response.toString(), StopDetailBean.class);
                    final StopDetailBean.ContentBean bean_detail = stopDetailBean.getContent();
                    if (bean_detail != null) {

                        //顶部
                        ImageLoader.getInstance().displayImage(ImageUtils.getInstance().getImageUrl(bean_detail.getLogo()), ivComIcon);
                        tvComName.setText(bean_detail.getName());

                        String lable1 = bean_detail.getLabel1();
                        String label2 = bean_detail.getLabel2();
                        String label3 = bean_detail.getLabel3();
                        // The checks are nested, so a label shows only if every earlier label is
                        // non-empty. For example, label1 "A", an empty label2 and label3 "C" show
                        // only tvIcon1, and tvIcon2 and tvIcon3 stay gone.
                        if (!TextUtils.isEmpty(lable1)) {
                            tvIcon1.setVisibility(View.VISIBLE);
                            tvIcon1.setText(lable1);
                            if (!TextUtils.isEmpty(label2)) {
                                tvIcon2.setVisibility(View.VISIBLE);
                                tvIcon2.setText(label2);
                                if (!TextUtils.isEmpty(label3)) {
                                    tvIcon3.setVisibility(View.VISIBLE);
                                    tvIcon3.setText(label3);
                                } else {
                                    tvIcon3.setVisibility(View.GONE);
                                }
                            } else {
                                tvIcon2.setVisibility(View.GONE);
                                tvIcon3.setVisibility(View.GONE);
                            }
                        } else {
                            tvIcon1.setVisibility(View.GONE);
                            tvIcon2.setVisibility(View.GONE);
                            tvIcon3.setVisibility(View.GONE);
                        }

                        praisenumber = bean_detail.getPraisenumber();
                        // A count of zero shows the bare label. Any other count is appended in
                        // parentheses, for example 3 gives "(3)". Comments follow the same
                        // pattern.
                        if (praisenumber == 0) {
                            tvGood.setText("点赞");
                        } else {
                            tvGood.setText("点赞（" + praisenumber + "）");
                        }
                        if (bean_detail.getCommentnumber() == 0) {
                            tvComment.setText("评价");
                        } else {
                            tvComment.setText("评价（" + bean_detail.getCommentnumber() + "）");
                        }

                        // The local praise state is replaced by the server's value. "1" disables
                        // the button with the clicked icon, and any other value enables it with
                        // the normal icon.
                        isprise = bean_detail.getIsprise();
                        if ("1".equals(isprise)) {
                            tvGood.setEnabled(false);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_stop_good_click);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvGood.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            tvGood.setEnabled(true);
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_stop_good);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvGood.setCompoundDrawables(drawable, null, null, null);
                        }

                        //中部
                        String description = bean_detail.getDescription();
                        String certificate = bean_detail.getCertificate();
                        List<StopDetailBean.ContentBean.ProductBean> productBeanList = bean_detail.getProduct();
                        // Tabs are added in a fixed order: description, then products, then
                        // certificate, each only when present. The pager therefore holds zero to
                        // three pages.
                        if (!TextUtils.isEmpty(description)) {
                            fragments.add(WebFragment.newInstance(description));
                            titles.add("企业简介");
                        }
                        if (productBeanList != null && productBeanList.size() != 0) {
                            fragments.add(ProductListFragment.newInstance(productBeanList));
                            titles.add("产品展示");
                        }
                        if (!TextUtils.isEmpty(certificate)) {
                            fragments.add(WebFragment.newInstance(certificate));
                            titles.add("企业证书");
                        }
                        // Exactly one tab uses scrollable mode. Zero, two or three tabs use fixed
                        // mode.
                        if (fragments.size() == 1) {
                            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        } else {
                            tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        }
                        myStopPageAdapter.notifyDataSetChanged();
                    }
                    // dismiss runs for every "200" reply, even when content is null, and also on
                    // the "400" path below.
                    dismiss();


                } else if (response.getString("status").equals("400")) {
                    toast(response.getString("msg"));
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2000 with result 3000 is handled. The new count is read from the
        // "commentNum" string extra and shown in parentheses, for example "5" gives "(5)".
        if (2000 == requestCode) {
            switch (resultCode) {
                case 3000:
                    if (data != null) {
                        String commentNum = data.getStringExtra("commentNum");
                        tvComment.setText("评价（" + commentNum + "）");
                    }
                    break;
            }
        }
    }
}
