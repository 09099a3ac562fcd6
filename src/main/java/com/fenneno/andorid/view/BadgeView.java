/*
 * Wraps a target view with a red oval text badge. The constructor swaps the target out of its
 * parent for a FrameLayout holding the target and the badge, so both share the target's old slot.
 * Position and margin live in two fields and become fresh FrameLayout params in applyLayoutParams
 * after each change; show and hide only flip visibility.
 */
package com.fenneno.andorid.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge drawn over a target view. The target is moved into a FrameLayout that takes
 * its place in its parent, and the badge sits in that frame above it; so the target needs a
 * parent. Hidden until show().
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Any value other than the five constants is drawn top right, through the default branch of
     * applyLayoutParams.
     */
    private int mBadgePosition = POSITION_TOP_RIGHT;
    private int mBadgeMargin;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        // Five density-independent pixels on each side; at density 3.0 that is 15 px.
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        background.getPaint().setColor(Color.RED);
        setBackground(background);
        setVisibility(GONE);

        // The slot and params are read before removal, since the index is gone after removeView;
        // the container reuses both, so it gets the target's size and place among its siblings.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A view may have only one parent, so the target must leave its parent before the
        // container can take it.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws on top of it.
        container.addView(this);
        applyLayoutParams();
    }

    public void setBadgePosition(int layoutPosition) {
        mBadgePosition = layoutPosition;
        applyLayoutParams();
    }

    /**
     * The margin in pixels between the badge and the target's edges.
     */
    public void setBadgeMargin(int badgeMargin) {
        mBadgeMargin = badgeMargin;
        applyLayoutParams();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyLayoutParams() {
        // Built anew each time, so position and margin come only from the two fields, never from
        // earlier params.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (mBadgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // The same margin goes on all four sides, but with a corner gravity only the two edges it
        // touches move the badge. For example, top right with 4 px sits 4 px from the top and
        // right.
        lp.setMargins(mBadgeMargin, mBadgeMargin, mBadgeMargin, mBadgeMargin);
        setLayoutParams(lp);
    }
}
