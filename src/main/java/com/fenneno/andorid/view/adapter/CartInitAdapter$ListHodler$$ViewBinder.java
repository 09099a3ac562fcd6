package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class CartInitAdapter$ListHodler$$ViewBinder<T extends CartInitAdapter.ListHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both frames must be present in the row layout. Binding fails on a missing id or on a view
    // that is not a FrameLayout.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    target.mCommonFllayoutHorizontalNumber2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
  }

  /**
   * Releases both frame references held by the holder.
   */
  @Override public void unbind(T target) {
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mCommonFllayoutHorizontalNumber2 = null;
  }
}
