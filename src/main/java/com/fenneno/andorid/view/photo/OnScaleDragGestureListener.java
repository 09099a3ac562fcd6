package com.fenneno.andorid.view.photo;

/**
 * Interface definition for callbacks to be invoked when attached ImageView scale changes
 */
public interface OnScaleDragGestureListener {

    /**
     * Each method carries the values of one gesture kind; onScaleEnd carries none.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
