/*
 * Finds a menu row's icon and title views by id and stores them in a MineAdapter.LvHolder, then
 * clears them on unbind. The row must hold an ImageView and a TextView under these ids, or bind
 * fails with the field name.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class MineAdapter$LvHolder$$ViewBinder<T extends MineAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_11, "field 'commonImgHorizontalNumber11'");
    // castView fails, naming this field, if the view under this id is not an ImageView.
    target.commonImgHorizontalNumber11 = finder.<ImageView>castView(view, R.id.common_img_horizontal_number_11, "field 'commonImgHorizontalNumber11'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'commonTvHorizontalNumber1'");
    target.commonTvHorizontalNumber1 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_1, "field 'commonTvHorizontalNumber1'");
  }

  @Override
  public void unbind(T target) {
    // Fields are null afterwards, so setData cannot run on this holder until it is bound again.
    target.commonImgHorizontalNumber11 = null;
    target.commonTvHorizontalNumber1 = null;
  }
}
