/*
 * Connects the two views of an order menu row, its icon and its title, to the fields of
 * OrderAdapter's row holder: bind finds and casts each required id, and unbind sets both fields
 * back to null. LvAdapter's constructor runs bind, so setData can use both fields.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class OrderAdapter$LvAdapter$$ViewBinder<T extends OrderAdapter.LvAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
  }

  @Override
  public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
  }
}
