/*
 * Binds GoodAddressHolder's single text view by resource id and nulls it in unbind.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenneno.andorid.R;

public class GoodAddressHolder$$ViewBinder<T extends GoodAddressHolder> implements ViewBinder<T> {
  /**
   * The id is required; a layout without it makes bind fail, naming the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
  }

  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
  }
}
