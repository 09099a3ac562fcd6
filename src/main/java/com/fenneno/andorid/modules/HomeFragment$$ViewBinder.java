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

public class HomeFragment$$ViewBinder<T extends com.fenneno.andorid.modules.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadPage, "field 'mLoadPage'");
    target.mLoadPage = (LoadingPage) finder.castView(view, R.id.loadPage, "field 'mLoadPage'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'mActivityMain'");
    target.mActivityMain = (LinearLayout) finder.castView(view, R.id.activity_main, "field 'mActivityMain'");
    // This view is both a field and the message() click target, so the error text names both.
    view = finder.findRequiredView(source, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1' and method 'message'");
    target.mCommonImgHorizontalNumber1 = (ImageView) finder.castView(view, R.id.common_img_horizontal_number_1, "field 'mCommonImgHorizontalNumber1'");
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so one quick double tap calls message() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.message();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city_top, "field 'mLlCityTop'");
    target.mLlCityTop = (LinearLayout) finder.castView(view, R.id.ll_city_top, "field 'mLlCityTop'");
    view = finder.findRequiredView(source, R.id.id_content, "field 'mIdContent'");
    target.mIdContent = (FrameLayout) finder.castView(view, R.id.id_content, "field 'mIdContent'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'city'");
    target.mTvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'mTvCity'");
    // Debounced in the same way, so a double tap does not open two city popups.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.city();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
    target.mTvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'search'");
    target.mTvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // Debounced so a double tap starts one SearchActivity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.search();
        }
      });
  }

  /**
   * Clears every field set in bind(); the click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.mLoadPage = null;
    target.mActivityMain = null;
    target.mCommonImgHorizontalNumber1 = null;
    target.mLlCityTop = null;
    target.mIdContent = null;
    target.mTvCity = null;
    target.mTvTag = null;
    target.mTvSearch = null;
  }
}
