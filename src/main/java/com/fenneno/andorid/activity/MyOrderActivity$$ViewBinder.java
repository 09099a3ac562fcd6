/*
 * Fills MyOrderActivity's pager and tab-row fields from the inflated layout by id, and bind fails
 * if either view is absent. unbind, reached from the activity's onDestroy through
 * ButterKnife.unbind, sets both fields back to null.
 */
package com.fenneno.andorid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_viewpager, "field 'mCommonViewpager'");
    target.mCommonViewpager = finder.castView(view, R.id.common_viewpager, "field 'mCommonViewpager'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
  }

  @Override public void unbind(T target) {
    target.mCommonViewpager = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
  }
}
