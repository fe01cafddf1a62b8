/*
 * Presents the financing menu. After binding views and setting the status bar colour and title,
 * every tap on a menu row is routed by view id in onClick. Each route either opens another screen
 * with a title naming what it should show, or makes the Sharing call.
 */
package com.selvotor.ecircle.epay.financing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;

/**
 * 说明:我的融资
 */
public class MyFinancingActivity extends BaseActivity {

    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.ll_ordering_form)
    LinearLayout llOrderingForm;
    @Bind(R.id.ll_history_order_form)
    LinearLayout llHistoryOrderForm;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_new_guide)
    LinearLayout llNewGuide;
    @Bind(R.id.ll_about_e)
    LinearLayout llAboutE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_financing);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setStatusColor(Color.parseColor("#fd5b13"));
        setTitle("我的融资");

    }

    @OnClick({R.id.ll_ordering_form, R.id.ll_history_order_form, R.id.ll_share, R.id.ll_new_guide, R.id.ll_about_e})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ordering_form://进行中订单
                // Both order-list rows open the same activity and differ only in the value passed
                // under the key title.
                jump(OrderFormActivity.class, new String[]{"title"}, new Object[]{"进行中订单"}, null);
                break;
            case R.id.ll_history_order_form://历史订单
                jump(OrderFormActivity.class, new String[]{"title"}, new Object[]{"历史订单"}, null);
                break;
            case R.id.ll_share://推荐分享
                Sharing("电圈子·E兑付", "企业电子银行承兑互联网融资平台", "http://a.app.qq.com/o/simple.jsp?pkgname=com.selvotor.ecircle", "http://files.example/Uploads/app/images/default/logo/logo_honour.png", MyFinancingActivity.this, true);
                break;
            case R.id.ll_new_guide://新手指引
                // The title text passed here must exactly match a string that
                // GuideAndAboutEActivity.initData compares against, otherwise that screen loads no
                // page.
                jump(GuideAndAboutEActivity.class, new String[]{"title"}, new Object[]{"新手指引"}, null);
                break;
            case R.id.ll_about_e://关于e兑付
                jump(GuideAndAboutEActivity.class, new String[]{"title"}, new Object[]{"关于e兑付"}, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unbind runs after super.onDestroy to null the six bound view fields.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
