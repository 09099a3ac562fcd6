package com.fenneno.andorid.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.HomeJumpUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.views.action.TextAction;

/**
 * Shows the page at extra "url" under the title from extra "title". Extra "isright" (set for
 * links with nh=n) hides the title bar; extra "isShowCar" (hb=y) adds a cart button to it. Links
 * in the page to fenneno://page/... go to PageHandler, and "?fenneno" links to
 * HomeJumpUtils.dealUrl; other links open in the page.
 */
public class DpWebViewActivity extends ActionBarActivity {
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (intent.getStringExtra("isright") != null) {
            getActionTitleBar().hide();
        }
        if (intent.getBooleanExtra("isShowCar", false)) {
            TextAction carAction = new TextAction(this, "购物车");
            carAction.setHorizontalRule(1);
            carAction.getView().setOnClickListener(v -> {
                Intent car = new Intent(this, MainActivity.class);
                car.putExtra("gotocar", "gotocar");
                startActivity(car);
            });
            getActionTitleBar().addAction(carAction);
        }

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("fenneno://page")) {
                    PageHandler.page(DpWebViewActivity.this, url);
                    return true;
                }
                if (url.contains("?fenneno")) {
                    HomeJumpUtils.dealUrl(DpWebViewActivity.this, url);
                    return true;
                }
                return false;
            }
        });
        setContentView(mWebView);
        mWebView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
