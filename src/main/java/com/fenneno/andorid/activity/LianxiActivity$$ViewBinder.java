/*
 * Looks up the WebView with id webView in the source, casts it into LianxiActivity's mWebView
 * field, and nulls that field on unbind; a missing id makes findRequiredView fail naming the
 * field.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class LianxiActivity$$ViewBinder<T extends LianxiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
