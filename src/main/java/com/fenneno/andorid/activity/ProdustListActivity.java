/*
 * Shows a list of products fetched with the "product.list" method. The intent extra "from" picks
 * the query: a search keyword, product ids passed from home, a listId, or by default the recently
 * viewed ids kept in preferences. A DPLoadingPage runs load() to request every item in one page
 * and copy it into the shared data list, and its createLoadedView builds the RefreshRecyclerView
 * whose adapter reads that same list. Pulling down builds a second loading page that repeats the
 * request and refreshes the adapter. Tapping a row opens GoodDetailsActivity with that row's id.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.ProdustEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.view.adapter.ProductListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.adapter.RefreshRecyclerViewAdapter;
import com.telrilor.lyfframework.recyclerview.listener.OnPullDownListener;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProdustListActivity extends ActionBarActivity {

    /**
     * Single list shared by load(), the adapter and the click handler; it is cleared and refilled
     * in place rather than replaced, so the adapter keeps reading the same object.
     */
    public List<ProdustEntity.DataEntity> data;
    /**
     * Last parsed response, written by whichever load() ran most recently and read by the refresh
     * page's createLoadedView.
     */
    ProdustEntity mProdustEntity;
    /**
     * mFrom is never null because of the appended "" in onCreate; mProdust_id and mKeyword are
     * each set only for their own source.
     */
    String mProdust_id, mKeyword, mFrom;
    /**
     * Assigned only when from is "pageHander"; the local of the same name in onCreate shadows it
     * until then.
     */
    private String listId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();
        String mProdust_ids = getIntent().getStringExtra("produst_id");
        // This local shadows the field and reaches the field only in the pageHander branch below.
        String listId = getIntent().getStringExtra("listId");
        // Appending "" turns a missing extra into the text "null", so the equals checks below
        // never see null and a missing source falls to the recently viewed branch.
        mFrom = getIntent().getStringExtra("from") + "";

        // Viewed ids are stored as a JSON array string; the "[]" default makes a missing entry
        // parse to an empty list.
        String string = PreferenceUtils.getString(PrefrenceKey.produst_id, "[]");
        List<String> viewedIds = new Gson().fromJson(string, new TypeToken<List<String>>() {
        }.getType());
        // Re-serialized so the recently viewed branch can pass all ids as one productIds string.
        String s = GsonUtils.toJson(viewedIds);
        if (mFrom.equals("search")) {
            mKeyword = getIntent().getStringExtra("keyword");
            setTitle(mKeyword);
        } else if (mFrom.equals("home")) {
            // If the home caller gave no produst_id, mProdust_id stays null and load() adds
            // neither productIds nor listId.
            mProdust_id = mProdust_ids;
        } else if (mFrom.equals("pageHander")) {
            this.listId = listId;
        } else {
            // Any other source, including none, lists recently viewed products; mProdust_id is
            // then non-null, so load() sends productIds.
            setTitle("最近浏览");
            mProdust_id = s;
        }
        final DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                View view = View.inflate(ProdustListActivity.this, R.layout.refresh_recyclerview, null);
                final RefreshRecyclerView mRefreshView = (RefreshRecyclerView) view.findViewById(R.id.id_recyclerview);
                ProductListAdapter productListAdapter = new ProductListAdapter(ProdustListActivity.this, data);

                RecyclerViewManager.with(productListAdapter, new LinearLayoutManager(ProdustListActivity.this))
                        .setMode(mFrom.equals("search") ? RecyclerMode.NONE : RecyclerMode.TOP)
                        .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                Intent intent = new Intent(ProdustListActivity.this, GoodDetailsActivity.class);
                                // position indexes data directly, so the adapter must show rows in
                                // the same order the list holds them.
                                intent.putExtra("id", data.get(position).id);
                                startActivity(intent);
                            }
                        })
                        .setOnPullDownListener(new OnPullDownListener() {

                            @Override
                            public void onPullDown() {
                                // A second loading page re-runs the same request; its
                                // createLoadedView returns null, refills data on the main thread,
                                // refreshes the existing adapter and ends the pull spinner.
                                DPLoadingPage refreshPage = new DPLoadingPage(ProdustListActivity.this) {
                                    @Override
                                    public View createLoadedView() {
                                        data.clear();
                                        data.addAll(mProdustEntity.data);
                                        productListAdapter.notifyDataSetChanged();
                                        mRefreshView.onRefreshCompleted();
                                        return null;
                                    }

                                    @Override
                                    public void error() {
                                        // Any reload without data ends the pull spinner too.
                                        mRefreshView.onRefreshCompleted();
                                    }

                                    @Override
                                    public LoadResult load() {
                                        StringProtocol stringProtocol = new StringProtocol(ProdustListActivity.this);
                                        HashMap<String, String> map = stringProtocol.getMap();
                                        map.put(PrefrenceKey.method, "product.list");
                                        // Checks run in this order: search wins, then any product
                                        // ids, then listId, so a search never sends ids.
                                        if (mFrom.equals("search")) {
                                            map.put("keyword", mKeyword);
                                        } else if (mProdust_id != null) {
                                            map.put("productIds", mProdust_id);
                                        } else if (mFrom.equals("pageHander")) {
                                            map.put("listId", listId);
                                        }
                                        // Page 0 with size Integer.MAX_VALUE, sent as
                                        // "2147483647", asks for all matches in a single page, so
                                        // there is no paging.
                                        map.put("pno", "0");
                                        map.put("psize", Integer.MAX_VALUE + "");
                                        String json = stringProtocol.load("xx", map);
                                        LoadResult result = null;
                                        if (!TextUtils.isEmpty(json)) {
                                            mProdustEntity = GsonUtils.fromJson(json, ProdustEntity.class);
                                            // An empty body, a failed parse or a response with no
                                            // items all give EMPTY, and in each case data is left
                                            // as it was.
                                            if (mProdustEntity != null && mProdustEntity.data != null && mProdustEntity.data.size() > 0) {
                                                result = LoadResult.SUCCEED;
                                            } else {
                                                result = LoadResult.EMPTY;
                                            }
                                        } else {
                                            result = LoadResult.EMPTY;
                                        }
                                        return result;
                                    }
                                };
                                refreshPage.show();
                            }
                        }).into(mRefreshView, ProdustListActivity.this);

                return view;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(ProdustListActivity.this);
                // This request repeats the refresh page's load() parameter by parameter; a change
                // to the query must be made in both places.
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "product.list");
                if (mFrom.equals("search")) {
                    map.put("keyword", mKeyword);
                } else if (mProdust_id != null) {
                    map.put("productIds", mProdust_id);
                } else if (mFrom.equals("pageHander")) {
                    map.put("listId", listId);
                }
                map.put("pno", "0");
                map.put("psize", Integer.MAX_VALUE + "");
                String json = stringProtocol.load("xx", map);
                LoadResult result = null;
                if (!TextUtils.isEmpty(json)) {
                    mProdustEntity = GsonUtils.fromJson(json, ProdustEntity.class);
                    // Same rule as the refresh path: data is cleared only when new items arrived.
                    // This first load fills it here, before the adapter is made.
                    if (mProdustEntity != null && mProdustEntity.data != null && mProdustEntity.data.size() > 0) {
                        data.clear();
                        data.addAll(mProdustEntity.data);
                        result = LoadResult.SUCCEED;
                    } else {
                        result = LoadResult.EMPTY;
                    }
                } else {
                    result = LoadResult.EMPTY;
                }

                return result;
            }
        };
        dpLoadingPage.show();
        // The DPLoadingPage itself is the activity's content, so the list layout appears only
        // through its createLoadedView.
        setContentView(dpLoadingPage);
    }
}
