/*
 * Connects AlterpwActivity's fields and click methods to views found in the given source. Each
 * view is fetched once and cast into its field. The code and confirm buttons also get a listener
 * that calls back into the target activity, and unbind later clears the fields.
 */
package com.fenneno.andorid.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

/**
 * Binds seven views by ID and wires getCode and ok as click handlers. findRequiredView makes every
 * listed ID mandatory in the layout.
 */
public class AlterpwActivity$$ViewBinder<T extends AlterpwActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    target.mCommonEditHorizontalNumber3 = finder.castView(view, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    // The description names both the field and the getCode method. It is the text used in the
    // error raised when the ID is absent.
    view = finder.findRequiredView(source, R.id.common_code, "field 'mCommonCode' and method 'getCode'");
    target.mCommonCode = finder.castView(view, R.id.common_code, "field 'mCommonCode'");
    // DebouncingOnClickListener ignores further clicks until the re-enable step it posts after a
    // click has run, so a quick double tap calls getCode once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it. The clicked view argument is
          // ignored.
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.ok();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber3 = null;
    target.mActivityMain = null;
    target.mCommonCode = null;
    target.mTvOk = null;
  }
}
