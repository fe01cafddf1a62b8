/*
 * Shows new products in swipeable category tabs: a ViewPager paired with a TabPageIndicator, with
 * one fragment per category. onCreate wires the views, then initData requests the category list
 * and ininIndicator attaches an adapter. The adapter's count is zero while TableTitle is still
 * null. When the category response reaches mListener_category, it parses categoryBean and
 * TableTitle and refreshes the adapter and indicator, so the tabs appear only after that response.
 * categoryBean and TableTitle are the shared state the adapter reads for titles and fragment
 * arguments.
 */
package com.selvotor.ecircle.home.NewProduct.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.home.NewProduct.activity.beans.CategoryBean;
import com.selvotor.ecircle.home.NewProduct.activity.fragment.ENewProFragment;
import com.selvotor.ecircle.utils.Utils;
import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Map;

import org.json.JSONObject;

public class ENewProActivity extends BaseActivity {
    //定义Pager控件
    private ViewPager newProPager;
    //标签标题
    private String[] TableTitle;
    //使用TabPageIndicator
    private TabPageIndicator newProIndicator;
    //适配器
    private FragmentPagerAdapter adapter;
    /**
     * Parsed category response; the adapter reads each category's name and id from it by tab
     * index.
     */
    private CategoryBean categoryBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.ac_e_newproduct);
        setTitle("电圈新品");
        newProPager= (ViewPager) findViewById(R.id.newProPager);
        newProIndicator= (TabPageIndicator) findViewById(R.id.newProIndicator);
        // If the category response is handled after ininIndicator has run, adapter is already
        // non-null and the callback takes its refresh branch.
        initData();
        ininIndicator();
    }

    private void initData() {
        Map<String, String> para=Utils.createMap(new String[]{""},new String[]{""});
        requestMesseage("product/category",para,mListener_category);
        loadPic();
    }
    /**
     * 分类回调
     */
    private Response.Listener<JSONObject> mListener_category=new Response.Listener<JSONObject>(){
        @Override
        public void onResponse(JSONObject response) {
            Gson gson=new Gson();
            categoryBean = gson.fromJson(response.toString(), CategoryBean.class);
            // Status 200 fills TableTitle in category order; for example, three categories give
            // three titles, getCount returns 3 and three tabs appear. A 400 status shows the
            // server message, and any other status changes nothing.
            if(categoryBean.getStatus()==200) {
                int num = categoryBean.getContent().size();
                TableTitle = new String[num];
                for (int i=0;i<num;i++){
                    TableTitle[i]=categoryBean.getContent().get(i).getName();
                }
                // A new adapter is created here only if ininIndicator has not run yet; otherwise
                // the existing one is told its count changed, so the pager and the tab strip
                // rebuild.
                if (adapter == null) {
                    adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
                    newProPager.setAdapter(adapter);
                    newProIndicator.notifyDataSetChanged();
                }else{
                    adapter.notifyDataSetChanged();
                    newProIndicator.notifyDataSetChanged();
                }
                mView.dismiss();
            }else if(categoryBean.getStatus()==400){
                Toast.makeText(ENewProActivity.this,categoryBean.getMsg(),Toast.LENGTH_SHORT).show();
                mView.dismiss();
            }
        }
    };
    /**
     * Creates the adapter and binds the pager and the indicator; getCount is 0 until TableTitle is
     * set, so the pager starts empty until categories arrive.
     */
    private void ininIndicator() {
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        //ViewPager添加适配器
        newProPager.setAdapter(adapter);
        //ViewPagerIndicator关联ViewPager
        newProIndicator.setViewPager(newProPager);
        //设置ViewPagerIndicator页面改变时的监听
        newProIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    /**
     * Supplies one ENewProFragment per category; titles come from TableTitle and fragment
     * arguments from categoryBean, and mListener_category fills both together.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 利用传递过来的位置参数，根据自己的定义
            // 创建一个Fragment返回，并把当前标签的内容传递过去。
            ENewProFragment fg= new ENewProFragment();
            Bundle bundle=new Bundle();
            // The "position" argument carries the category name, not an index; "categoryid"
            // carries the category id.
            bundle.putString("position",categoryBean.getContent().get(position).getName());
            bundle.putString("categoryid",categoryBean.getContent().get(position).getId());
            fg.setArguments(bundle);
            return fg;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // 获取要滑动的Tag的内容
            return TableTitle[position % TableTitle.length];
        }
        @Override
        public int getCount() {
            // 直接得到需要滑动的Tag数量
            return TableTitle == null ? 0 : TableTitle.length;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
