/*
 * Copies the three views FromActivity's fields need out of a source, looking each one up by layout
 * id and casting it to that field's type, then nulls the same fields on unbind. findRequiredView
 * fails with the quoted field name in its message when an id is missing, so the layout must hold
 * all three ids.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class FromActivity$$ViewBinder<T extends FromActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
  }

  /**
   * Nulling the fields drops this object's references to the views; they stay null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mCommonEditHorizontalNumber1 = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mActivityMain = null;
  }
}
