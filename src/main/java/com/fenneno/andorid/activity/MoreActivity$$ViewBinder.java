/*
 * Wires MoreActivity's layout to its fields and click handlers. bind looks up six views by id in
 * the given source, casts each into the matching target field, and attaches click listeners to
 * rows 3, 4 and 5 that call onclick, onclick4 and onclick5. unbind sets the same six fields back
 * to null. Rows 1 and 2 get no listener here; MoreActivity attaches those itself in onCreate,
 * after binding has filled the fields.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not found in source, and the
    // quoted description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    target.mCommonLllayoutHorizontalNumber2 = finder.castView(view, R.id.common_lllayout_horizontal_number_2, "field 'mCommonLllayoutHorizontalNumber2'");
    // The description names both the field and onclick because this one view fills the field and
    // also triggers the click handler.
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3' and method 'onclick'");
    target.mCommonLllayoutHorizontalNumber3 = finder.castView(view, R.id.common_lllayout_horizontal_number_3, "field 'mCommonLllayoutHorizontalNumber3'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // fast double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_4, "field 'mCommonLllayoutHorizontalNumber4' and method 'onclick4'");
    target.mCommonLllayoutHorizontalNumber4 = finder.castView(view, R.id.common_lllayout_horizontal_number_4, "field 'mCommonLllayoutHorizontalNumber4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick4();
      }
    });
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_5, "field 'mCommonLllayoutHorizontalNumber5' and method 'onclick5'");
    target.mCommonLllayoutHorizontalNumber5 = finder.castView(view, R.id.common_lllayout_horizontal_number_5, "field 'mCommonLllayoutHorizontalNumber5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick5();
      }
    });
  }

  /**
   * Clearing the fields lets the activity drop its references to these views; after this, any
   * access to them sees null.
   */
  @Override public void unbind(T target) {
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mActivityMain = null;
    target.mCommonLllayoutHorizontalNumber2 = null;
    target.mCommonLllayoutHorizontalNumber3 = null;
    target.mCommonLllayoutHorizontalNumber4 = null;
    target.mCommonLllayoutHorizontalNumber5 = null;
  }
}
