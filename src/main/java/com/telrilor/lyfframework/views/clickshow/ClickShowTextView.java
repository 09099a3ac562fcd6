/*
 * TextView that shows at half opacity while it is pressed.
 */
package com.telrilor.lyfframework.views.clickshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按下时半透明显示的TextView
 */
public class ClickShowTextView extends TextView {

    public ClickShowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Full opacity comes back as soon as the press state is cleared.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
