/*
 * Shows the contact page. load requests article.detail with tag contact, parses the reply into
 * mLianxiEntity and returns EMPTY unless both the entity and its data exist. createLoadedView then
 * hands data.content to the WebView as a URL, skipping an empty content.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.LianxiEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.HashMap;

public class LianxiActivity extends ActionBarActivity {
    @Bind(R.id.webView) WebView mWebView;
    /**
     * Written by load and read by createLoadedView; null until the first load has run.
     */
    private LianxiEntity mLianxiEntity;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weview);
        ButterKnife.bind(this);
        setTitle("联系我们");
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override public View createLoadedView() {
                // Only content is checked; load returns SUCCEED only with mLianxiEntity and its
                // data.
                if (!TextUtils.isEmpty(mLianxiEntity.data.content)) {
                    mWebView.loadUrl(mLianxiEntity.data.content);
                }
                return null;
            }

            @Override public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(LianxiActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "article.detail");
                map.put("tag", "contact");
                String json = stringProtocol.load("xx", map);
                // json is parsed without an empty check; the EMPTY test below covers a null entity
                // or an entity with null data.
                mLianxiEntity = GsonUtils.fromJson(json, LianxiEntity.class);
                return mLianxiEntity == null || mLianxiEntity.data == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
    }
}
