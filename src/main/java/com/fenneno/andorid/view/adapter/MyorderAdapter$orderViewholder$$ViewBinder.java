/*
 * Connects the views of one order card to the fields of MyorderAdapter's row holder: bind looks up
 * each id in the source view, casts it to the field's type and stores it, and unbind clears the
 * same nine fields. bind has to run before the holder's setData touches any field, which is why
 * the holder calls ButterKnife.bind in its constructor. Every lookup is required, so a card layout
 * that lacks one of these ids, or holds it on a view of another type, fails at bind with the
 * quoted field name in the message.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class MyorderAdapter$orderViewholder$$ViewBinder<T extends MyorderAdapter.orderViewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast into its field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.llpj_zhifu, "field 'mLlpjZhifu'");
    target.mLlpjZhifu = finder.castView(view, R.id.llpj_zhifu, "field 'mLlpjZhifu'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    // This frame is the slot where MyorderAdapter places each order's nested list of items.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    target.mCommonTvHorizontalNumber6 = finder.castView(view, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_7, "field 'mCommonTvHorizontalNumber7'");
    target.mCommonTvHorizontalNumber7 = finder.castView(view, R.id.common_tv_horizontal_number_7, "field 'mCommonTvHorizontalNumber7'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field bound above back to null so the holder no longer holds the card's views;
    // setData must not run again until bind has filled them.
    target.mLlpjZhifu = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mCommonTvHorizontalNumber6 = null;
    target.mCommonTvHorizontalNumber7 = null;
  }
}
