/*
 * Connects RegisterActivity's annotated fields to the views of its layout and wires the submit
 * tap. bind looks up each of the eight views by id in source, casts it to the field's type and
 * stores it on target. ButterKnife reports a missing view using the description string. Only one
 * listener is set here, on commonTvHorizontalNumber1, and it calls onClick(). The image and
 * mTvXieyi listeners are attached in RegisterActivity.onCreate instead, and unbind clears the same
 * eight fields.
 */
package com.fenneno.andorid.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'commonTvHorizontalNumber1' and method 'onClick'");
        target.commonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'commonTvHorizontalNumber1'");
        // The debounce folds a quick double tap into one onClick(), so a single tap of submit
        // yields at most one validation pass and one code request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
        target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
        target.mCommonEditHorizontalNumber3 = finder.castView(view, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
        view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
        target.mCommonEditHorizontalNumber4 = finder.castView(view, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
        view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
        target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
        // This field is the SimpleDraweeView that shows the image code; castView returns it as the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
        target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
        view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi'");
        target.mTvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields releases the views held by the activity; the listener set in bind is
        // not removed.
        target.commonTvHorizontalNumber1 = null;
        target.mCommonEditHorizontalNumber1 = null;
        target.mCommonEditHorizontalNumber2 = null;
        target.mCommonEditHorizontalNumber3 = null;
        target.mCommonEditHorizontalNumber4 = null;
        target.mActivityMain = null;
        target.mCommonImgHorizontalNumber1 = null;
        target.mTvXieyi = null;
    }
}
