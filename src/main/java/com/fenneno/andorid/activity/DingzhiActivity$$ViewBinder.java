/*
 * Connects DingzhiActivity's mWebView to the view with id webView when ButterKnife binds it, and
 * clears that field on unbind; findRequiredView fails with the quoted field name if the view is
 * missing.
 */
package com.fenneno.andorid.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;

public class DingzhiActivity$$ViewBinder<T extends DingzhiActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
