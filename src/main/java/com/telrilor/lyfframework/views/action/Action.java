/*
 * Base for title-bar buttons: each subclass builds its view once through createView, and a side
 * value chooses where the bar places it.
 */
package com.telrilor.lyfframework.views.action;

import android.content.Context;
import android.view.View;

/**
 * 标题栏上的一个按钮（TextAction、ImageAction的父类）
 */
public abstract class Action {
    protected final Context mContext;
    /**
     * Built on the first getView call and reused after that, so the same view is returned every
     * time.
     */
    private View mView;
    /**
     * 0: 放在标题栏左边，1: 放在右边
     */
    private int mHorizontalRule;

    protected Action(Context context) {
        mContext = context;
    }

    protected abstract View createView();

    public View getView() {
        if (mView == null) {
            mView = createView();
        }
        return mView;
    }

    public void setHorizontalRule(int horizontalRule) {
        mHorizontalRule = horizontalRule;
    }

    public int getHorizontalRule() {
        return mHorizontalRule;
    }

    protected int dp2px(int dp) {
        // Rounds to the nearest pixel: 12dp at density 1.33 is 15.96, plus 0.5 gives 16.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
