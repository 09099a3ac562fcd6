/*
 * Connects EvaluateActivity's mCommonFllayoutHorizontalNumber2 to the FrameLayout with that id,
 * looked up in whatever source is given; EvaluateActivity passes its inflated layout, not the
 * activity. unbind nulls the field.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
        target.mCommonFllayoutHorizontalNumber2 = (FrameLayout) finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    }

    @Override
    public void unbind(T target) {
        target.mCommonFllayoutHorizontalNumber2 = null;
    }
}
