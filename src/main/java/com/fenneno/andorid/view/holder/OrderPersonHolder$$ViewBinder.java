/*
 * Finds each view of the order-info layout by id in the given source, casts it to the type of the
 * matching OrderPersonHolder field and stores it there. unbind sets the same fields back to null.
 * Four rows get a click listener that forwards to target.onClick, whose switch on the view id
 * picks the action. The holder calls this through ButterKnife.bind in initView, so the fields are
 * filled before refreshView reads them.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class OrderPersonHolder$$ViewBinder<T extends OrderPersonHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if an id is missing from the inflated layout, or the view has a
   * different class than the field, ButterKnife fails with the quoted description instead of
   * leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener below goes on the view that was just
    // cast and stored.
    View view;
    // The description names both the field and the method, because this view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_7, "field 'mCommonLllayoutHorizontalNumber7' and method 'onClick'");
    target.mCommonLllayoutHorizontalNumber7 = finder.castView(view, R.id.common_lllayout_horizontal_number_7, "field 'mCommonLllayoutHorizontalNumber7'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not open two popups or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener calls the same onClick, so the holder tells the four rows apart only by
        // the view's id.
        target.onClick(p0);
      }
    });
    // This container is only stored; it is not in the @OnClick list, so it gets no listener.
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_4, "field 'mCommonFllayoutHorizontalNumber4'");
    target.mCommonFllayoutHorizontalNumber4 = finder.castView(view, R.id.common_fllayout_horizontal_number_4, "field 'mCommonFllayoutHorizontalNumber4'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_6, "field 'mCommonLllayoutHorizontalNumber6' and method 'onClick'");
    target.mCommonLllayoutHorizontalNumber6 = finder.castView(view, R.id.common_lllayout_horizontal_number_6, "field 'mCommonLllayoutHorizontalNumber6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This image view is only stored; it gets no listener.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1' and method 'onClick'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
    target.mCommonImgHorizontalNumber2 = finder.castView(view, R.id.common_img_horizontal_number_2, "field 'mCommonImgHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2' and method 'onClick'");
    target.mCommonLllayoutHorizontalNumber2 = finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three edit fields are only stored; refreshView fills them and adds their text watchers.
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    target.mCommonEditHorizontalNumber3 = finder.castView(view, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    // The payment icon and label are plain fields that refreshView and the payment chooser update.
    view = finder.findRequiredView(source, R.id.img_payicon, "field 'mImgPayicon'");
    target.mImgPayicon = finder.castView(view, R.id.img_payicon, "field 'mImgPayicon'");
    view = finder.findRequiredView(source, R.id.tv_paytext, "field 'mTvPaytext'");
    target.mTvPaytext = finder.castView(view, R.id.tv_paytext, "field 'mTvPaytext'");
    // The product, pmt and coupon containers are only stored; refreshView fills the product one.
    view = finder.findRequiredView(source, R.id.fl_produst, "field 'mFlProdust'");
    target.mFlProdust = finder.castView(view, R.id.fl_produst, "field 'mFlProdust'");
    view = finder.findRequiredView(source, R.id.fl_pmt, "field 'mFlPmt'");
    target.mFlPmt = finder.castView(view, R.id.fl_pmt, "field 'mFlPmt'");
    view = finder.findRequiredView(source, R.id.fl_coup, "field 'mFlCoup'");
    target.mFlCoup = finder.castView(view, R.id.fl_coup, "field 'mFlCoup'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. The click listeners stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.mCommonLllayoutHorizontalNumber7 = null;
    target.mCommonFllayoutHorizontalNumber4 = null;
    target.mCommonLllayoutHorizontalNumber6 = null;
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mCommonImgHorizontalNumber2 = null;
    target.mCommonLllayoutHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber3 = null;
    target.mImgPayicon = null;
    target.mTvPaytext = null;
    target.mFlProdust = null;
    target.mFlPmt = null;
    target.mFlCoup = null;
  }
}
