/*
 * Fills the GoodPlayerHolder fields with views found under a source view and wires click handling,
 * then clears those fields again. bind looks up ten ids and casts each view to its field's type.
 * It gives the two horizontal layouts debounced listeners that call pickStartDate and pickEndDate.
 * unbind sets the same ten fields back to null, so the fields are only usable between a bind and
 * the next unbind.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class GoodPlayerHolder$$ViewBinder<T extends GoodPlayerHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the quoted text names the field
   * and method in that message; every lookup here is required, so a layout lacking any of these
   * ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_rllayout_horizontal_number_1, "field 'mCommonRllayoutHorizontalNumber1' and method 'pickStartDate'");
    target.mCommonRllayoutHorizontalNumber1 = finder.castView(view, R.id.common_rllayout_horizontal_number_1, "field 'mCommonRllayoutHorizontalNumber1'");
    // The Butter Knife debouncing listener drops rapid repeat clicks, so one tap opens one date
    // dialog rather than several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pickStartDate();
        }
      });
    view = finder.findRequiredView(source, R.id.common_rllayout_horizontal_number_2, "field 'mCommonRllayoutHorizontalNumber2' and method 'pickEndDate'");
    target.mCommonRllayoutHorizontalNumber2 = finder.castView(view, R.id.common_rllayout_horizontal_number_2, "field 'mCommonRllayoutHorizontalNumber2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.pickEndDate();
        }
      });
    // From here on only fields are filled; these views get no listeners.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.tv_min_buy, "field 'mTvMinBuy'");
    target.mTvMinBuy = finder.castView(view, R.id.tv_min_buy, "field 'mTvMinBuy'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_del_tag, "field 'mTvDelTag'");
    target.mTvDelTag = finder.castView(view, R.id.tv_del_tag, "field 'mTvDelTag'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mCommonRllayoutHorizontalNumber1 = null;
    target.mCommonRllayoutHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mTvMinBuy = null;
    target.mTvPrice = null;
    target.mTvAll = null;
    target.mLlRoot = null;
    target.mTvDelTag = null;
  }
}
