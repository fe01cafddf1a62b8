/*
 * Shows two fragments, MyAskFragment and MyResponseFragment, in a ViewPager under two tab labels.
 * The tab styling follows the pager both ways. Tapping a label moves the pager and restyles the
 * tabs, and swiping fires onPageSelected, which applies the same styling. The selected tab gets
 * bluecolor text and an indicator decoded from ic_daywelf_lines. The other tab gets normaltext
 * text and a linebackground-colored indicator.
 */
package com.selvotor.ecircle.my.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.eMediaCircle.adapters.MyFragmentPagerAdapter;
import com.selvotor.ecircle.my.fragments.MyAskFragment;
import com.selvotor.ecircle.my.fragments.MyResponseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager_my_question;
    private RelativeLayout conversation_back;
    private TextView textView_my_ask;
    private TextView textView_my_response;
    private ImageView imageView_my_ask;
    private ImageView imageView_my_response;
    /**
     * The order of this list sets the page index: 0 is the ask fragment and 1 is the response
     * fragment. onPageSelected and onClick rely on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        setStatusColor(Color.parseColor("#1da1f2"));
        // initView must run first, because initData and initListener both use the views it looks
        // up.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        conversation_back.setOnClickListener(this);
        textView_my_ask.setOnClickListener(this);
        textView_my_response.setOnClickListener(this);
        viewPager_my_question.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager holds only two pages, so positions 0 and 1 cover every case.
                switch (position) {
                    case 0:
                        textView_my_ask.setTextColor(getResources().getColor(R.color.bluecolor));
                        textView_my_response.setTextColor(getResources().getColor(R.color.normaltext));
                        imageView_my_ask.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_daywelf_lines));
                        imageView_my_response.setImageResource(R.color.linebackground);
                        break;
                    case 1:
                        textView_my_ask.setTextColor(getResources().getColor(R.color.normaltext));
                        textView_my_response.setTextColor(getResources().getColor(R.color.bluecolor));
                        imageView_my_ask.setImageResource(R.color.linebackground);
                        imageView_my_response.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_daywelf_lines));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        setTitle("我的百问");
        MyAskFragment myAskFragment = new MyAskFragment();
        MyResponseFragment myResponseFragment = new MyResponseFragment();
        fragments.add(myAskFragment);
        fragments.add(myResponseFragment);
        // The adapter is given the fragment manager and the list filled just above, so the pages
        // appear in list order.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager_my_question.setAdapter(myFragmentPagerAdapter);
    }

    private void initView() {
        conversation_back = (RelativeLayout) findViewById(R.id.conversation_back);
        viewPager_my_question = (ViewPager) findViewById(R.id.viewPager_my_question);
        textView_my_ask = (TextView) findViewById(R.id.textView_my_ask);
        textView_my_response = (TextView) findViewById(R.id.textView_my_response);
        imageView_my_ask = (ImageView) findViewById(R.id.imageView_my_ask);
        imageView_my_response = (ImageView) findViewById(R.id.imageView_my_response);
    }

    @Override
    public void onClick(View v) {
        // The back control only finishes the activity and returns no result.
        switch (v.getId()){
            case R.id.conversation_back:
                finish();
                break;
            case R.id.textView_my_ask:
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same styling. The direct calls here also style the tabs when the
                // tapped tab is already showing.
                viewPager_my_question.setCurrentItem(0);
                textView_my_ask.setTextColor(getResources().getColor(R.color.bluecolor));
                textView_my_response.setTextColor(getResources().getColor(R.color.normaltext));
                imageView_my_ask.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_daywelf_lines));
                imageView_my_response.setImageResource(R.color.linebackground);
                break;
            case R.id.textView_my_response:
                viewPager_my_question.setCurrentItem(1);
                textView_my_ask.setTextColor(getResources().getColor(R.color.normaltext));
                textView_my_response.setTextColor(getResources().getColor(R.color.bluecolor));
                imageView_my_ask.setImageResource(R.color.linebackground);
                imageView_my_response.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_daywelf_lines));
                break;
        }

    }
}
