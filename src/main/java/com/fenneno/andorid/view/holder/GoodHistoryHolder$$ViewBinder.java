/*
 * Fills the view fields of a GoodHistoryHolder from a source view, wires two click handlers, and
 * clears the fields again on unbind. For each id, bind finds the view with findRequiredView, casts
 * it to the field's type with castView, and stores it on the target. The rl_data and rl1 views
 * also get listeners that call pickDate and pickHour. The string passed with each lookup names the
 * field, and the method if one is wired, for ButterKnife's error when the view is missing.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class GoodHistoryHolder$$ViewBinder<T extends GoodHistoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused, so each castView and setOnClickListener acts on the view found
   * just before it; a lookup and its cast must stay together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_data, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_data, "field 'mTvData'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'mLl2'");
    target.mLl2 = finder.castView(view, R.id.ll2, "field 'mLl2'");
    view = finder.findRequiredView(source, R.id.ll_list_time, "field 'mLlListTime'");
    target.mLlListTime = finder.castView(view, R.id.ll_list_time, "field 'mLlListTime'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'mTvHour'");
    target.mTvHour = finder.castView(view, R.id.tv_hour, "field 'mTvHour'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'mRlData' and method 'pickDate'");
    target.mRlData = finder.castView(view, R.id.rl_data, "field 'mRlData'");
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the previous click, so a double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = finder.findRequiredView(source, R.id.rl1, "field 'mRl1' and method 'pickHour'");
    target.mRl1 = finder.castView(view, R.id.rl1, "field 'mRl1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickHour();
      }
    });
    view = finder.findRequiredView(source, R.id.ll1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.rltag, "field 'mRltag'");
    target.mRltag = finder.castView(view, R.id.rltag, "field 'mRltag'");
    view = finder.findRequiredView(source, R.id.common_lllayout_vertical_number_2, "field 'mCommonLllayoutVerticalNumber2'");
    target.mCommonLllayoutVerticalNumber2 = finder.castView(view, R.id.common_lllayout_vertical_number_2, "field 'mCommonLllayoutVerticalNumber2'");
    view = finder.findRequiredView(source, R.id.tv_del_tag, "field 'mTvDelTag'");
    target.mTvDelTag = finder.castView(view, R.id.tv_del_tag, "field 'mTvDelTag'");
  }

  /**
   * Nulls the same eleven fields that bind set; the click listeners attached in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvData = null;
    target.mLl2 = null;
    target.mLlListTime = null;
    target.mTvHour = null;
    target.mTvPrice = null;
    target.mRlData = null;
    target.mRl1 = null;
    target.mLl1 = null;
    target.mRltag = null;
    target.mCommonLllayoutVerticalNumber2 = null;
    target.mTvDelTag = null;
  }
}
