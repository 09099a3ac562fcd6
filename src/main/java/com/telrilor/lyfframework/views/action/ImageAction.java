/*
 * Title-bar action shown as an image from a drawable resource.
 */
package com.telrilor.lyfframework.views.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 标题栏上的图片按钮
 */
public class ImageAction extends Action {
    private final int mDrawableRes;

    public ImageAction(Context context, int drawableRes) {
        super(context);
        mDrawableRes = drawableRes;
    }

    @Override
    protected View createView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(mDrawableRes);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Adds 12dp of space on the left and right, matching the text actions.
        imageView.setPadding(dp2px(12), 0, dp2px(12), 0);
        return imageView;
    }
}
