/*
 * Connects MoudleWorkActivity to its layout. bind looks up six views by id in the source, casts
 * each one and stores it in the activity's matching field, and attaches click listeners that call
 * save() and updata(). unbind clears the same fields. bind must run after the layout has been set,
 * because every lookup is required.
 */
package com.fenneno.andorid.modules;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

/**
 * The bound T lets this binder serve the activity or any subclass. Because it writes the fields
 * directly from the same package, those fields must not be private.
 */
public class MoudleWorkActivity$$ViewBinder<T extends MoudleWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. The quoted text is used only in that message.
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_btn_horizontal_number_1, "field 'mCommonBtnHorizontalNumber1' and method 'save'");
    target.mCommonBtnHorizontalNumber1 = finder.castView(view, R.id.common_btn_horizontal_number_1, "field 'mCommonBtnHorizontalNumber1'");
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap on the save button leads to a single save() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mTvXieyi'");
    target.mTvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'mTvXieyi'");
    view = finder.findRequiredView(source, R.id.quick_start_image_upload_progressbar, "field 'mQuickStartImageUploadProgressbar'");
    target.mQuickStartImageUploadProgressbar = finder.castView(view, R.id.quick_start_image_upload_progressbar, "field 'mQuickStartImageUploadProgressbar'");
    view = finder.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto' and method 'updata'");
    target.mRlPhoto = finder.castView(view, R.id.rl_photo, "field 'mRlPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updata();
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected once the layout is released. The click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonBtnHorizontalNumber1 = null;
    target.mCommonImgHorizontalNumber1 = null;
    target.mTvXieyi = null;
    target.mQuickStartImageUploadProgressbar = null;
    target.mRlPhoto = null;
  }
}
