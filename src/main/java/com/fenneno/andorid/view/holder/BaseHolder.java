package com.fenneno.andorid.view.holder;

import android.view.View;

/**
 * Base of every holder: the constructor builds the root view through initView(), and setData
 * keeps the data and redraws it through refreshView().
 */
public abstract class BaseHolder<T> {
    private View mRootView;
    protected T mData;
    /**
     * The list row this holder shows; DefaultAdapter writes it on every bind.
     */
    public int mPosition;

    public BaseHolder() {
        mRootView = initView();
    }

    protected abstract View initView();

    public abstract void refreshView();

    public void setData(T data) {
        mData = data;
        refreshView();
    }

    public T getData() {
        return mData;
    }

    public View getRootView() {
        return mRootView;
    }
}
