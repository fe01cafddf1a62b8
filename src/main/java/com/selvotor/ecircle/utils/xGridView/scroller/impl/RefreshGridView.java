/*
 * Wraps a two-column GridView and a hidden footer label in a vertical LinearLayout inside a
 * SwipeRefreshLayout, so one widget gives both pull-to-refresh and paged loading. Refresh goes
 * through the layout's own listener and ends with refreshComplete. Load-more is raised from the
 * grid's scroll listener and is gated by the allowLoad and loading flags. loadCompelte clears the
 * loading flag and hides the footer. Callers set the adapter and both listeners, and must call the
 * matching completion method after each callback, or no further load-more fires.
 */
package com.selvotor.ecircle.utils.xGridView.scroller.impl;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvotor.ecircle.utils.xGridView.listener.OnLoadListener;

/**
 * A two-column GridView with pull-down refresh (until refreshComplete) and, while loading is
 * allowed, load-more when a scroll stops at its end; a "正在加载..." line shows until loadCompelte.
 */
public class RefreshGridView extends SwipeRefreshLayout {

    private final GridView gridView;
    private final TextView footer;
    private OnLoadListener onLoadListener;
    /**
     * Off until setAllowLoad(true) is called; while it is false, no scroll reaches onLoadMore.
     */
    private boolean allowLoad;
    /**
     * Set just before onLoadMore is called and cleared only by loadCompelte, so a stop at the end
     * starts at most one load at a time.
     */
    private boolean loading;

    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(2);
        // Height 0 with weight 1 gives the grid all the height left after the footer's
        // wrap-content height, so showing the footer shrinks the grid rather than pushing the
        // footer off screen.
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setVisibility(View.GONE);
        content.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The pull belongs to the grid, not to the box around it.
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Without this callback the layout checks its direct child, the LinearLayout,
                // which does not scroll, so a pull would start a refresh even while the grid is
                // scrolled down.
                return gridView.canScrollVertically(-1);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs only when scrolling settles, not on every frame. The count check matters
                // for an empty grid, where the last visible position can be -1 and count - 1 is
                // also -1, which would otherwise match.
                if (scrollState == SCROLL_STATE_IDLE && allowLoad && !loading && onLoadListener != null
                        && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loading = true;
                    footer.setVisibility(View.VISIBLE);
                    onLoadListener.onLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public GridView getContentView() {
        return gridView;
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setOnRefreshListener(final com.selvotor.ecircle.utils.xGridView.listener.OnRefreshListener listener) {
        // The support library's listener is wrapped so that callers depend only on the package's
        // own OnRefreshListener type.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setAllowLoad(boolean allowLoad) {
        this.allowLoad = allowLoad;
    }

    public void refreshComplete() {
        // Only stops the spinner; the loading flag is left alone, so a load that is in progress
        // stays open.
        setRefreshing(false);
    }

    public void loadCompelte() {
        // Reopens load-more; until this runs, later stops at the end of the grid are ignored.
        loading = false;
        footer.setVisibility(View.GONE);
    }
}
