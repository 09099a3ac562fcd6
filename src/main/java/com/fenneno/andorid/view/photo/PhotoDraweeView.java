package com.fenneno.andorid.view.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A SimpleDraweeView that shows the whole picture and lets the user zoom it (pinch, 1x to 3x)
 * and move it (drag) within the view. update() gives the picture's size once it is known.
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnScaleDragGestureListener {
    private static final float MAX_SCALE = 3f;
    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mDragDetector;
    private int mImageWidth;
    private int mImageHeight;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScaleEnd();
            }
        });
        mDragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag(-distanceX, -distanceY);
                return true;
            }
        });
    }

    /**
     * Takes the size of the picture now shown and starts it unzoomed.
     */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mDragDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public void onDrag(float dx, float dy) {
        mMatrix.postTranslate(dx, dy);
        checkBounds();
    }

    /**
     * Not fed: a fling ends the drag where it is, the picture does not coast.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float[] values = new float[9];
        mMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float factor = Math.max(1f / scale, Math.min(scaleFactor, MAX_SCALE / scale));
        mMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
    }

    @Override
    public void onScaleEnd() {
        checkBounds();
    }

    /**
     * Keeps the zoomed picture over the view: centred while smaller than the view, edge to edge
     * otherwise. Without a picture size the matrix is left as it is.
     */
    private void checkBounds() {
        int width = getWidth();
        int height = getHeight();
        if (mImageWidth > 0 && mImageHeight > 0 && width > 0 && height > 0) {
            float fit = Math.min((float) width / mImageWidth, (float) height / mImageHeight);
            float w = mImageWidth * fit;
            float h = mImageHeight * fit;
            RectF rect = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
            mMatrix.mapRect(rect);
            mMatrix.postTranslate(offset(rect.left, rect.right, width), offset(rect.top, rect.bottom, height));
        }
        invalidate();
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
