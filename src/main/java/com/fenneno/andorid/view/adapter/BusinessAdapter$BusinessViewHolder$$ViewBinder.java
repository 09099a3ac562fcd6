/*
 * Assigns and clears the one TextView field of BusinessAdapter.BusinessViewHolder: bind finds
 * common_tv_horizontal_number_1 in the source and casts it, and unbind sets the field to null.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class BusinessAdapter$BusinessViewHolder$$ViewBinder<T extends BusinessAdapter.BusinessViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
  }

  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
  }
}
