/*
 * Binds the list item's mTv field to the TextView with ID tv inside the given source and sets it
 * back to null in unbind. findRequiredView makes that ID mandatory in the item layout.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class SearchActivity$Adapter$LvAdapter$$ViewBinder<T extends SearchActivity.Adapter.LvAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
  }

  @Override
  public void unbind(T target) {
    target.mTv = null;
  }
}
