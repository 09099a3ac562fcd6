/*
 * Binds CartFragment's seven view fields to the views found by id in source and hooks two of them
 * to the fragment's message() and edit() handlers. unbind clears the same seven fields. bind must
 * run before any field is read, and after unbind every field is null again.
 */
package com.fenneno.andorid.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;
import com.telrilor.lyfframework.views.clickshow.ClickShowTextView;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so if the layout lacks any of these ids, bind fails with
   * the quoted text naming the field, and the handler where there is one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1' and method 'message'");
    target.mCommonImgHorizontalNumber1 = finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run message()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.message();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    target.mCommonLllayoutHorizontalNumber1 = finder.castView(view, R.id.common_lllayout_horizontal_number_1, "field 'mCommonLllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'edit'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // The edit toggle gets the same debounced wiring, so one tap flips edit mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_1, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.common_fllayout_horizontal_number_1, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.common_fllayout_horizontal_number_2, "field 'mFrameLayout2'");
    target.mFrameLayout2 = finder.castView(view, R.id.common_fllayout_horizontal_number_2, "field 'mFrameLayout2'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCommonImgHorizontalNumber1 = null;
    target.mTvTag = null;
    target.mRlTop = null;
    target.mCommonLllayoutHorizontalNumber1 = null;
    target.mTvEdit = null;
    target.mFrameLayout = null;
    target.mFrameLayout2 = null;
  }
}
