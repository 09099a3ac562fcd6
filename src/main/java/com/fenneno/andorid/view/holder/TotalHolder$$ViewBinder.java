/*
 * Finds the two text views of TotalHolder by id, casts them and stores them on the holder; unbind
 * sets both back to null. TotalHolder.initView runs this through ButterKnife.bind before
 * refreshView uses the fields.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class TotalHolder$$ViewBinder<T extends TotalHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * If either id is missing or has the wrong view class, the required lookup fails with the quoted
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
  }

  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
  }
}
