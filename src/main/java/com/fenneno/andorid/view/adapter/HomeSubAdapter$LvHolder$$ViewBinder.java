/*
 * Binds the product cell views of a HomeSubAdapter holder: one SimpleDraweeView for the image and
 * three numbered text views. bind resolves each id against the source with findRequiredView and
 * narrows it with castView. It throws if the row layout lacks an id or holds a view of another
 * type. unbind sets all four fields back to null.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeSubAdapter$LvHolder$$ViewBinder<T extends HomeSubAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image lookup comes first, so a layout without R.id.view fails before any text view is
    // assigned.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
  }

  /**
   * Nulls the same four fields bind assigned, releasing the holder's hold on the cell's views.
   */
  @Override
  public void unbind(T target) {
    target.mView = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
  }
}
