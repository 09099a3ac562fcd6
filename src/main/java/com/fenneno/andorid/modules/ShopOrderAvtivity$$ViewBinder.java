/*
 * Generated ButterKnife binder for ShopOrderAvtivity. bind() finds five views in source through
 * the Finder, casts each one into the matching field of the activity, and sends clicks on the
 * three horizontal tabs to the activity's onClick. unbind() sets those same fields back to null.
 */
package com.fenneno.andorid.modules;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class ShopOrderAvtivity$$ViewBinder<T extends ShopOrderAvtivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id rather than returning null. The quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.common_viewpager, "field 'mCommonViewpager'");
    target.mCommonViewpager = finder.castView(view, R.id.common_viewpager, "field 'mCommonViewpager'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1' and method 'onClick'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it after
    // the current one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2' and method 'onClick'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3' and method 'onClick'");
    target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // mTvMoney gets no listener, because it is bound only to show the order total.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCommonViewpager = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonTvHorizontalNumber3 = null;
    target.mTvMoney = null;
  }
}
