package com.fenneno.andorid.view.addresswhell.widget.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over a fixed array of strings: one centred text row per item, white on the
 * dialog's dark panel when it is the wheel's selected row.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private Context mContext;
    private String[] mItems;

    public ArrayWheelAdapter(Context context, String[] items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = (TextView) getEmptyItem(cachedView, parent);
        view.setText(mItems[index]);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(mContext);
        view.setText("");
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setSingleLine();
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.GRAY}));
        return view;
    }

    /**
     * The array never changes, so there is nothing to tell an observer.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
