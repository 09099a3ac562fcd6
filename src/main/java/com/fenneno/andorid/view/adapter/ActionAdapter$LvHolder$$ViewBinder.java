/*
 * Assigns and clears the single mView field of ActionAdapter.LvHolder: bind finds R.id.view in the
 * source and casts it to SimpleDraweeView, and unbind sets the field back to null.
 */
package com.fenneno.andorid.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActionAdapter$LvHolder$$ViewBinder<T extends ActionAdapter.LvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = finder.castView(view, R.id.view, "field 'mView'");
  }

  @Override public void unbind(T target) {
    target.mView = null;
  }
}
