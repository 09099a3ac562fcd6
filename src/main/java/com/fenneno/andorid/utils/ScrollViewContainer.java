/*
 * Stacks its children vertically, measures each to exactly this view's size, and shows one page at
 * a time by scrolling the container itself. mPage holds the shown page and is applied again on
 * every layout. Intercepted moves turn the page once the distance from ACTION_DOWN passes the
 * touch slop. This happens only when the shown page can no longer scroll in the direction being
 * pulled.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages, each as big as this view, one above the other. Pulling up at the bottom of the first
 * page shows the second ("pull up for details"); pulling down at the top of the second page shows
 * the first again.
 */
public class ScrollViewContainer extends ViewGroup {
    /**
     * Minimum finger travel, in pixels, before a move counts as a pull.
     */
    private int mTouchSlop;
    private float mDownY;
    private int mPage;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, i * getHeight(), getWidth(), (i + 1) * getHeight());
        }
        // Re-applies the current page's offset after layout; for example, page 1 on an 800 px tall
        // view scrolls to y=800.
        scrollTo(0, mPage * getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no second page, so every touch goes to the
        // children.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Pull up: the finger has moved up past the slop (dy is negative) and the first
                // page cannot scroll further down.
                if (mPage == 0 && dy < -mTouchSlop && !getChildAt(0).canScrollVertically(1)) {
                    showPage(1);
                    return true;
                }
                // Pull down also checks descendants, because the scrollable part of the second
                // page may be nested inside it.
                if (mPage == 1 && dy > mTouchSlop && !canScrollUp(getChildAt(1))) {
                    showPage(0);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * The rest of a gesture that turned the page is used up here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void showPage(int page) {
        mPage = page;
        scrollTo(0, page * getHeight());
    }

    /**
     * True if the view, or any view nested in it, can still scroll toward its top.
     */
    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
