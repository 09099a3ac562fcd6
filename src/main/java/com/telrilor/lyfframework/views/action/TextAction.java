/*
 * Title-bar action shown as a centered text, 15sp and dark grey, with an optional icon placed on
 * one of its four sides.
 */
package com.telrilor.lyfframework.views.action;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏上的文字按钮，可以带一个图标
 */
public class TextAction extends Action {
    private final String mText;
    private final int mIconRes;
    private final int mIconPosition;

    public TextAction(Context context, String text) {
        // An icon resource of 0 means no icon is drawn.
        this(context, text, 0, 0);
    }

    /**
     * @param iconRes      图标，0为没有图标
     * @param iconPosition 图标在文字的位置：0左 1上 2右 3下
     */
    public TextAction(Context context, String text, int iconRes, int iconPosition) {
        super(context);
        mText = text;
        mIconRes = iconRes;
        mIconPosition = iconPosition;
    }

    @Override
    protected View createView() {
        TextView textView = new TextView(mContext);
        textView.setText(mText);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp2px(12), 0, dp2px(12), 0);
        // The array lists the left, top, right and bottom drawables, and 0 means none: with
        // position 2 it holds {0, 0, icon, 0}, so the icon sits right of the text. A position
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        if (mIconRes != 0) {
            int[] icons = new int[4];
            icons[mIconPosition] = mIconRes;
            textView.setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
        }
        return textView;
    }
}
