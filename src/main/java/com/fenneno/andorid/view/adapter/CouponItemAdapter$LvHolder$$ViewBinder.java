/*
 * Binds the twelve views of a CouponItemAdapter row holder: eight text views (seven numbered ones
 * plus the money text) and four LinearLayouts. bind resolves each id against the source with
 * findRequiredView and narrows it to the field's declared type with castView. The row layout must
 * therefore contain every one of these ids with a matching view type. unbind nulls the same twelve
 * fields, so setData on the holder depends on bind having run and unbind not yet.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class CouponItemAdapter$LvHolder$$ViewBinder<T extends CouponItemAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch slot reused for each lookup; only the cast result is kept on the holder.
    View view;
    // Lookups run in this order and the first missing id throws, so every field after that point
    // stays unset.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_7, "field 'mCommonTvHorizontalNumber7'");
    target.mCommonTvHorizontalNumber7 = finder.castView(view, R.id.common_tv_horizontal_number_7, "field 'mCommonTvHorizontalNumber7'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    // castView is generic, so the same call assigns to LinearLayout fields as well as TextView
    // fields, and a type mismatch fails here rather than later in setData.
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    target.mCommonLllayoutHorizontalNumber2 = finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
    target.mCommonLllayoutHorizontalNumber3 = finder.castView(view, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    target.mCommonTvHorizontalNumber6 = finder.castView(view, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_5, "field 'mCommonLllayoutHorizontalNumber5'");
    target.mCommonLllayoutHorizontalNumber5 = finder.castView(view, R.id.common_lllayout_horizontal_number_5, "field 'mCommonLllayoutHorizontalNumber5'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, dropping the holder's references to the
   * row's views.
   */
  @Override
  public void unbind(T target) {
    target.mCommonTvHorizontalNumber7 = null;
    target.mTvMoney = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonLllayoutHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mCommonLllayoutHorizontalNumber3 = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mCommonTvHorizontalNumber6 = null;
    target.mCommonLllayoutHorizontalNumber5 = null;
  }
}
