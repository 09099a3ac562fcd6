/*
 * Shows the reviews of one product, whose id comes from the "id" extra, as a pull-to-refresh list
 * titled with the review count. An outer DPLoadingPage fetches "assess.list" for that product_id,
 * fills data and mCommonEntity, and createLoadedView then sets the title and builds the list. Each
 * pull-down builds another page that fetches again and refills the same list on success. The
 * activity also swaps the default back action for an image button that closes the screen with a
 * transition where the platform supports it.
 */
package com.fenneno.andorid.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CommonEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.CommonAdapter;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.listener.OnPullDownListener;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentActivity extends ActionBarActivity {
    /**
     * Read once in onCreate and sent as product_id on every request; if the extra is absent the
     * HashMap stores null under that key.
     */
    private String mId;
    /**
     * Set by whichever load ran last; the title and both refills read its data list.
     */
    private CommonEntity mCommonEntity;
    List<CommonEntity.DataEntity> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One list shared by the adapter and both loads; it is only cleared and refilled, never
        // reassigned.
        data = new ArrayList<>();
        mId = getIntent().getStringExtra("id");
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                // The count comes from the field set by the outer load(). A pull-down refresh
                // never sets the title again, so the title keeps the count from the first load.
                CommentActivity.this.setTitle("评价(" + mCommonEntity.data.size() + ")");
                final View inflate = View.inflate(CommentActivity.this, R.layout.refresh_recyclerview, null);
                final RefreshRecyclerView mRefreshView = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
                // Built over the shared list, so later clear and addAll calls show up after
                // notifyDataSetChanged.
                final CommonAdapter commonAdapter = new CommonAdapter(CommentActivity.this, data);
                RecyclerViewManager.with(commonAdapter, new LinearLayoutManager((CommentActivity.this)))
                        .setMode(RecyclerMode.TOP)
                        .setOnPullDownListener(new OnPullDownListener() {
                            @Override
                            public void onPullDown() {
                                // Each pull creates its own page, which shadows the outer
                                // dpLoadingPage variable inside this listener.
                                DPLoadingPage dpLoadingPage = new DPLoadingPage(CommentActivity.this) {
                                    @Override
                                    public View createLoadedView() {
                                        // Runs only after the refresh load() succeeded, so
                                        // mCommonEntity.data is non-null here.
                                        data.clear();
                                        data.addAll(mCommonEntity.data);
                                        commonAdapter.notifyDataSetChanged();
                                        mRefreshView.onRefreshCompleted();
                                        return null;
                                    }

                                    @Override
                                    public void error() {
                                        // Any reload without data ends the pull-down indicator too.
                                        mRefreshView.onRefreshCompleted();
                                    }

                                    @Override
                                    public LoadResult load() {
                                        StringProtocol stringProtocol = new StringProtocol(CommentActivity.this);
                                        HashMap<String, String> map = stringProtocol.getMap();
                                        map.put(PrefrenceKey.method, "assess.list");
                                        map.put("product_id", mId);
                                        String json = stringProtocol.load("xx", map);
                                        if (!TextUtils.isEmpty(json)) {
                                            // data is refilled in createLoadedView, on the main
                                            // thread.
                                            mCommonEntity = GsonUtils.fromJson(json, CommonEntity.class);
                                            if (mCommonEntity != null && mCommonEntity.data != null) {
                                                return LoadResult.SUCCEED;
                                            }
                                        }
                                        return LoadResult.EMPTY;
                                    }
                                };
                                dpLoadingPage.show();
                            }
                        })
                        .into(mRefreshView, CommentActivity.this);
                return inflate;
            }

            // The first fetch also fills data directly, so the adapter starts out with the rows.
            @Override
            public LoadResult load() {
                final StringProtocol stringProtocol = new StringProtocol(CommentActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "assess.list");
                map.put("product_id", mId);
                String json = stringProtocol.load("xx", map);
                if (!TextUtils.isEmpty(json)) {
                    // Unlike the refresh load, this path returns SUCCEED for any non-empty reply
                    // without checking the parsed entity.
                    mCommonEntity = GsonUtils.fromJson(json, CommonEntity.class);
                    data.clear();
                    data.addAll(mCommonEntity.data);

                    return LoadResult.SUCCEED;
                } else {
                    // The toast appears only on the first load; an empty refresh returns EMPTY
                    // silently.
                    UIUtils.showToastSafe("暂无数据");
                    return LoadResult.EMPTY;
                }
            }
        };
        dpLoadingPage.show();
        setContentView(dpLoadingPage);
    }


    /**
     * The null check means the action is built once and reused; it has empty text, a back-arrow
     * image and no horizontal rule.
     */
    @Override
    public void addDefaultReturnAction() {
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // finishAfterTransition exists from API 21 (Lollipop), so older devices fall back
                // to plain finish().
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }
        // Without a title bar the action is still created but never added to the screen.
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }
}
