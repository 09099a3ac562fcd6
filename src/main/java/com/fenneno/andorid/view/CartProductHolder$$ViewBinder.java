/*
 * Binds the fourteen views of a cart product row to CartProductHolder's fields and clears them
 * again. ButterKnife.bind(this, view) in CartProductHolder.initView leads to bind, which looks up
 * each id under the given source and stores the cast view in the matching holder field. unbind
 * sets the same fields to null, so the holder stops holding the row's views. Each id and field
 * name here must match a @Bind in CartProductHolder and a view in the layout that holder inflates.
 */
package com.fenneno.andorid.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartProductHolder$$ViewBinder<T extends CartProductHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an exception if the id is missing from source, and
   * castView fails if the view cannot be cast to the field's type; the quoted field text is used
   * in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair finds the view first and then casts it into the field, with the same id and
    // description passed to both calls.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    // The field names tv_tiem, tv_count and tv_mkprice are used as the holder declares them,
    // unlike the m-prefixed fields.
    view = finder.findRequiredView(source, R.id.tv_tiem, "field 'tv_tiem'");
    target.tv_tiem = finder.castView(view, R.id.tv_tiem, "field 'tv_tiem'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_mkprice, "field 'tv_mkprice'");
    target.tv_mkprice = finder.castView(view, R.id.tv_mkprice, "field 'tv_mkprice'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'mTag1'");
    target.mTag1 = finder.castView(view, R.id.tag1, "field 'mTag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'mTag2'");
    target.mTag2 = finder.castView(view, R.id.tag2, "field 'mTag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'mTag3'");
    target.mTag3 = finder.castView(view, R.id.tag3, "field 'mTag3'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel'");
    target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
    view = finder.findRequiredView(source, R.id.tv_design_id, "field 'mTvDesignId'");
    target.mTvDesignId = finder.castView(view, R.id.tv_design_id, "field 'mTvDesignId'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, leaving the holder's other state as
   * it is.
   */
  @Override public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mStar = null;
    target.mCommonTvHorizontalNumber5 = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.tv_tiem = null;
    target.tv_count = null;
    target.tv_mkprice = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mTag1 = null;
    target.mTag2 = null;
    target.mTag3 = null;
    target.mTvDel = null;
    target.mTvDesignId = null;
  }
}
