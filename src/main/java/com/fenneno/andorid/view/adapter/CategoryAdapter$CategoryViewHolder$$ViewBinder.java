/*
 * Connects each view field of CategoryAdapter.CategoryViewHolder to the view with the matching id
 * inside a row, and later clears those fields. bind looks up each id through the ButterKnife
 * Finder and casts the view to the field's declared type. unbind sets the same fifteen fields back
 * to null. The call to ButterKnife.bind in the holder's constructor leads here, so every field is
 * filled before the adapter calls setData. No lookup depends on another, so the order of the
 * lookups has no effect on the result.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CategoryAdapter$CategoryViewHolder$$ViewBinder<T extends CategoryAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the inflated categoryitem row. findRequiredView throws an exception naming the
     * field quoted in its last argument when an id is missing, so every id listed here must exist
     * in that layout. castView then checks the view's type; for example, the view under R.id.star
     * must be a RatingBar and each img id must be a SimpleDraweeView.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for all fifteen lookups, and each value is read only by the castView
        // call that follows it.
        View view;
        view = (View)finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field \'mCommonImgHorizontalNumber1\'");
        target.mCommonImgHorizontalNumber1 = (SimpleDraweeView)finder.castView(view, R.id.common_img_horizontal_number_1, "field \'mCommonImgHorizontalNumber1\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field \'mCommonTvHorizontalNumber1\'");
        target.mCommonTvHorizontalNumber1 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_1, "field \'mCommonTvHorizontalNumber1\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field \'mCommonTvHorizontalNumber2\'");
        target.mCommonTvHorizontalNumber2 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_2, "field \'mCommonTvHorizontalNumber2\'");
        // The three LinearLayout fields are bound like the others, even though the holder's
        // setData writes nothing to them.
        view = (View)finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field \'mCommonLllayoutHorizontalNumber1\'");
        target.mCommonLllayoutHorizontalNumber1 = (LinearLayout)finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field \'mCommonLllayoutHorizontalNumber1\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field \'mCommonTvHorizontalNumber5\'");
        target.mCommonTvHorizontalNumber5 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_5, "field \'mCommonTvHorizontalNumber5\'");
        view = (View)finder.findRequiredView(source, R.id.star, "field \'mStar\'");
        target.mStar = (RatingBar)finder.castView(view, R.id.star, "field \'mStar\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_6, "field \'mCommonTvHorizontalNumber6\'");
        target.mCommonTvHorizontalNumber6 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_6, "field \'mCommonTvHorizontalNumber6\'");
        view = (View)finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field \'mCommonLllayoutHorizontalNumber2\'");
        target.mCommonLllayoutHorizontalNumber2 = (LinearLayout)finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field \'mCommonLllayoutHorizontalNumber2\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field \'mCommonTvHorizontalNumber3\'");
        target.mCommonTvHorizontalNumber3 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_3, "field \'mCommonTvHorizontalNumber3\'");
        view = (View)finder.findRequiredView(source, R.id.img_pmt1, "field \'mImgPmt1\'");
        target.mImgPmt1 = (SimpleDraweeView)finder.castView(view, R.id.img_pmt1, "field \'mImgPmt1\'");
        view = (View)finder.findRequiredView(source, R.id.tv_pmt1, "field \'mTvPmt1\'");
        target.mTvPmt1 = (TextView)finder.castView(view, R.id.tv_pmt1, "field \'mTvPmt1\'");
        view = (View)finder.findRequiredView(source, R.id.img_pmt2, "field \'mImgPmt2\'");
        target.mImgPmt2 = (SimpleDraweeView)finder.castView(view, R.id.img_pmt2, "field \'mImgPmt2\'");
        view = (View)finder.findRequiredView(source, R.id.tv_pmt2, "field \'mTvPmt2\'");
        target.mTvPmt2 = (TextView)finder.castView(view, R.id.tv_pmt2, "field \'mTvPmt2\'");
        view = (View)finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field \'mCommonTvHorizontalNumber4\'");
        target.mCommonTvHorizontalNumber4 = (TextView)finder.castView(view, R.id.common_tv_horizontal_number_4, "field \'mCommonTvHorizontalNumber4\'");
        view = (View)finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_3, "field \'mCommonLllayoutHorizontalNumber3\'");
        target.mCommonLllayoutHorizontalNumber3 = (LinearLayout)finder.castView(view, R.id.common_lllayout_horizontal_number_3, "field \'mCommonLllayoutHorizontalNumber3\'");
    }

    /**
     * Drops every reference that bind set, field for field, so the holder stops pointing at the
     * row's views. setData must not run on this holder until bind has filled the fields again.
     */
    public void unbind(T target) {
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
