/*
 * Extends ListView with a text header whose height grows while the user drags down at the top, and
 * a fixed-height footer for loading more. onTouchEvent tracks the raw Y of each move in lastY and
 * adds half of each step to the header height. On release it either settles the header at
 * refreshHeight and raises onRefresh, or collapses it. The refreshing and loading flags block
 * repeated callbacks until stopRefresh and stopLoadMore clear them. setHeaderHeight also rewrites
 * the header text, so every height change keeps the label in step with the state.
 */
package com.selvotor.ecircle.utils.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a refresh header (its first header row) and a load-more footer. Pulled down at
 * its top, the header opens with "下拉刷新" ("松开刷新" once far enough); let go there, it reads
 * "正在刷新..." and calls onRefresh until stopRefresh. While load-more is enabled the footer reads
 * "加载更多"; tapping it or pulling up at the end calls onLoadMore until stopLoadMore.
 */
public class XListView extends ListView {

    /**
     * 60 dp in pixels. It is both the pull distance needed to start a refresh and the height the
     * header holds while refreshing.
     */
    private final int refreshHeight;
    private final TextView header;
    private final TextView footer;
    private IXListViewListener listener;
    private boolean pullRefresh = true;
    private boolean pullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked; it is reset on release so the next gesture measures
     * from its own starting point.
     */
    private float lastY = -1;
    /**
     * Optional; when set, it is shown as a second header line under the state text.
     */
    private String refreshTime;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = addBar(true);
        footer = addBar(false);
        footer.setText("加载更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    /** A header or footer row; its TextView's height is what shows of it. */
    private TextView addBar(boolean top) {
        LinearLayout box = new LinearLayout(getContext());
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        // The header row starts at height 0, so it is hidden by its size rather than by
        // visibility; the footer row has the full refreshHeight.
        box.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, top ? 0 : refreshHeight));
        if (top) {
            // Added as not selectable, so taps and key navigation do not pick it as a list item.
            addHeaderView(box, null, false);
        } else {
            addFooterView(box, null, false);
        }
        return bar;
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header.getLayoutParams();
        // Heights below 0 from upward drags are clamped to 0, while the label choice below uses
        // the unclamped value.
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
        // With refreshHeight 120, a height of 130 gives the release label and 100 gives the pull
        // label; while refreshing, the refreshing label wins at any height.
        String state = refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新" : "下拉刷新";
        header.setText(refreshTime == null ? state : state + "\n上次更新：" + refreshTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive without a DOWN having been seen, so that first move only sets
                // the baseline and yields dy 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Once the header shows, upward moves shrink it as well. Because dy is halved,
                // dragging 240 px opens the header by 120 px.
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
                    setHeaderHeight((int) (headerHeight() + dy / 2));
                    // Keeps the list pinned to its first row while the header grows.
                    setSelection(0);
                } else if (pullLoad && !loading && dy < 0 && getLastVisiblePosition() == getCount() - 1) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Only a header opened past refreshHeight starts a refresh; a shorter pull springs
                // back to 0.
                if (!refreshing && headerHeight() > 0) {
                    if (headerHeight() > refreshHeight) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The super call still runs for every event, so ordinary scrolling and item clicks keep
        // working alongside the header logic.
        return super.onTouchEvent(ev);
    }

    private void loadMore() {
        // Shared by the footer tap and the pull-up path, so either one starts a single load until
        // stopLoadMore runs.
        if (loading) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        // refreshing is cleared before the header is collapsed, so the label reverts to the pull
        // text.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        // The footer, and with it its tap target, is shown only while load-more is enabled.
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
