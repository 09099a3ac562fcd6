/*
 * Finds the four child views of a message-history row by id and stores them in the matching fields
 * of a MessageHistoyrAdapter.LvHolder, and clears them again on unbind. The ids differ from the
 * message-center row, so item_message_history must contain these four ids. bind has to run before
 * LvHolder.setData, which writes into these fields.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageHistoyrAdapter$LvHolder$$ViewBinder<T extends MessageHistoyrAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here with the quoted field name in the message, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_13, "field 'mCommonImgHorizontalNumber13'");
    // castView reports a type mismatch for this id against the same field label.
    target.mCommonImgHorizontalNumber13 = finder.<SimpleDraweeView>castView(view, R.id.common_img_horizontal_number_13, "field 'mCommonImgHorizontalNumber13'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_17, "field 'mCommonTvHorizontalNumber17'");
    target.mCommonTvHorizontalNumber17 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_17, "field 'mCommonTvHorizontalNumber17'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_18, "field 'mCommonTvHorizontalNumber18'");
    target.mCommonTvHorizontalNumber18 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_18, "field 'mCommonTvHorizontalNumber18'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_16, "field 'mCommonTvHorizontalNumber16'");
    target.mCommonTvHorizontalNumber16 = finder.<TextView>castView(view, R.id.common_tv_horizontal_number_16, "field 'mCommonTvHorizontalNumber16'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references; a holder used after this would throw on its next setData.
    target.mCommonImgHorizontalNumber13 = null;
    target.mCommonTvHorizontalNumber17 = null;
    target.mCommonTvHorizontalNumber18 = null;
    target.mCommonTvHorizontalNumber16 = null;
  }
}
