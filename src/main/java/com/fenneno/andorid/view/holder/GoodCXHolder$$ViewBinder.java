/*
 * Binds GoodCXHolder's promotion container by resource id and nulls it in unbind. bind fails if
 * the layout lacks that id.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenneno.andorid.R;

public class GoodCXHolder$$ViewBinder<T extends GoodCXHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadviewLinear, "field 'mLoadviewLinear'");
    target.mLoadviewLinear = finder.castView(view, R.id.loadviewLinear, "field 'mLoadviewLinear'");
  }

  @Override public void unbind(T target) {
    target.mLoadviewLinear = null;
  }
}
