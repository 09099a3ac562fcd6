/*
 * Fills the fifteen view fields of a ProductListAdapter.CategoryViewHolder from an inflated row,
 * and clears them again on unbind. bind looks up each view by its resource ID in the source, casts
 * it to the field's declared type and stores it on the holder. unbind sets those same fields to
 * null. The holder's constructor drives bind through ButterKnife.bind, so the IDs here must stay
 * in step with the @Bind annotations on the holder's fields.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * T is the holder itself or a subclass. The fields this class writes are package-private, which is
 * why it has to sit in the holder's package.
 */
public class ProductListAdapter$CategoryViewHolder$$ViewBinder<T extends ProductListAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls, find then cast. The quoted string names the target field, so a
   * failure message points at the field and not only at the numeric ID.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent from source. A
    // layout missing any of these views therefore fails here, when the holder is created, not
    // later at a null field in setData.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    // castView hands back the view typed as the field. If the layout holds a different widget
    // class under this ID, binding stops with an exception.
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    // This is the row's only RatingBar, and setData writes the score into it.
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    target.mCommonTvHorizontalNumber6 = finder.castView(view, R.id.common_tv_horizontal_number_6, "field 'mCommonTvHorizontalNumber6'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    target.mCommonLllayoutHorizontalNumber2 = finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    // The two promotion slots are found as image-then-text pairs: the first pair here, the second
    // just below.
    view = finder.findRequiredView(source, R.id.img_pmt1, "field 'mImgPmt1'");
    target.mImgPmt1 = finder.castView(view, R.id.img_pmt1, "field 'mImgPmt1'");
    view = finder.findRequiredView(source, R.id.tv_pmt1, "field 'mTvPmt1'");
    target.mTvPmt1 = finder.castView(view, R.id.tv_pmt1, "field 'mTvPmt1'");
    view = finder.findRequiredView(source, R.id.img_pmt2, "field 'mImgPmt2'");
    target.mImgPmt2 = finder.castView(view, R.id.img_pmt2, "field 'mImgPmt2'");
    view = finder.findRequiredView(source, R.id.tv_pmt2, "field 'mTvPmt2'");
    target.mTvPmt2 = finder.castView(view, R.id.tv_pmt2, "field 'mTvPmt2'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
    target.mCommonLllayoutHorizontalNumber3 = finder.castView(view, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, so the holder stops
   * referencing its views; the views themselves are not reset.
   */
  @Override public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mStar = null;
    target.mCommonTvHorizontalNumber6 = null;
    target.mCommonLllayoutHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mImgPmt1 = null;
    target.mTvPmt1 = null;
    target.mImgPmt2 = null;
    target.mTvPmt2 = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonLllayoutHorizontalNumber3 = null;
  }
}
