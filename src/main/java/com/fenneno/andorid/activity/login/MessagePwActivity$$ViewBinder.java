/*
 * Connects MessagePwActivity's annotated fields to the views of its inflated layout and wires two
 * click handlers. bind looks up each view by id in source, casts it to the field's declared type
 * and stores it on target. The description strings appear only in the error ButterKnife raises
 * when a required view is missing. unbind clears the same five fields that bind set.
 */
package com.fenneno.andorid.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class MessagePwActivity$$ViewBinder<T extends MessagePwActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
        target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2' and method 'getCode'");
        target.mCommonTvHorizontalNumber2 = finder.castView(view, R.id.common_tv_horizontal_number_2, "field 'mCommonTvHorizontalNumber2'");
        // Taps on the code view go to getCode(). DebouncingOnClickListener folds rapid repeat taps
        // into one call, so a double tap does not send two code requests.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.getCode();
          }
        });
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3' and method 'send'");
        target.mCommonTvHorizontalNumber3 = finder.castView(view, R.id.common_tv_horizontal_number_3, "field 'mCommonTvHorizontalNumber3'");
        // The same debounce keeps a double tap on the submit view from calling send() twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.send();
          }
        });
        view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
        target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; the click listeners set
        // in bind stay on the views.
        target.mCommonTvHorizontalNumber1 = null;
        target.mCommonEditHorizontalNumber1 = null;
        target.mCommonTvHorizontalNumber2 = null;
        target.mCommonTvHorizontalNumber3 = null;
        target.mActivityMain = null;
    }
}
