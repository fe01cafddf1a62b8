/*
 * Stacks a ViewPager under a CircleIndicator in one FrameLayout. notifyDataChange copies the list,
 * installs a fresh adapter and jumps to the middle of it. That adapter reports 1000 items per page
 * when there are two or more pages, and maps each position to a page by modulo. init must run
 * before pages are shown, since instantiateItem reads the configuration for the loader and the
 * listener. The next Runnable reposts itself each time it runs, so paging repeats until stop
 * removes it.
 */
package com.selvotor.ecircle.utils.myViewPager.ThroughViewPager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.home.throughTrain.beans.ThroughPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless banner: each page shows a ContentBean's thumbnail with its brief as a caption. With two
 * or more pages it can be paged either way without end and turns the page every 3 s between
 * start() and stop(). A CircleIndicator shows the current page.
 */
public class InfiniteIndicator extends FrameLayout {

    private static final int INTERVAL = 3000;
    private final List<ThroughPage.ContentBean> pages = new ArrayList<ThroughPage.ContentBean>();
    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private IndicatorConfiguration configuration;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one page or none, nothing is turned, but the post below still repeats.
            if (pages.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CircleIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter position is mapped back to a list index. With 3 pages, position 1501
                // gives dot 1501 % 3 = 1.
                indicator.setCurrent(position % pages.size());
            }
        });
    }

    public void init(IndicatorConfiguration configuration) {
        this.configuration = configuration;
        ((LayoutParams) indicator.getLayoutParams()).gravity = configuration.position.gravity;
        indicator.requestLayout();
    }

    public void notifyDataChange(List<ThroughPage.ContentBean> list) {
        pages.clear();
        pages.addAll(list);
        // With fewer than two pages the indicator gets count 0, so it draws no dots and measures
        // zero wide.
        indicator.setCount(pages.size() > 1 ? pages.size() : 0);
        viewPager.setAdapter(new InfiniteAdapter());
        // Starting in the middle lets the user page backwards as far as forwards.
        viewPager.setCurrentItem(pages.size() > 1 ? pages.size() * 500 : 0, false);
        // The start item is size * 500, always a multiple of size, so it maps to page 0. With 3
        // pages that is item 1500 of 3000.
        indicator.setCurrent(0);
    }

    public View getPagerIndicator() {
        return indicator;
    }

    public void start() {
        // Removing first keeps a single pending post, so repeated start calls don't shorten the
        // interval.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stop() {
        removeCallbacks(next);
    }

    private class InfiniteAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With one page or none, the count is the plain size, so there is nothing to wrap and
            // no swiping past the end.
            return pages.size() > 1 ? pages.size() * 1000 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The listener receives this list index, not the adapter position.
            final int index = position % pages.size();
            final ThroughPage.ContentBean page = pages.get(index);
            FrameLayout item = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            configuration.imageLoader.displayImage(page.getThumbnail(), image);
            item.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView brief = new TextView(getContext());
            brief.setText(page.getBrief());
            brief.setTextColor(Color.WHITE);
            brief.setBackgroundColor(0x66000000);
            brief.setSingleLine();
            brief.setEllipsize(TextUtils.TruncateAt.END);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            // In dp this is 8 on the sides, 4 on top and 16 at the bottom.
            brief.setPadding(padding, padding / 2, padding, padding * 2);
            item.addView(brief, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (configuration.onPageClickListener != null) {
                        configuration.onPageClickListener.onPageClick(index, page);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself, which is why isViewFromObject compares
            // identity and this can remove the object directly.
            container.removeView((View) object);
        }
    }
}
