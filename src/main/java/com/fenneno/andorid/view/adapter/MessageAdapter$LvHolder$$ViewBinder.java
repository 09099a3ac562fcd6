/*
 * Finds the four child views of a message row by id and stores them in the matching fields of a
 * MessageAdapter.LvHolder, then clears those fields on unbind. bind fills the fields that
 * LvHolder.setData later writes into, and unbind drops those references.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageAdapter$LvHolder$$ViewBinder<T extends MessageAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, so a row layout missing any of these ids stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    // castView checks the found view's type, and reports a mismatch against the same id and field
    // label.
    target.mCommonImgHorizontalNumber1 = finder.<SimpleDraweeView>castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder's fields are null, so setData must not run on this holder until bind
    // runs again.
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
  }
}
