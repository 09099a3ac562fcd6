/*
 * Lists the user's messages with pull-down refresh. onCreate runs a DPLoadingPage whose load
 * fetches message.list page 0 into mMessageCenterEntity; its createLoadedView copies the messages
 * into the shared data list, inflates a RefreshRecyclerView, attaches a MessageAdapter over data
 * and returns the inflated view. Each pull-down starts a fresh DPLoadingPage that repeats the same
 * request, refills data, notifies the adapter and ends the refresh indicator on success or on
 * error. The outer page object itself is then handed to mLoadPage together with SUCCEED.
 */
package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MessageCenterEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.MessageAdapter;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessaegCenterActivity extends ActionBarActivity {
    @Bind(R.id.loadPage) LoadingPage mLoadPage;
    /**
     * Latest parsed message.list reply, written by the first load and by every pull-down load, and
     * read by the createLoadedView that follows each of them.
     */
    MessageCenterEntity mMessageCenterEntity;
    /**
     * One list instance shared with MessageAdapter: created once in onCreate, then only cleared
     * and refilled, never replaced, so the adapter always sees current rows.
     */
    public List<MessageCenterEntity.DataEntity> data;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadingpage_view);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            // Raw response of load; the pull-down refresh also overwrites it.
            String json;

            @Override public View createLoadedView() {
                // load parsed the reply. Clear then addAll keeps the list instance the adapter
                // holds.
                data.clear();
                data.addAll(mMessageCenterEntity.data);
                View inflate = View.inflate(MessaegCenterActivity.this, R.layout.refresh_recyclerview, null);
                RefreshRecyclerView mRefresh = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);
                // The adapter keeps data itself, so refilling data and calling
                // notifyDataSetChanged is all a refresh needs to show new messages.
                MessageAdapter messageAdapter = new MessageAdapter(MessaegCenterActivity.this, data);
                RecyclerViewManager.with(messageAdapter, new LinearLayoutManager(MessaegCenterActivity.this))
                        .setMode(RecyclerMode.TOP)
                        .setOnPullDownListener(() -> {
                            // Each pull-down builds a new page object; its createLoadedView
                            // returns null and only updates the list and adapter built above.
                            DPLoadingPage dpLoadingPage = new DPLoadingPage(MessaegCenterActivity.this) {
                                @Override public View createLoadedView() {
                                    data.clear();
                                    data.addAll(mMessageCenterEntity.data);
                                    messageAdapter.notifyDataSetChanged();
                                    mRefresh.onRefreshCompleted();
                                    return null;
                                }

                                @Override public void error() {
                                    // Any reload without data ends the refresh indicator too.
                                    mRefresh.onRefreshCompleted();
                                }

                                @Override public LoadResult load() {
                                    StringProtocol stringProtocol = new StringProtocol(MessaegCenterActivity.this);
                                    HashMap<String, String> map = stringProtocol.getMap();
                                    map.put(PrefrenceKey.method, "message.list");
                                    map.put("pno", "0");
                                    // Only page 0 is ever requested, with the largest int as its
                                    // size, sent as the text 2147483647; the same pair is used by
                                    // the first load below.
                                    map.put("psize", Integer.MAX_VALUE + "");
                                    json = stringProtocol.load("xx", map);
                                    LoadResult loadResult = LoadResult.SUCCEED;
                                    if (!TextUtils.isEmpty(json)) {
                                        mMessageCenterEntity = GsonUtils.fromJson(json, MessageCenterEntity.class);
                                        // SUCCEED needs a non-empty reply that parses to an entity
                                        // with non-null data; anything else is EMPTY and leaves
                                        // data untouched.
                                        loadResult = mMessageCenterEntity == null || mMessageCenterEntity.data == null
                                                ? LoadResult.EMPTY : LoadResult.SUCCEED;
                                    } else {
                                        loadResult = LoadResult.EMPTY;
                                    }
                                    // A response without messages leaves data as it was and
                                    // reports EMPTY.
                                    return loadResult;
                                }
                            };
                            dpLoadingPage.show();
                        })
                        .into(mRefresh, MessaegCenterActivity.this);
                return inflate;
            }

            @Override public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(MessaegCenterActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "message.list");
                map.put("pno", "0");
                map.put("psize", Integer.MAX_VALUE + "");
                json = stringProtocol.load("xx", map);
                // An empty reply skips parsing, so mMessageCenterEntity keeps any earlier value;
                // on the first run it stays null and EMPTY is returned.
                if (!TextUtils.isEmpty(json)) {
                    mMessageCenterEntity = GsonUtils.fromJson(json, MessageCenterEntity.class);
                }
                // EMPTY when no message list comes back.
                return mMessageCenterEntity == null || mMessageCenterEntity.data == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        // show starts the first load before the page object is placed into mLoadPage on the next
        // line.
        dpLoadingPage.show();
        mLoadPage.showPage(LoadingPage.LoadResult.SUCCEED, dpLoadingPage);
    }
}
