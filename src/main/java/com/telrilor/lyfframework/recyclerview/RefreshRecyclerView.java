/*
 * Vertical layout holding a pull-down header over a RecyclerView that fills the rest. In TOP mode
 * with a listener set, dispatchTouchEvent sees each gesture before the list: once a downward drag
 * starts with the list at its top, the list gets a cancel, the header grows with the finger, and
 * release either locks it open and calls onPullDown or closes it. mRefreshing blocks new pulls
 * until onRefreshCompleted clears it and closes the header.
 */
package com.telrilor.lyfframework.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrilor.lyfframework.R;
import com.telrilor.lyfframework.recyclerview.listener.OnPullDownListener;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;

/**
 * 可以下拉刷新的RecyclerView：上面是下拉头，下面是RecyclerView。通过RecyclerViewManager设置
 */
public class RefreshRecyclerView extends LinearLayout {
    private final View mHeaderView;
    private final TextView mHeaderText;
    private final ProgressBar mHeaderProgress;
    private final RecyclerView mRecyclerView;
    /**
     * 下拉头完全显示的高度，拉过这个高度松开就刷新
     */
    private final int mRefreshHeight;
    /**
     * Minimum move in pixels before a drag counts, from the platform's view configuration.
     */
    private final int mTouchSlop;
    private RecyclerMode mMode = RecyclerMode.NONE;
    private OnPullDownListener mOnPullDownListener;
    /**
     * Y the pull is measured from; moved down by the slop once a pull starts.
     */
    private float mDownY;
    private boolean mPulling;
    /**
     * True from a release past mRefreshHeight until onRefreshCompleted; while set, touches pass
     * straight to the list.
     */
    private boolean mRefreshing;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderView = inflate(context, R.layout.lyf_refresh_header, null);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.lyf_refresh_text);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.lyf_refresh_progress);
        // Header starts at height 0; its height alone shows or hides it.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRecyclerView = new RecyclerView(context);
        // Height 0 with weight 1 lets the list take whatever space the header leaves.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // 60dp in pixels, e.g. 180 at density 3.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setMode(RecyclerMode mode) {
        mMode = mode;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    /**
     * 刷新完成，收起下拉头；没有在刷新时调用也没有影响
     */
    public void onRefreshCompleted() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    /**
     * In TOP mode with a listener, a drag down while the list is at its top pulls the header out;
     * released past mRefreshHeight it stays and onPullDown runs, otherwise it closes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While refreshing, the header stays open and touches reach the list unchanged.
        if (mMode != RecyclerMode.TOP || mOnPullDownListener == null || mRefreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getY() - mDownY;
                // A pull starts only downward, past the slop, and when the list cannot scroll
                // further up, i.e. it is at its top.
                if (!mPulling && distance > mTouchSlop && !mRecyclerView.canScrollVertically(-1)) {
                    mPulling = true;
                    // Shifting the start by the slop makes the header begin at 0, e.g. with slop
                    // 24 a finger 30px down gives distance 6 and a header of 3.
                    mDownY += mTouchSlop;
                    distance -= mTouchSlop;
                    // The list stops following this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent through super to the children, so the list drops its own handling of
                    // the drag; later moves return before reaching it.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // Half of the finger's way, so the header follows with some resistance.
                    setHeaderHeight((int) Math.max(0, distance / 2));
                    // Consumed, so the list does not scroll while the header is pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // The header is half the pull distance, so refreshing needs finger travel of
                    // twice mRefreshHeight plus the slop, e.g. 2*180+24=384px.
                    if (mHeaderView.getLayoutParams().height >= mRefreshHeight) {
                        mRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        // mRefreshing is set before the callback, so a listener that calls
                        // onRefreshCompleted at once closes the header straight away.
                        mOnPullDownListener.onPullDown();
                    } else {
                        setHeaderHeight(0);
                    }
                    // The end of a pull is consumed, since the list already received its cancel.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        mHeaderView.getLayoutParams().height = height;
        mHeaderView.requestLayout();
        // Progress and text follow mRefreshing, so callers set it first; the text switches to its
        // release prompt once the header reaches mRefreshHeight.
        mHeaderProgress.setVisibility(mRefreshing ? VISIBLE : GONE);
        mHeaderText.setText(mRefreshing ? "正在刷新..." : height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
    }
}
