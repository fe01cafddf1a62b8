/*
 * Maps pager positions to the caller's BaseFragment list and title list, both held by reference
 * and read again on each call.
 */
package com.selvotor.ecircle.home.stop.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selvotor.ecircle.commentFragment.BaseFragment;

import java.util.List;

/**
 * Keeps the caller's lists: pages and titles added to them show after notifyDataSetChanged.
 */
public class MyStopPageAdapter extends FragmentPagerAdapter {
    /**
     * Pages must be BaseFragment subclasses, though getItem hands them back as plain Fragment.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;

    public MyStopPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs an entry for every fragment index, since getCount counts fragments
        // only.
        return titles.get(position);
    }
}
