/*
 * Shows the question board as four swipeable tabs, each backed by a BaiWenFragment that receives
 * its tab label and a request path from two parallel arrays. onCreate builds the pager and links
 * the TabPageIndicator to it. It may then jump to the last tab when the launching intent carries
 * the title extra "four". The title bar always reads 电圈百问, and its right-hand button opens
 * BaiWenQuizActivity to ask a new question. A new intent delivered to an existing instance returns
 * the pager to the first tab.
 */
package com.selvotor.ecircle.home.BaiWen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.BaiWen.fragment.BaiWenFragment;
import com.viewpagerindicator.TabPageIndicator;

public class BaiWenActivity extends BaseActivity implements View.OnClickListener {

    private TabPageIndicator baiqueston_indicator;
    private ViewPager baiqueston_pager;

    /**
     * Tab labels and request paths are parallel: index i of each belongs to the same tab, so both
     * arrays must keep the same length and order. getCount takes its value from this array alone.
     */
    private String[] TableTitle = {"最新", "最热", "待答", "每周一题"};
    private String[] url_questions = {"ask/new_questions", "ask/hot_questions", "ask/unanswered_questions", "ask/sys_questions"};

    private TextView right_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_baiwen);
        String title = getIntent().getStringExtra("title");
        setTitle("电圈百问");
        initView();
        initData();

        // The title extra only selects a tab here. Valid indices are 0 to 3, and ViewPager clamps
        // an index past the end to the last page, so "four" opens 每周一题.
        if (title != null) {
            if (title.equals("four")) {
                baiqueston_pager.setCurrentItem(4);
            }
        }
    }


    private void initData() {

    }

    private void initView() {
        baiqueston_indicator = (TabPageIndicator) findViewById(R.id.baiqueston_indicator);
        baiqueston_pager = (ViewPager) findViewById(R.id.baiqueston_pager);
        TableIndicatorAdapter tableIndicatorAdapter = new TableIndicatorAdapter(this.getSupportFragmentManager());
        baiqueston_pager.setAdapter(tableIndicatorAdapter);
        baiqueston_indicator.setViewPager(baiqueston_pager);
        baiqueston_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setTitle(String title) {
        // The argument is ignored and the bar always shows 电圈百问. The right-hand 提问 button is made
        // visible and routed to onClick here, so it is live once onCreate has called this.
        super.setTitle("电圈百问");
        setStatusColor(Color.parseColor("#1da1f2"));
        findViewById(R.id.right_title).setVisibility(View.VISIBLE);
        right_title = (TextView) findViewById(R.id.right_title);
        right_title.setText("提问");
        right_title.setTextSize(15);
        right_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                startActivity(BaiWenQuizActivity.class);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent resets the pager to the first tab, 最新, and its extras are not read.
        baiqueston_pager.setCurrentItem(0);
    }


    public class TableIndicatorAdapter extends FragmentPagerAdapter {

        public TableIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is built on each call, and FragmentPagerAdapter calls getItem only
            // when it holds no fragment for that position yet. The arguments carry the tab label
            // under "position" and the request path under "url".
            BaiWenFragment fg = new BaiWenFragment();
            Bundle bundle = new Bundle();
            bundle.putString("position", TableTitle[position]);
            bundle.putString("url", url_questions[position]);
            fg.setArguments(bundle);
            return fg;
        }

        @Override
        public int getCount() {
            return TableTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; for positions 0 to 3 it returns the
            // label unchanged.
            return TableTitle[position % TableTitle.length];
        }
    }

}
