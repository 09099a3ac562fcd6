/*
 * Connects MainActivity's fields to the main layout. bind finds the content frame, the five tab
 * buttons, their radio group and the cart count text by id, checks each view's type and assigns
 * it. unbind nulls the same eight fields. ButterKnife.bind(this) in the activity locates this
 * class by its name, so the layout must already be set.
 */
package com.fenneno.andorid.modules;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.fenneno.andorid.modules.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error naming the quoted field.
   * Fields assigned before that point keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.contain, "field 'mContain'");
    target.mContain = finder.castView(view, com.fenneno.andorid.R.id.contain, "field 'mContain'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rb_home, "field 'mRbHome'");
    target.mRbHome = finder.castView(view, com.fenneno.andorid.R.id.rb_home, "field 'mRbHome'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rb_category, "field 'mRbCategory'");
    target.mRbCategory = finder.castView(view, com.fenneno.andorid.R.id.rb_category, "field 'mRbCategory'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rb_more, "field 'mRbMore'");
    target.mRbMore = finder.castView(view, com.fenneno.andorid.R.id.rb_more, "field 'mRbMore'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rb_cart, "field 'mRbCart'");
    target.mRbCart = finder.castView(view, com.fenneno.andorid.R.id.rb_cart, "field 'mRbCart'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rb_mine, "field 'mRbMine'");
    target.mRbMine = finder.castView(view, com.fenneno.andorid.R.id.rb_mine, "field 'mRbMine'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.rg_group, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, com.fenneno.andorid.R.id.rg_group, "field 'mRgGroup'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.tv_catNumber, "field 'tvCatNumber'");
    target.tvCatNumber = finder.castView(view, com.fenneno.andorid.R.id.tv_catNumber, "field 'tvCatNumber'");
  }

  /**
   * Clears the views so the activity no longer holds them. The fragment binder and badge fields
   * are not touched here.
   */
  @Override public void unbind(T target) {
    target.mContain = null;
    target.mRbHome = null;
    target.mRbCategory = null;
    target.mRbMore = null;
    target.mRbCart = null;
    target.mRbMine = null;
    target.mRgGroup = null;
    target.tvCatNumber = null;
  }
}
