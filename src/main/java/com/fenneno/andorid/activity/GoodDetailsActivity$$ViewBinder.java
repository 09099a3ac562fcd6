/*
 * Binds a GoodDetailsActivity's views to its fields and connects two of them to activity methods.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on the target. It also attaches click listeners to two views. unbind sets the same
 * seventeen fields back to null, so the activity no longer references the views.
 */
package com.fenneno.andorid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class GoodDetailsActivity$$ViewBinder<T extends GoodDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the two views that also get a click listener need
    // it after the cast.
    View view;
    // findRequiredView fails with an exception if the id is absent from source; the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    // castView converts the found view to the declared field type and reports a mismatch with the
    // same description.
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.fl_info, "field 'mFlInfo'");
    target.mFlInfo = finder.castView(view, R.id.fl_info, "field 'mFlInfo'");
    view = finder.findRequiredView(source, R.id.fl_price, "field 'mFlPrice'");
    target.mFlPrice = finder.castView(view, R.id.fl_price, "field 'mFlPrice'");
    view = finder.findRequiredView(source, R.id.fl_cx, "field 'mFlCx'");
    target.mFlCx = finder.castView(view, R.id.fl_cx, "field 'mFlCx'");
    view = finder.findRequiredView(source, R.id.fl_address, "field 'mFlAddress'");
    target.mFlAddress = finder.castView(view, R.id.fl_address, "field 'mFlAddress'");
    view = finder.findRequiredView(source, R.id.fl_comment, "field 'mFlComment'");
    target.mFlComment = finder.castView(view, R.id.fl_comment, "field 'mFlComment'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.fl_webview, "field 'mFlWebview'");
    target.mFlWebview = finder.castView(view, R.id.fl_webview, "field 'mFlWebview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'mScrollview'");
    target.mScrollview = finder.castView(view, R.id.scrollview, "field 'mScrollview'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    // The description names both the field and showDialog because this one view feeds both the
    // field and a click handler.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5' and method 'showDialog'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    // ButterKnife's debouncing listener drops a click that arrives before its earlier click is
    // re-enabled on the next posted frame, so a fast double tap runs showDialog once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.rl, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.rl, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.rg_btn_1, "field 'mRgBtn1'");
    target.mRgBtn1 = finder.castView(view, R.id.rg_btn_1, "field 'mRgBtn1'");
    view = finder.findRequiredView(source, R.id.rg_btn_2, "field 'mRgBtn2'");
    target.mRgBtn2 = finder.castView(view, R.id.rg_btn_2, "field 'mRgBtn2'");
    view = finder.findRequiredView(source, R.id.rg_btn_3, "field 'mRgBtn3'");
    target.mRgBtn3 = finder.castView(view, R.id.rg_btn_3, "field 'mRgBtn3'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, R.id.rg_group, "field 'mRgGroup'");
    // This button is also both a bound field and a click source, here for gotoCart.
    view = finder.findRequiredView(source, R.id.rl_add_car, "field 'rlAddCar' and method 'gotoCart'");
    target.rlAddCar = finder.castView(view, R.id.rl_add_car, "field 'rlAddCar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.gotoCart();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mFlInfo = null;
    target.mFlPrice = null;
    target.mFlCx = null;
    target.mFlAddress = null;
    target.mFlComment = null;
    target.mSv = null;
    target.mFlWebview = null;
    target.mScrollview = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mRl = null;
    target.mRgBtn1 = null;
    target.mRgBtn2 = null;
    target.mRgBtn3 = null;
    target.mRgGroup = null;
    target.rlAddCar = null;
  }
}
