/*
 * Binds the seven view fields of WorksItemAdapter.LvHolder from an inflated row, and clears them
 * on unbind. Each field is found by its resource ID with findRequiredView and cast to its declared
 * type, so the holder's @Bind annotations and these IDs must name the same views.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * This class lives in the holder's package because the fields it assigns are package-private.
 */
public class WorksItemAdapter$LvHolder$$ViewBinder<T extends WorksItemAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID makes findRequiredView throw, and a view of the wrong class makes castView throw.
   * Either way, a mismatched worksitem layout fails when the holder is built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    // This view is cast to ImageView, not SimpleDraweeView, matching the type the holder declares
    // for mImgShare.
    view = finder.findRequiredView(source, R.id.img_share, "field 'mImgShare'");
    target.mImgShare = finder.castView(view, R.id.img_share, "field 'mImgShare'");
  }

  /**
   * Nulls every bound field so the holder drops its views. setData must not run afterwards.
   */
  @Override public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mImgShare = null;
  }
}
