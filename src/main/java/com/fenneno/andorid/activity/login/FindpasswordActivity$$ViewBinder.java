/*
 * Connects FindpasswordActivity's views to its fields and click handlers. bind looks up five views
 * by id in source, casts each into its field, and hooks the submit text view to onClick and the
 * image view to getCode. unbind clears those fields again. bind has to run before the activity
 * touches any bound field, so FindpasswordActivity calls ButterKnife.bind right after
 * setContentView.
 */
package com.fenneno.andorid.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class FindpasswordActivity$$ViewBinder<T extends FindpasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error, so a layout lacking this view fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_15, "field 'mCommonTvHorizontalNumber15' and method 'onClick'");
    target.mCommonTvHorizontalNumber15 = finder.castView(view, R.id.common_tv_horizontal_number_15, "field 'mCommonTvHorizontalNumber15'");
    // The debouncing listener drops a quick second tap that arrives before the first is handled,
    // so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1' and method 'getCode'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding its views once unbound.
    target.mCommonTvHorizontalNumber15 = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber2 = null;
    target.mActivityMain = null;
    target.mCommonImgHorizontalNumber1 = null;
  }
}
