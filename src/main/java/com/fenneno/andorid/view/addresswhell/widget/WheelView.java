/*
 * Draws a vertical wheel by rebuilding its child rows around mCurrentItem whenever the adapter,
 * the visible count or the current item changes. Touch input becomes whole-row steps or a tap on a
 * row; both go through setCurrentItem, which clamps the index and notifies listeners.
 * setViewAdapter resets to item 0 without notifying anyone.
 */
package com.fenneno.andorid.view.addresswhell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fenneno.andorid.view.addresswhell.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing visibleItems rows of its adapter with the current item in the middle.
 * Dragging by a row's height moves the current item by one; tapping a row makes it current.
 * Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private float mLastY;
    /**
     * Set once a move has stepped at least one row, so the following up event is not taken as a
     * tap.
     */
    private boolean mDragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        mCurrentItem = 0;
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Indexes outside the adapter's items are clamped to the first or last item.
     */
    public void setCurrentItem(int index) {
        int count = mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
        // Example: with 3 items, 7 becomes 2 and -1 becomes 0; with no items the method returns
        // without change.
        index = Math.max(0, Math.min(index, count - 1));
        if (count == 0 || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, mCurrentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each row's share of the height, at least 1 so a wheel of height 0 does not divide by
        // zero.
        int itemHeight = Math.max(1, getHeight() / mVisibleItems);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: height 500 with 5 rows gives 100 px a row. Dragging down 250 px gives 2
                // steps, moves mLastY by 200 and makes the item two before the current one the
                // middle one; the leftover 50 px counts toward the next step.
                int steps = (int) ((event.getY() - mLastY) / itemHeight);
                if (steps != 0) {
                    mDragged = true;
                    mLastY += steps * itemHeight;
                    setCurrentItem(mCurrentItem - steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    // The tapped row minus the middle row: a tap at y 430 of 500 hits row 4, so
                    // the current item moves by 4 - 2 = +2.
                    setCurrentItem(mCurrentItem + (int) (event.getY() / itemHeight) - mVisibleItems / 2);
                }
                break;
        }
        return true;
    }

    private void rebuildItems() {
        removeAllViews();
        if (mViewAdapter == null) {
            return;
        }
        int count = mViewAdapter.getItemsCount();
        // With 5 visible rows this builds rows current-2 to current+2. Indexes outside the adapter
        // get empty rows so the current item stays in the middle, and equal weights share the
        // height.
        for (int i = mCurrentItem - mVisibleItems / 2; i <= mCurrentItem + mVisibleItems / 2; i++) {
            View item = i >= 0 && i < count ? mViewAdapter.getItem(i, null, this) : mViewAdapter.getEmptyItem(null, this);
            item.setSelected(i == mCurrentItem);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }
}
