package com.selvotor.ecircle.utils.xGridView.listener;

/**
 * Told when a RefreshGridView is scrolled to its end and may load the next page.
 */
public interface OnLoadListener {
    void onLoadMore();
}
