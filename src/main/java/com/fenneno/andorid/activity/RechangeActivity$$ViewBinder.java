/*
 * Binds RechangeActivity's annotated views and click handlers for ButterKnife. bind looks up each
 * required view by id, casts it into the matching target field, and attaches debouncing click
 * listeners that call choosePayMethod for ll1 and ok for the ok button. unbind clears the view
 * fields again.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class RechangeActivity$$ViewBinder<T extends RechangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field or method in the error raised when a required
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    // The same view is both the mLl1 field and the trigger for choosePayMethod.
    view = finder.findRequiredView(source, R.id.ll1, "field 'mLl1' and method 'choosePayMethod'");
    target.mLl1 = finder.castView(view, R.id.ll1, "field 'mLl1'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so choosePayMethod does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.choosePayMethod();
      }
    });
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    // The ok view is needed only for its listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.ok, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ok();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mActivityMain = null;
    target.mTvPay = null;
    target.mLl1 = null;
    target.mCommonEditHorizontalNumber1 = null;
  }
}
