/*
 * Shows the member's favourites as a pull-to-refresh list and opens a product's details when a row
 * is tapped. A DPLoadingPage runs load() to fetch "member.favorite" through StringProtocol, parses
 * the reply into mCollectEntity and fills data, and then createLoadedView builds the RecyclerView
 * around that list. Each pull-down builds a second DPLoadingPage whose load() fetches again and
 * whose createLoadedView copies the new entries into the same list and notifies the adapter.
 * mCollectEntity is written by each load() and read by the createLoadedView that follows it, so a
 * load must finish before its view step runs.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CollectEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.view.adapter.CategoryAdapter2;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectActivity extends ActionBarActivity {
    /**
     * Holds the latest parsed response; each load replaces it, and the refresh page reads it only
     * after its own load() has returned SUCCEED.
     */
    CollectEntity mCollectEntity;
    /**
     * Rows are kept in display order, so a tapped row's position indexes straight into this list.
     */
    public List<CollectEntity.DataEntity> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This single list is shared by the adapter and both loads. It is refilled in
        // place with clear and addAll and never reassigned, so the adapter keeps seeing the
        // current contents.
        data = new ArrayList<>();
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            // Runs after the first load() has filled data, so the adapter starts out with the
            // fetched rows.
            @Override
            public View createLoadedView() {
                // The layout is inflated without a parent; its root, not the recycler inside it,
                // becomes the loaded content.
                final View inflate = View.inflate(CollectActivity.this, R.layout.refresh_recyclerview, null);
                final RefreshRecyclerView mRefreshView = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
                final CategoryAdapter2 categoryAdapter2 = new CategoryAdapter2(CollectActivity.this, data);
                RecyclerViewManager.with(categoryAdapter2, new LinearLayoutManager(CollectActivity.this))
                        .setMode(RecyclerMode.TOP)
                        .setOnItemClickListener((holder, position) -> {
                        Intent intent = new Intent(CollectActivity.this, GoodDetailsActivity.class);
                        // The position is the row's index in data; tapping the third row, for
                        // example, sends data.get(2).id as the "id" extra.
                        intent.putExtra("id", data.get(position).id);
                        startActivity(intent);
                    })
                        .setOnPullDownListener(() -> {
                        // Reloads the favorites and refreshes the list in place
                        DPLoadingPage refreshPage = new DPLoadingPage(CollectActivity.this) {
                            @Override
                            public View createLoadedView() {
                                // Returns no view. This page only runs load() again and then
                                // refills and refreshes the list that is already shown, on the
                                // main thread, and ends the pull-down indicator.
                                data.clear();
                                data.addAll(mCollectEntity.data);
                                categoryAdapter2.notifyDataSetChanged();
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
                                StringProtocol stringProtocol = new StringProtocol(CollectActivity.this);
                                HashMap<String, String> map = stringProtocol.getMap();
                                map.put(PrefrenceKey.method, "member.favorite");
                                String json = stringProtocol.load("xx", map);
                                if (!TextUtils.isEmpty(json)) {
                                    mCollectEntity = GsonUtils.fromJson(json, CollectEntity.class);
                                    // Checking both the entity and its list here lets
                                    // createLoadedView copy mCollectEntity.data without a null
                                    // check.
                                    if (mCollectEntity != null && mCollectEntity.data != null) {
                                        return LoadResult.SUCCEED;
                                    }
                                }
                                // A null or empty response, or one without favourites, returns
                                // EMPTY and leaves the current list as it was.
                                return LoadResult.EMPTY;
                            }
                        };
                        // A new page is built and shown on every pull, so each refresh performs
                        // exactly one fetch.
                        refreshPage.show();
                    })
                        .into(mRefreshView, CollectActivity.this);
                return inflate;
            }

            // The first fetch fills data before any view exists, so the list is populated as soon
            // as it is built.
            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(CollectActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "member.favorite");
                String json = stringProtocol.load("xx", map);
                if (!TextUtils.isEmpty(json)) {
                    mCollectEntity = GsonUtils.fromJson(json, CollectEntity.class);
                    // Clearing before addAll leaves exactly the entries of this response, with no
                    // rows carried over from earlier.
                    data.clear();
                    data.addAll(mCollectEntity.data);
                    return LoadResult.SUCCEED;
                } else {
                    // For an empty reply, data and mCollectEntity keep whatever they held before.
                    return LoadResult.EMPTY;
                }
            }
        };
        // The page is shown first and then set as the whole content view; the recycler layout
        // appears inside it once loading succeeds.
        dpLoadingPage.show();
        setContentView(dpLoadingPage);
    }


}
