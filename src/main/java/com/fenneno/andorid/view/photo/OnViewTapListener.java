package com.fenneno.andorid.view.photo;

import android.view.View;

/**
 * Interface definition for callback to be invoked when a tap occurs.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps.
     *
     * @param view - View the user tapped.
     * @param x - where the user tapped from the left of the View.
     * @param y - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
