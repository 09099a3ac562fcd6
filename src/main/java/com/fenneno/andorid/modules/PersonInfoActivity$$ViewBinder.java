/*
 * Connects the views of a PersonInfoActivity layout to that activity's fields and click handlers.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target, then attaches click listeners to the two rows that call the target's onClick and city
 * methods. unbind sets the same fields back to null, so fields are only usable between a bind and
 * the matching unbind.
 */
package com.fenneno.andorid.modules;

import android.view.View;

import com.fenneno.andorid.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is passed a description naming the field it fills, and for the two
   * clickable rows also the method, so a failed lookup or cast can report which binding it belongs
   * to.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    target.mCommonEditHorizontalNumber2 = finder.castView(view, R.id.common_edit_horizontal_number_2, "field 'mCommonEditHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    target.mCommonEditHorizontalNumber3 = finder.castView(view, R.id.common_edit_horizontal_number_3, "field 'mCommonEditHorizontalNumber3'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
    target.mCommonEditHorizontalNumber4 = finder.castView(view, R.id.common_edit_horizontal_number_4, "field 'mCommonEditHorizontalNumber4'");
    // This view feeds both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_5, "field 'mCommonEditHorizontalNumber5' and method 'onClick'");
    target.mCommonEditHorizontalNumber5 = finder.castView(view, R.id.common_edit_horizontal_number_5, "field 'mCommonEditHorizontalNumber5'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // The clicked view p0 is ignored; the target's handlers take no arguments and read their own
      // fields instead.
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_6, "field 'mCommonEditHorizontalNumber6' and method 'city'");
    target.mCommonEditHorizontalNumber6 = finder.castView(view, R.id.common_edit_horizontal_number_6, "field 'mCommonEditHorizontalNumber6'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_7, "field 'mCommonEditHorizontalNumber7'");
    target.mCommonEditHorizontalNumber7 = finder.castView(view, R.id.common_edit_horizontal_number_7, "field 'mCommonEditHorizontalNumber7'");
    // The root layout and the OK view get fields only; the OK view's click listener is set by the
    // activity itself in onCreate.
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
  }

  /**
   * Clears every field that bind assigned; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonEditHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber3 = null;
    target.mCommonEditHorizontalNumber4 = null;
    target.mCommonEditHorizontalNumber5 = null;
    target.mCommonEditHorizontalNumber6 = null;
    target.mCommonEditHorizontalNumber7 = null;
    target.mActivityMain = null;
    target.mTvOk = null;
  }
}
