/*
 * Base activity that puts a title bar above whatever the subclass sets as content. onCreate
 * installs the frame layout through the superclass, finds the bar and the content frame, copies
 * the activity title into the bar and adds the back action. The overridden setContentView methods
 * then fill only the content frame, so subclasses must call super.onCreate before their own
 * setContentView, since mContentLayout is null until then.
 */
package com.telrilor.lyfframework.base;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telrilor.lyfframework.R;
import com.telrilor.lyfframework.views.action.ActionTitleBar;
import com.telrilor.lyfframework.views.action.TextAction;

/**
 * 带标题栏的Activity：标题栏在上，setContentView的内容在标题栏下面
 */
public class ActionBarActivity extends BaseActivity {
    /**
     * 返回按钮，addDefaultReturnAction里创建
     */
    protected TextAction mReturnAction;
    /**
     * 标题栏底部的进度条，默认隐藏
     */
    protected ProgressBar mProgressBar;
    private ActionTitleBar mActionTitleBar;
    private FrameLayout mContentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes to the superclass because this class's own setContentView only fills the content
        // frame.
        super.setContentView(R.layout.lyf_action_bar_activity);
        mActionTitleBar = (ActionTitleBar) findViewById(R.id.lyf_action_title_bar);
        mContentLayout = (FrameLayout) findViewById(R.id.lyf_action_content);
        // The progress bar belongs to the title bar, so the bar has to be found first.
        mProgressBar = mActionTitleBar.getProgressBar();
        mActionTitleBar.setTitle(getTitle());
        addDefaultReturnAction();
    }

    public ActionTitleBar getActionTitleBar() {
        return mActionTitleBar;
    }

    /**
     * 添加默认的返回按钮（点击结束当前Activity）；子类可以重写来换图标
     */
    public void addDefaultReturnAction() {
        // Builds the default only when no action is set, so a later call reuses the existing
        // action instead of creating another.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.drawable.lyf_ic_back, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> finish());
        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Earlier content is removed, so only the latest layout stays; inflating with the frame as
        // root attaches the new views to it.
        mContentLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentLayout);
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns a plain View, as the pages written against it expect: they cast the result, and a
     * generic return makes calls such as PopupWindow.showAtLocation(findViewById(..), ..) ambiguous.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The bar is still null if the title changes before onCreate has found it; the getTitle()
        // call in onCreate covers that case.
        if (mActionTitleBar != null) {
            mActionTitleBar.setTitle(title);
        }
    }

    /**
     * 进度条动画到progress（0..100）
     */
    public void setTitleProgressSmooth(int progress) {
        // Animates the progress property from its current value to the target over 300 ms.
        ObjectAnimator.ofInt(mProgressBar, "progress", progress).setDuration(300).start();
    }
}
