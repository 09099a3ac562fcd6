/*
 * Binds and releases the activity's mLoadPage field. bind looks up R.id.loadPage, fails with the
 * quoted field name if it is absent, and casts the view; unbind sets the field back to null.
 */
package com.fenneno.andorid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.LoadingPage;

public class AccountHistroyActivity$$ViewBinder<T extends AccountHistroyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadPage, "field 'mLoadPage'");
    target.mLoadPage = finder.castView(view, R.id.loadPage, "field 'mLoadPage'");
  }

  @Override public void unbind(T target) {
    target.mLoadPage = null;
  }
}
