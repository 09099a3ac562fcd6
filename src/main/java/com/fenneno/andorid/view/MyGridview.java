package com.fenneno.andorid.view;

import android.content.Context;
import android.widget.GridView;

/**
 * A GridView that measures to the height of all its rows, so it shows whole inside a scrolling
 * parent.
 */
public class MyGridview extends GridView {

    public MyGridview(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
