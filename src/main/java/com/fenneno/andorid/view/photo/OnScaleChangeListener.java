package com.fenneno.andorid.view.photo;

/**
 * Interface definition for a callback to be invoked when the internal Matrix has changed for
 * this View.
 */
public interface OnScaleChangeListener {
    /**
     * Callback for when the Scale changes
     *
     * @param scaleFactor the scaleFactor
     * @param focusX      focus x
     * @param focusY      focus y
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
