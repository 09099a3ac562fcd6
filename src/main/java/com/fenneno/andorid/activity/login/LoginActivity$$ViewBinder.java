/*
 * Connects LoginActivity's views to its fields and click handlers. bind looks up seven views by id
 * in source and casts each into its field. Four of them also get listeners that call login,
 * forgetPassword, weChat and QQ. unbind sets all seven fields back to null. LoginActivity calls
 * ButterKnife.bind right after setContentView, so the fields are set before any handler can run.
 */
package com.fenneno.andorid.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names both the field and the method, so a view missing from the layout
    // produces an error naming what could not be bound.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1' and method 'login'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    // The debouncing listener means a quick double tap on the login text starts one login request
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Each lookup reuses the same local view, so every listener must be attached before the next
    // findRequiredView replaces it.
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2' and method 'forgetPassword'");
    target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1' and method 'weChat'");
    target.mCommonFllayoutHorizontalNumber1 = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mCommonFllayoutHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChat();
      }
    });
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2' and method 'QQ'");
    target.mCommonFllayoutHorizontalNumber2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QQ();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views. The listeners set in bind
    // stay on the views themselves.
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber2 = null;
    target.mActivityMain = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber2 = null;
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mCommonFllayoutHorizontalNumber2 = null;
  }
}
