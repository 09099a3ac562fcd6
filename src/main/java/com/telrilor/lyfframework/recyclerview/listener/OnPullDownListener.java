/*
 * Callback for a pull-down refresh request.
 */
package com.telrilor.lyfframework.recyclerview.listener;

/**
 * 下拉刷新的监听，刷新完成后调用RefreshRecyclerView.onRefreshCompleted()
 */
public interface OnPullDownListener {
    void onPullDown();
}
