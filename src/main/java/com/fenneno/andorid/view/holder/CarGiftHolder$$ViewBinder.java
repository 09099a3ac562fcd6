/*
 * Looks up the four views CarGiftHolder declares with @Bind under the source view and casts each
 * one to its field's type. unbind clears all four.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenneno.andorid.R;

public class CarGiftHolder$$ViewBinder<T extends CarGiftHolder> implements ViewBinder<T> {
  /**
   * All four ids are required, and each lookup is independent of the others. A layout missing one
   * of them makes bind fail with that field's name in the message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_couponDes, "field 'tvCouponDes'");
    target.tvCouponDes = finder.castView(view, R.id.tv_couponDes, "field 'tvCouponDes'");
    view = finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_couponPrice, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'commonLllayoutHorizontalNumber1'");
    target.commonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'commonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon'");
    target.ivCoupon = finder.castView(view, R.id.iv_coupon, "field 'ivCoupon'");
  }

  /**
   * After this, refreshView would hit null fields.
   */
  @Override public void unbind(T target) {
    target.tvCouponDes = null;
    target.tvCouponPrice = null;
    target.commonLllayoutHorizontalNumber1 = null;
    target.ivCoupon = null;
  }
}
