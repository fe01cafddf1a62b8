package com.selvotor.ecircle.utils.recyclerview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * RefreshRecyclerView that also loads more: scrolled to its end while loading is enabled, it opens
 * a strip reading "正在加载..." and calls onLoadMore until onStopLoad.
 */
public class LoadRefreshRecyclerView extends RefreshRecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadEnable = true;
    private boolean loading;

    public LoadRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && loadEnable && !loading && onLoadMoreListener != null && !canScrollVertically(1)) {
                    loading = true;
                    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), barHeight);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loading) {
            drawBar(canvas, "正在加载...", getHeight() - barHeight / 2f);
        }
    }

    public void onStopLoad() {
        loading = false;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** No picture is shown behind an empty list. */
    public void clearBlankImage() {
        setBackground(null);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
