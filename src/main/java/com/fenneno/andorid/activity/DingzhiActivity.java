/*
 * Shows a page titled 私人定制 whose WebView opens an address taken from the "article.detail" response
 * for tag "custom". The layout is set and bound before the DPLoadingPage starts, so mWebView
 * exists by the time createLoadedView uses it. load() parses the reply into mLianxiEntity and
 * returns EMPTY when the entity or its data is null. createLoadedView loads data.content as a URL
 * and returns null, so the layout set earlier stays on screen.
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

public class DingzhiActivity extends ActionBarActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    LianxiEntity mLianxiEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载视图
        setContentView(R.layout.activity_weview);
        ButterKnife.bind(this);
        setTitle("私人定制");

        //加载数据
        DPLoadingPage dpLoadingPage = new DPLoadingPage(DingzhiActivity.this) {
            @Override
            public View createLoadedView() {
                // An empty or null content string leaves the WebView blank.
                if (!TextUtils.isEmpty(mLianxiEntity.data.content)) {
                    mWebView.loadUrl(mLianxiEntity.data.content);
                }
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(DingzhiActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "article.detail");
                map.put("tag", "custom");
                String json = stringProtocol.load("xx", map);
                mLianxiEntity = GsonUtils.fromJson(json, LianxiEntity.class);
                // A null entity or null data gives EMPTY, so createLoadedView can read
                // mLianxiEntity.data without another null check.
                return mLianxiEntity == null || mLianxiEntity.data == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
    }
}
