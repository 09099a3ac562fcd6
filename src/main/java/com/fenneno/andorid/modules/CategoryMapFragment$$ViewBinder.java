/*
 * Binds a CategoryMapFragment's view fields to the views with matching resource ids and wires some
 * of those views' clicks to fragment methods, through ButterKnife's ViewBinder contract. bind
 * looks up each id in source with the Finder, casts the view to its field's type and stores it on
 * target. For clickable views it then attaches a debouncing listener that calls the named method.
 * unbind nulls the same eleven fields, so bind must run before any of them is read.
 */
package com.fenneno.andorid.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenneno.andorid.R;
import com.fenneno.andorid.view.LoadingPage;

public class CategoryMapFragment$$ViewBinder<T extends CategoryMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup. Each listener is attached straight after its
    // cast and before view is reassigned, so every handler lands on the view it belongs to.
    View view;
    // A missing id makes the required lookup fail, and the description string names the field and
    // the method that would be left unbound.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    target.mTvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // The debouncing listener drops a click that comes before the previous one has been allowed to
    // reset, so a fast double tap runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.id_content, "field 'mIdContent'");
    target.mIdContent = (FrameLayout) finder.castView(view, R.id.id_content, "field 'mIdContent'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'city'");
    target.mTvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_12, "field 'mCommonImgHorizontalNumber12' and method 'message'");
    target.mCommonImgHorizontalNumber12 = (ImageView) finder.castView(view, R.id.common_img_horizontal_number_12, "field 'mCommonImgHorizontalNumber12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.ll_city_top, "field 'mLlCityTop'");
    target.mLlCityTop = (LinearLayout) finder.castView(view, R.id.ll_city_top, "field 'mLlCityTop'");
    view = finder.findRequiredView(source, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1' and method 'city2'");
    target.mCommonTvHorizontalNumber1 = (TextView) finder.castView(view, R.id.common_tv_horizontal_number_1, "field 'mCommonTvHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city2();
      }
    });
    // The field name says button but the cast is to TextView, so the view behind this id must be a
    // TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.common_btn_horizontal_number_2, "field 'mCommonBtnHorizontalNumber2' and method 'sort'");
    target.mCommonBtnHorizontalNumber2 = (TextView) finder.castView(view, R.id.common_btn_horizontal_number_2, "field 'mCommonBtnHorizontalNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1' and method 'changeMode'");
    target.mCommonImgHorizontalNumber1 = (ImageView) finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    // The layout id and the field name differ here. The id is looked up in the layout, and the
    // field name is only used in the failure message.
    view = finder.findRequiredView(source, R.id.loadPage, "field 'mCommonFllayoutHorizontalNumber1'");
    target.mCommonFllayoutHorizontalNumber1 = (LoadingPage) finder.castView(view, R.id.loadPage, "field 'mCommonFllayoutHorizontalNumber1'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'mLlMenu'");
    target.mLlMenu = (LinearLayout) finder.castView(view, R.id.ll_menu, "field 'mLlMenu'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay attached to their views and
    // still reach target.
    target.mTvSearch = null;
    target.mIdContent = null;
    target.mTvCity = null;
    target.mCommonImgHorizontalNumber12 = null;
    target.mTvTag = null;
    target.mLlCityTop = null;
    target.mCommonTvHorizontalNumber1 = null;
    target.mCommonBtnHorizontalNumber2 = null;
    target.mCommonImgHorizontalNumber1 = null;
    target.mCommonFllayoutHorizontalNumber1 = null;
    target.mLlMenu = null;
  }
}
