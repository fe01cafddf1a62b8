package com.selvotor.ecircle.utils.xGridView.listener;

/**
 * Told when a RefreshGridView is pulled down to reload.
 */
public interface OnRefreshListener {
    void onRefresh();
}
