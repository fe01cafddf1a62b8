/*
 * Builds one InventoryFragment per title and places them in a tabbed ViewPager inside one shared
 * pull-to-refresh layout. A pull, or a publish that returns success, asks the shown fragment to
 * refresh with the city name stored under HeadCityName. That fragment calls stopRefresh when its
 * reply arrives. Both paths reach the fragment through currentFragment, which asks the adapter
 * rather than the local list.
 */
package com.selvotor.ecircle.home.inventory.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.agency.adapters.MyAgencyTabAdapter;
import com.selvotor.ecircle.home.inventory.fragments.InventoryFragment;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存宝: the stock posts in two tabs (InventoryFragment "param0" type 1 and "param1" type 2),
 * pull to refresh the shown tab, and 发布 opening InventoryReleaseActivity.
 */
public class InventoryActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final int REQUEST_RELEASE = 1;
    /**
     * The array length decides how many fragments are built, and the titles and fragments share
     * indexes, which MyAgencyTabAdapter relies on.
     */
    private String[] titles = new String[]{"库存", "过手"};
    private List<InventoryFragment> fragments = new ArrayList<>();
    private ViewPager mViewPager;
    private SwipeRefreshLayout mSwipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_home);
        setStatusColor(Color.parseColor("#ae7bfa"));
        setTitle("库存宝");
        for (int i = 0; i < titles.length; i++) {
            fragments.add(InventoryFragment.newInstance("param" + i));
        }
        mViewPager = (ViewPager) findViewById(R.id.inventory_pager);
        mViewPager.setAdapter(new MyAgencyTabAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.inventory_tabs)).setupWithViewPager(mViewPager);

        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.inventory_refresh);
        mSwipeRefresh.setColorSchemeColors(Color.RED);
        mSwipeRefresh.setOnRefreshListener(this);
        // The pull starts a refresh only while the shown list is scrolled to its top.
        mSwipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // The view is null before the page is created; the child then counts as not
                // scrollable, so the pull is allowed.
                View page = currentFragment().getView();
                return page != null && page.findViewById(R.id.recyclerView).canScrollVertically(-1);
            }
        });

        findViewById(R.id.inventory_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(InventoryReleaseActivity.class, REQUEST_RELEASE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Falls back to an empty string when nothing is stored under HeadCityName.
        currentFragment().refresh(Hawk.get("HeadCityName", ""));
    }

    /**
     * The fragment the pager actually shows, which after recreation is the restored one.
     */
    private InventoryFragment currentFragment() {
        // FragmentPagerAdapter's instantiateItem first looks the fragment up by its position tag
        // in the FragmentManager. It builds a new one through getItem only when none exists, so
        // repeated calls return the same instance.
        return (InventoryFragment) mViewPager.getAdapter().instantiateItem(mViewPager, mViewPager.getCurrentItem());
    }

    /**
     * Called by InventoryFragment when a list reply has arrived.
     */
    public void stopRefresh() {
        // The check stops a reply that arrives after the spinner has already stopped from calling
        // setRefreshing again.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1205: a post was published.
        if (requestCode == REQUEST_RELEASE && resultCode == 1205) {
            // Refreshes whichever tab is showing, which need not be the tab the new post belongs
            // to.
            onRefresh();
        }
    }
}
