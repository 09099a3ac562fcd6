package com.fenneno.andorid.view;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView that measures to the height of all its rows, so it shows whole inside a scrolling
 * parent.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
