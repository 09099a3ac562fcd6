package com.fenneno.andorid.modules;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.LoadingPage;

/**
 * Binds the one loadPage view of CouponActivity and clears it on unbind.
 */
public class CouponActivity$$ViewBinder<T extends com.fenneno.andorid.modules.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the layout has no R.id.loadPage, and names the field in the error.
    view = finder.findRequiredView(source, R.id.loadPage, "field 'mLoadPage'");
    target.mLoadPage = finder.castView(view, R.id.loadPage, "field 'mLoadPage'");
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; bind() set no listeners.
    target.mLoadPage = null;
  }
}
