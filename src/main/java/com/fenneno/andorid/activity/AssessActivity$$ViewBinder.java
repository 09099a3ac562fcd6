/*
 * Connects AssessActivity's six view fields to their layout views and clears them again. bind
 * looks up each id as a required view, which fails with the quoted field name if the layout lacks
 * it. It then casts the view to the field's declared type before assigning it.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class AssessActivity$$ViewBinder<T extends AssessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) in the activity's onCreate after setContentView, so the
   * ids are searched in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    target.mCommonFllayoutHorizontalNumber2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mCommonFllayoutHorizontalNumber2'");
    view = finder.findRequiredView(source, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    target.mCommonEditHorizontalNumber1 = finder.castView(view, R.id.common_edit_horizontal_number_1, "field 'mCommonEditHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.star, "field 'mStar'");
    target.mStar = finder.castView(view, R.id.star, "field 'mStar'");
    view = finder.findRequiredView(source, R.id.ck, "field 'mCk'");
    target.mCk = finder.castView(view, R.id.ck, "field 'mCk'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    target.mCommonTvHorizontalNumber1 = finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
  }

  /**
   * Nulls each field set in bind, so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.mCommonFllayoutHorizontalNumber2 = null;
    target.mCommonEditHorizontalNumber1 = null;
    target.mStar = null;
    target.mCk = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mActivityMain = null;
  }
}
