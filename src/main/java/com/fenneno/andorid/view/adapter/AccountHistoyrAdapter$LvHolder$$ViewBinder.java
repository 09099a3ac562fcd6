/*
 * Fills and clears the five view fields of an AccountHistoyrAdapter.LvHolder. bind looks up each
 * resource id in the source view, casts the view to the field's type and assigns it. unbind sets
 * the same five fields back to null. ButterKnife.bind on an LvHolder finds this class by its name,
 * so the class name and the holder's field names must stay in step.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AccountHistoyrAdapter$LvHolder$$ViewBinder<T extends AccountHistoyrAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source layout, and the quoted field
    // name appears in that error message; castView reports a type mismatch the same way.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
  }

  /**
   * Must null every field that bind sets, so that the holder stops referring to the inflated
   * views.
   */
  @Override public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mCommonTvHorizontalNumber4 = null;
  }
}
