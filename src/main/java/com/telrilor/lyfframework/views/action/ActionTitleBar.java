/*
 * Title bar made of a left and a right row of actions, a title and a progress bar. These are
 * looked up from the inflated children, so the bar must come from a layout that holds those ids.
 * Each Action is placed on the row chosen by its side value, and a view is moved rather than added
 * twice.
 */
package com.telrilor.lyfframework.views.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrilor.lyfframework.R;

/**
 * ActionBarActivity的标题栏：左右两侧放Action，中间是标题，底部是进度条
 */
public class ActionTitleBar extends FrameLayout {
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private TextView mTitleView;
    private ProgressBar mProgressBar;

    public ActionTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These fields stay null until inflation has finished, so setTitle and the action methods
        // work only after it.
        mLeftLayout = (LinearLayout) findViewById(R.id.lyf_title_left);
        mRightLayout = (LinearLayout) findViewById(R.id.lyf_title_right);
        mTitleView = (TextView) findViewById(R.id.lyf_title_text);
        mProgressBar = (ProgressBar) findViewById(R.id.lyf_title_progress);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * 设置action所在一侧唯一的action，替换该侧原有的action
     */
    public void setActionBarAction(Action action) {
        // Clears only the chosen row; the other row keeps its actions.
        getSide(action).removeAllViews();
        addAction(action);
    }

    /**
     * 在action所在的一侧添加action；已经添加过的action不再重复添加
     */
    public void addAction(Action action) {
        View view = action.getView();
        LinearLayout side = getSide(action);
        // Adding again to the row that already holds the view does nothing.
        if (view.getParent() == side) {
            return;
        }
        // A view can have only one parent, so it is taken out of its former parent, for example
        // the other row, before it is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        side.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private LinearLayout getSide(Action action) {
        // Any side value other than 1, including the default 0, places the action on the left.
        return action.getHorizontalRule() == 1 ? mRightLayout : mLeftLayout;
    }
}
