/*
 * Adapts a caller-given fragment list and title array to a ViewPager. Both are stored by reference
 * and read by the same index, so they must stay aligned.
 */
package com.selvotor.ecircle.home.agency.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the same index of titles (the TabLayout reads the titles).
 */
public class MyAgencyTabAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private String[] titles;

    public MyAgencyTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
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
        // A position past the end of titles throws, so the array needs at least as many entries as
        // there are fragments.
        return titles[position];
    }
}
