package com.telrilor.lyfframework.base;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的父类
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onFragmentShowed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onFragmentShowed();
        }
    }

    /**
     * 每次fragment显示的时候调用：resumed while not hidden, or shown again after hide. Runs after
     * onCreateView, so bound views exist.
     */
    protected void onFragmentShowed() {
    }
}
