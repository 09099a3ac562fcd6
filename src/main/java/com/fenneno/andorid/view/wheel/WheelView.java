/*
 * Shows a list of strings as a vertical scroll wheel whose height is exactly 2*offset+1 rows, so
 * the middle row holds the selection. setItems pads the list with offset blank rows at each end
 * and builds one fixed-height TextView per padded entry. Scrolling maps the scroll position to a
 * padded index, recolours the rows and notifies the listener, and releasing a touch snaps to the
 * selected row. Padding is built from mOffset when setItems runs, so setOffset belongs before it.
 */
package com.fenneno.andorid.view.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of strings: offset blank rows above and below the items, so the selected item sits in
 * the middle row. Indexes reported to OnWheelViewListener count those leading blanks, so the first
 * item is reported as offset.
 */
public class WheelView extends ScrollView {
    private LinearLayout mItemsLayout;
    private List<String> mItems = new ArrayList<>();
    /**
     * Blank rows above and below the items; it also sets the visible height to 2*offset+1 rows.
     */
    private int mOffset = 1;
    /**
     * Row height in pixels: 40dp times the screen density, e.g. 120 on a density-3 screen.
     */
    private int mItemHeight;
    /**
     * Index into the padded list, not the caller's list; with offset 1 the start value 1 is the
     * first real item.
     */
    private int mSelectedIndex = 1;
    private OnWheelViewListener mOnWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> list) {
        mItems.clear();
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mItems.addAll(list);
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mItemsLayout.removeAllViews();
        for (String item : mItems) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
            mItemsLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        }
        refreshItems();
        requestLayout();
    }

    /**
     * Scrolls so that the item at position (not counting the blanks) is selected.
     */
    public void setSeletion(int position) {
        // Padded index, e.g. position 2 with offset 1 gives 3. Scrolling to position*itemHeight
        // puts that item in the middle row, because the blanks fill the rows above it; the scroll
        // is posted so it runs after the pending layout.
        mSelectedIndex = position + mOffset;
        refreshItems();
        post(() -> scrollTo(0, position * mItemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        mOnWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced whatever the parent asks, e.g. offset 1 and 40dp rows give 120dp: three
        // rows, the middle one selected.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll y in rows, rounded to the nearest, plus the blanks: with 40px rows and offset 1,
        // t=50 gives round(1.25)+1=2.
        int index = Math.round((float) t / mItemHeight) + mOffset;
        // The upper bound keeps the trailing blanks from being selected, and only a change is
        // reported, so the listener fires once per row passed.
        if (index != mSelectedIndex && index < mItems.size() - mOffset) {
            mSelectedIndex = index;
            refreshItems();
            if (mOnWheelViewListener != null) {
                mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
    }

    /**
     * The wheel stops on whole rows: no fling, and a released drag settles on the nearest row.
     */
    @Override
    public void fling(int velocityY) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Inverse of the mapping in onScrollChanged, using the index the scroll last set, so a
            // drag released between rows settles on the nearer one.
            smoothScrollTo(0, (mSelectedIndex - mOffset) * mItemHeight);
        }
        return handled;
    }

    private void refreshItems() {
        // Child i matches padded index i, because setItems adds exactly one view per padded entry.
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            ((TextView) mItemsLayout.getChildAt(i)).setTextColor(i == mSelectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    public interface OnWheelViewListener {
        /**
         * selectedIndex counts the leading blanks; item is the matching string, never a blank.
         */
        void onSelected(int selectedIndex, String item);
    }
}
