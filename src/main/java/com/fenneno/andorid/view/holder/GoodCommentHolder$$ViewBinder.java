/*
 * Binds the two text views and the rating bar that GoodCommentHolder declares. Each is found by id
 * under the source and cast to its field type, and unbind nulls all three.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenneno.andorid.R;

public class GoodCommentHolder$$ViewBinder<T extends GoodCommentHolder> implements ViewBinder<T> {
  /**
   * All three ids are required; a layout missing one fails here with that field's name.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    // The view is cast to RatingBar, so a view of another type with this id fails the cast.
    view = finder.findRequiredView(source, R.id.rb, "field 'mRb'");
    target.mRb = finder.castView(view, R.id.rb, "field 'mRb'");
  }

  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mRb = null;
  }
}
