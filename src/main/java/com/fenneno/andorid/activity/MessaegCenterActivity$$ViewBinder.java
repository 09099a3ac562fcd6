/*
 * Looks up the LoadingPage with id loadPage in the source, casts it into MessaegCenterActivity's
 * mLoadPage field and nulls it on unbind; findRequiredView fails naming the field when the id is
 * missing.
 */
package com.fenneno.andorid.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.LoadingPage;

public class MessaegCenterActivity$$ViewBinder<T extends MessaegCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadPage, "field 'mLoadPage'");
    target.mLoadPage = finder.castView(view, R.id.loadPage, "field 'mLoadPage'");
  }

  @Override public void unbind(T target) {
    target.mLoadPage = null;
  }
}
