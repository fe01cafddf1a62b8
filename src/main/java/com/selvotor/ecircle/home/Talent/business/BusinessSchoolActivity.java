/*
 * Hosts three tabbed lists in one container. Each tab's fragment is created on its first
 * selection. After that it is hidden and shown rather than replaced, so it keeps its state when
 * the user switches back. Fragments are found again by their tab title, used as the tag, and
 * current tracks the one on screen.
 */
package com.selvotor.ecircle.home.Talent.business;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseFragmentActivity;
import com.selvotor.ecircle.home.Talent.Fragments.BusinessSchoolFragment;

/**
 * 商学院: the three BusinessSchoolFragment tabs (argument "arg" = the tab title) in rltAll.
 */
public class BusinessSchoolActivity extends BaseFragmentActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Each title is used as the tab text, the fragment tag and the fragment's "arg", so the titles
     * must stay unique.
     */
    private static final String[] TITLES = {"聚贤商学院", "合作高校", "实践基地"};
    /**
     * The fragment shown last; null before the first showTab.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_school_tabs);
        setStatusColor(Color.parseColor("#1da1f2"));
        setTitle("商学院");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.business_tabs);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(this);
        // Called directly because addTab selected the first tab before the listener was
        // registered, so no callback ran for it.
        showTab(0);
    }

    /**
     * The fragment loads its list when told it is visible, so it is told only once it is added.
     */
    private void showTab(int position) {
        FragmentManager fm = getSupportFragmentManager();
        // Null on the first visit to this tab.
        Fragment fragment = fm.findFragmentByTag(TITLES[position]);
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // Together with hiding current, this hides every tagged fragment except the target,
        // including ones that current does not refer to.
        for (String title : TITLES) {
            Fragment other = fm.findFragmentByTag(title);
            if (other != null && other != fragment) {
                ft.hide(other);
            }
        }
        if (fragment == null) {
            fragment = new BusinessSchoolFragment();
            Bundle args = new Bundle();
            args.putString("arg", TITLES[position]);
            fragment.setArguments(args);
            ft.add(R.id.rltAll, fragment, TITLES[position]);
        } else {
            ft.show(fragment);
        }
        // commitNow applies the transaction synchronously, so the fragment is attached before it
        // gets the visibility hint on the next line.
        ft.commitNow();
        fragment.setUserVisibleHint(true);
        current = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    /**
     * showTab already hides the other tabs, so nothing is needed here.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the tab on screen does nothing, so its list is not reloaded.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
