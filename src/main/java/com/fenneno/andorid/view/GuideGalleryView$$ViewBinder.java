/*
 * Binds GuideGalleryView's layout to its fields. It finds pager, bottomView, dotLinear and btnHome
 * inside source, casts each to its field's type, and routes btnHome taps to homeBtnClick through a
 * debouncing listener.
 */
package com.fenneno.andorid.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;

public class GuideGalleryView$$ViewBinder<T extends GuideGalleryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.id.dotLinear, "field 'mDotLinear'");
    target.mDotLinear = finder.castView(view, R.id.dotLinear, "field 'mDotLinear'");
    view = finder.findRequiredView(source, R.id.btnHome, "field 'mBtnHome' and method 'homeBtnClick'");
    target.mBtnHome = finder.castView(view, R.id.btnHome, "field 'mBtnHome'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap calls homeBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeBtnClick();
      }
    });
  }

  /**
   * Clears only the field references. The click listener set on btnHome stays in place.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.mBottomView = null;
    target.mDotLinear = null;
    target.mBtnHome = null;
  }
}
