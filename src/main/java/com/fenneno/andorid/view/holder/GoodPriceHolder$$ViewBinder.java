/*
 * Binds the five GoodPriceHolder fields to views found under a source view and clears them again
 * in unbind. Each findRequiredView call throws with a message naming the field when its id is
 * absent, so the layout must contain all five ids.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class GoodPriceHolder$$ViewBinder<T extends GoodPriceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'mTv4'");
    target.mTv4 = finder.castView(view, R.id.tv4, "field 'mTv4'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
  }

  /**
   * Nulls only the fields; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
  }
}
