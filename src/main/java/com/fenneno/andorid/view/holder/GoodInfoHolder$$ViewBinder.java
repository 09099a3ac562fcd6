/*
 * Wires four widgets of a GoodInfoHolder to views under a source view: bind looks up each id and
 * casts it into the holder's matching field, and unbind clears those same fields. The holder's
 * ButterKnife.bind(this, view) call reaches bind, and it must run before the holder reads the
 * fields.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class GoodInfoHolder$$ViewBinder<T extends GoodInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent under
    // source, and castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
    target.mCommonImgHorizontalNumber2 = finder.castView(view, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the holder's references to the inflated views, which read null until bind runs
    // again.
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonImgHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber2 = null;
  }
}
