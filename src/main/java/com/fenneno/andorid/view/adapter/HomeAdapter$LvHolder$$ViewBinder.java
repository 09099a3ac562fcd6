/*
 * Attaches the three views of a HomeAdapter row holder: the group title text, the FrameLayout that
 * hosts the product grid, and the 'more' text. bind finds each one by id with findRequiredView and
 * casts it to the field type, throwing if one is absent. unbind nulls all three.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class HomeAdapter$LvHolder$$ViewBinder<T extends HomeAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    // This must be a FrameLayout in the layout, since setData removes and adds children on it.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
  }

  @Override
  public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mTvMore = null;
  }
}
