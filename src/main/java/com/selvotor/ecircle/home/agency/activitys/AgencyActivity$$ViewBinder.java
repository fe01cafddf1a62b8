/*
 * Looks up each required view in the activity by resource id, casts it and stores it in the
 * activity's matching field, and gives four views a click listener that forwards to the activity's
 * onClick. bind must run after the layout is inflated, because every lookup searches the source. A
 * missing id makes the lookup fail with the given description in its message. unbind reverses only
 * the field assignments.
 */
package com.selvotor.ecircle.home.agency.activitys;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.VerticalSwipeRefreshLayout;

public class AgencyActivity$$ViewBinder<T extends AgencyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and the shared local view is reused for each one, so each
   * listener is attached to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.llNext, "field 'llNext'");
    target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.barLayout, "field 'mBarLayout'");
    target.mBarLayout = finder.castView(view, R.id.barLayout, "field 'mBarLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_agency_hall, "field 'tvAgencyHall'");
    target.tvAgencyHall = finder.castView(view, R.id.tv_agency_hall, "field 'tvAgencyHall'");
    // One lookup serves both the rlAgencyHall field and its click handler, which is why the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.rl_agency_hall, "field 'rlAgencyHall' and method 'onClick'");
    target.rlAgencyHall = finder.castView(view, R.id.rl_agency_hall, "field 'rlAgencyHall'");
    // The debouncing listener filters rapid repeat clicks before handing the view to
    // target.onClick, which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_agency, "field 'tvMyAgency'");
    target.tvMyAgency = finder.castView(view, R.id.tv_my_agency, "field 'tvMyAgency'");
    view = finder.findRequiredView(source, R.id.rl_my_agency, "field 'rlMyAgency' and method 'onClick'");
    target.rlMyAgency = finder.castView(view, R.id.rl_my_agency, "field 'rlMyAgency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lines1, "field 'tvLines1'");
    target.tvLines1 = finder.castView(view, R.id.tv_lines1, "field 'tvLines1'");
    view = finder.findRequiredView(source, R.id.tv_lines2, "field 'tvLines2'");
    target.tvLines2 = finder.castView(view, R.id.tv_lines2, "field 'tvLines2'");
    // iv_fabu and rl_choose_city have a click handler but no field, so the view is found and wired
    // but not stored on the activity.
    view = finder.findRequiredView(source, R.id.iv_fabu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve stored view fields are cleared here; the click listeners set in bind stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.next = null;
    target.llNext = null;
    target.mTabLayout = null;
    target.mBarLayout = null;
    target.mViewPager = null;
    target.mSwipeRefresh = null;
    target.tvAgencyHall = null;
    target.rlAgencyHall = null;
    target.tvMyAgency = null;
    target.rlMyAgency = null;
    target.tvLines1 = null;
    target.tvLines2 = null;
  }
}
