/*
 * Butter Knife binder for OrderDetailActivity: bind finds each required view by ID in the source,
 * casts it to the target field's type and assigns it, and attaches a click listener that forwards
 * taps on tv_pj to target.pj(). unbind only nulls those same fields again, so it must run after
 * bind and leaves the views themselves untouched.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The single `view` variable is reused for every lookup; each description string is what Butter
   * Knife puts in its error message when a required view is missing or cannot be cast, so a layout
   * without any of these IDs fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");

    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");

    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    target.mCommonFllayoutHorizontalNumber2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");

    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");

    // tv_pj serves both a field and a method binding, so the lookup names both, while the cast
    // names only the field; the listener below is attached to this same view object.
    view = finder.findRequiredView(source, R.id.tv_pj, "field 'mTvPj' and method 'pj'");
    target.mTvPj = finder.castView(view, R.id.tv_pj, "field 'mTvPj'");
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handed off, so a quick double tap calls pj() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pj();
      }
    });

    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");

    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");

    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");

    view = finder.findRequiredView(source, R.id.tax_company, "field 'mTaxCompany'");
    target.mTaxCompany = finder.castView(view, R.id.tax_company, "field 'mTaxCompany'");

    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");

    view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");

    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");

    // The layout ID tv_pay_ feeds the field mTvPay2, so a search for either name will not find the
    // other.
    view = finder.findRequiredView(source, R.id.tv_pay_, "field 'mTvPay2'");
    target.mTvPay2 = finder.castView(view, R.id.tv_pay_, "field 'mTvPay2'");

    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");

    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");
    target.mCommonTvHorizontalNumber4 = finder.castView(view, R.id.common_tv_horizontal_number_4, "field 'mCommonTvHorizontalNumber4'");

    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
    target.mCommonTvHorizontalNumber5 = finder.castView(view, R.id.common_tv_horizontal_number_5, "field 'mCommonTvHorizontalNumber5'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the tv_pj view.
   */
  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mCommonFllayoutHorizontalNumber2 = null;
    target.mActivityMain = null;
    target.mTvPj = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTaxCompany = null;
    target.mOrderId = null;
    target.mOrderTime = null;
    target.mTvPay = null;
    target.mTvPay2 = null;
    target.mTvAll = null;
    target.mCommonTvHorizontalNumber4 = null;
    target.mCommonTvHorizontalNumber5 = null;
  }
}
