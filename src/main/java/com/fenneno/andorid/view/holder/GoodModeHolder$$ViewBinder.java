/*
 * Wires GoodModeHolder's one TextView: bind finds and casts the view with this id under source,
 * failing with an error naming the field if it is absent or of the wrong type, and unbind nulls it
 * again.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class GoodModeHolder$$ViewBinder<T extends GoodModeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
  }

  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
  }
}
