/*
 * Shows the payment record list inside a loading page. The first DPLoadingPage requests method
 * paycenter.record and parses the reply into mAccountHistoryEntity. Its createLoadedView copies
 * the records into the shared data list and builds a pull-to-refresh RecyclerView. Each pull
 * builds a second DPLoadingPage that repeats the same request and refills that same list. Both
 * pages read and write mAccountHistoryEntity, so it always holds what the most recent successful
 * parse produced.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.AccountHistroyEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.AccountHistoyrAdapter;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountHistroyActivity extends ActionBarActivity {


    /**
     * When a reply is empty this field is left untouched, so it can still hold the result of an
     * earlier request.
     */
    AccountHistroyEntity mAccountHistoryEntity;
    @Bind(R.id.loadPage)
    LoadingPage mLoadPage;
    /**
     * One list instance lives for the whole activity, and the adapter holds this reference, so
     * every update clears and refills the list instead of assigning a new one.
     */
    public List<AccountHistroyEntity.DataEntity> data;

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.loadingpage_view);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        DPLoadingPage page = new DPLoadingPage(this) {
            // Filled by load() with the raw response, which it parses into mAccountHistoryEntity.
            String json;

            @Override
            public View createLoadedView() {
                // Clearing first keeps repeated calls from appending the same records twice.
                data.clear();
                // Dereferences data without a check, so it depends on load having set
                // mAccountHistoryEntity with non-null data.
                data.addAll(mAccountHistoryEntity.data);

                View view = View.inflate(AccountHistroyActivity.this, R.layout.refresh_recyclerview, null);
                RefreshRecyclerView mRefresh = (RefreshRecyclerView) view.findViewById(R.id.id_recyclerview);
                AccountHistoyrAdapter accountHistoyrAdapter = new AccountHistoyrAdapter(AccountHistroyActivity.this, data);
                RecyclerViewManager.with(accountHistoyrAdapter,new LinearLayoutManager(AccountHistroyActivity.this))
                        .setMode(RecyclerMode.TOP)
                        .setOnPullDownListener(() -> {
                            // Pulling down runs a second page whose load fetches the records; its
                            // createLoadedView returns no view, refills data on the main thread,
                            // refreshes the adapter and ends the refresh indicator.
                            DPLoadingPage refreshPage = new DPLoadingPage(AccountHistroyActivity.this) {
                                @Override
                                public View createLoadedView() {
                                    data.clear();
                                    data.addAll(mAccountHistoryEntity.data);
                                    // The notify is needed because the adapter's list was changed
                                    // in place.
                                    accountHistoyrAdapter.notifyDataSetChanged();
                                    mRefresh.onRefreshCompleted();
                                    return null;
                                }

                                @Override
                                public void error() {
                                    // Any reload without data ends the refresh indicator too.
                                    mRefresh.onRefreshCompleted();
                                }

                                @Override
                                public LoadResult load() {
                                    StringProtocol protocol = new StringProtocol(AccountHistroyActivity.this);
                                    HashMap<String, String> map = protocol.getMap();
                                    // Both requests send the same method and the same path string,
                                    // so a refresh fetches exactly what the first load did.
                                    map.put(PrefrenceKey.method, "paycenter.record");
                                    // This local json hides the outer page's field, so a refresh
                                    // never changes the response the first page parsed.
                                    String json = protocol.load("xx", map);
                                    if (!TextUtils.isEmpty(json)) {
                                        mAccountHistoryEntity = GsonUtils.fromJson(json, AccountHistroyEntity.class);
                                        // A reply that parses but has no data array still falls
                                        // through to EMPTY, even though mAccountHistoryEntity now
                                        // holds that parsed object.
                                        if (mAccountHistoryEntity != null && mAccountHistoryEntity.data != null) {
                                            return LoadResult.SUCCEED;
                                        }
                                    }
                                    // On a response that is empty or has no records the list is
                                    // cleared, on the main thread with its notify, so the old
                                    // records disappear after the refresh.
                                    UIUtils.runInMainThread(() -> {
                                        data.clear();
                                        accountHistoyrAdapter.notifyDataSetChanged();
                                    });
                                    return LoadResult.EMPTY;
                                }
                            };
                            // Each pull builds a fresh page, so nothing from an earlier refresh
                            // carries over except data and mAccountHistoryEntity.
                            refreshPage.show();
                        }).into(mRefresh,AccountHistroyActivity.this);
                return view;
            }

            @Override
            public LoadResult load() {
                StringProtocol protocol = new StringProtocol(AccountHistroyActivity.this);
                HashMap<String, String> map = protocol.getMap();
                map.put(PrefrenceKey.method, "paycenter.record");
                json = protocol.load("xx", map);
                // An empty reply skips parsing, so the field keeps its prior value; on the first
                // load that value is null, which yields EMPTY.
                if (!TextUtils.isEmpty(json)) {
                    mAccountHistoryEntity = GsonUtils.fromJson(json, AccountHistroyEntity.class);
                }
                // Success needs both a parsed entity and a non-null data list; an empty list still
                // counts as SUCCEED and shows an empty list.
                return mAccountHistoryEntity == null || mAccountHistoryEntity.data == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        page.show();
        mLoadPage.showPage(LoadingPage.LoadResult.SUCCEED, page);
    }



}
