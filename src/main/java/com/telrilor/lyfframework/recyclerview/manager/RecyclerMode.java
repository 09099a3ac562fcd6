package com.telrilor.lyfframework.recyclerview.manager;

/**
 * RefreshRecyclerView的刷新模式
 */
public enum RecyclerMode {
    /**
     * 只能下拉刷新
     */
    TOP,
    /**
     * 不能刷新
     */
    NONE
}
