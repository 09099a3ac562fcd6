/*
 * Wires the three views of a CommonAdapter row holder to their fields by id, and clears them
 * again. bind looks up each id in the source with findRequiredView, then castView narrows it to
 * the field's declared type. unbind sets the same three fields back to null, so the holder's
 * setData only works between bind and unbind.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonAdapter$LvHolder$$ViewBinder<T extends CommonAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name describes the target in the exception thrown when the id is absent or
    // the view has another type.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber1 = null;
  }
}
