/*
 * Shows a list of works from design.list that can be refreshed by pulling down. The first loading
 * page fetches and parses the response into the shared data list, then builds the recycler view
 * over that same list. A pull down starts a new loading page that fetches again and refills data.
 * Both loads keep the parsed response in mWorksEntity. Tapping a row opens the product's detail
 * page, unless the item's marketable value is "0", which only shows a toast.
 */
package com.fenneno.andorid.modules;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.WorksEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.WorksItemAdapter2;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.adapter.RefreshRecyclerViewAdapter;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorksActivity extends ActionBarActivity {

    /**
     * Holds the latest parsed design.list response. It is overwritten by the first load and by
     * every pull-down load, and the pull-down page copies its items into data.
     */
    WorksEntity mWorksEntity;
    /**
     * The first load and each pull-down's page clear and refill this same list rather than
     * replacing it, because it is the list handed to the adapter.
     */
    public List<WorksEntity.DataEntity> data =new ArrayList<>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        setTitle("我的作品");

        // load fills data before the list is built. createLoadedView then wraps that list in an
        // adapter and returns the inflated layout.
        final DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                View inflate = View.inflate(WorksActivity.this, R.layout.refresh_recyclerview, null);

                final RefreshRecyclerView recyclerView = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);

                recyclerView.setBackgroundColor(UIUtils.getColor(R.color.C474543));



                // The adapter gets the data list itself, so the clear-and-refill in both loads,
                // followed by notifyDataSetChanged, is what updates the rows.
                final WorksItemAdapter2 worksItemAdapter = new WorksItemAdapter2(WorksActivity.this, data);
                // TOP mode is paired here with a pull-down listener; ShopWorksActivity uses NONE
                // and sets no such listener.
                RecyclerViewManager.with(worksItemAdapter, new LinearLayoutManager(WorksActivity.this))
                        .setMode(RecyclerMode.TOP)
                        .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                                // marketable is the receiver of equals, and only the exact string
                                // "0" blocks opening. Any other value opens GoodDetailsActivity
                                // with the item's product_id under the key id.
                                if(data.get(position).marketable.equals("0")){
                                    UIUtils.showToastSafe("该商品以下架");
                                }else {
                                    Intent intent = new Intent(WorksActivity.this, GoodDetailsActivity.class);
                                    intent.putExtra("id", data.get(position).product_id);
                                    startActivity(intent);
                                }

                            }
                        })
                        .setOnPullDownListener(() -> {

                                    // Every pull creates a new loading page. Its createLoadedView
                                    // ends the refresh spinner and refills and redraws the list on
                                    // the main thread, returning no view; a failed load ends the
                                    // spinner in error().
                                    final DPLoadingPage refreshPage = new DPLoadingPage(WorksActivity.this) {
                                        @Override
                                        public View createLoadedView() {

                                            recyclerView.onRefreshCompleted();
                                            // Refills the list the adapter holds rather than
                                            // assigning a new one. clear comes first, so a refresh
                                            // replaces the rows instead of appending to them.
                                            data.clear();
                                            data.addAll(mWorksEntity.data);
                                            worksItemAdapter.notifyDataSetChanged();
                                            return null;
                                        }

                                        @Override
                                        public void error() {
                                            recyclerView.onRefreshCompleted();
                                        }

                                        @Override
                                        public LoadResult load() {

                                            // Same request as the first load, with no product_id,
                                            // pno or psize. An empty response gives EMPTY and
                                            // leaves mWorksEntity and data as they were.
                                            StringProtocol stringProtocol = new StringProtocol(WorksActivity.this);
                                            HashMap<String, String> map = stringProtocol.getMap();
                                            map.put(PrefrenceKey.method, "design.list");
                                            String json = stringProtocol.load("xx", map);

                                            LoadResult loadResult;
                                            if (!TextUtils.isEmpty(json)) {


                                                mWorksEntity = GsonUtils.fromJson(json, WorksEntity.class);

                                                loadResult = LoadResult.SUCCEED;
                                            } else {
                                                loadResult = LoadResult.EMPTY;
                                            }

                                            return loadResult;
                                        }
                                    };

                                    refreshPage.show();





                        })
                        .into(recyclerView, WorksActivity.this);
                return inflate;
            }


            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(WorksActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method, "design.list");
                String json = stringProtocol.load("xx", map);

                LoadResult loadResult;
                if (!TextUtils.isEmpty(json)) {


                    // Kept in a field, where the pull-down load also keeps its parsed result.
                    mWorksEntity = GsonUtils.fromJson(json, WorksEntity.class);

                    // Clearing before adding keeps repeated loads from doubling the rows: a
                    // response of 5 items gives 5 rows, not 10.
                    data.clear();

                    data.addAll(mWorksEntity.data);

                    loadResult = LoadResult.SUCCEED;
                } else {
                    loadResult = LoadResult.EMPTY;
                }

                return loadResult;
            }
        };
        // The loading page itself becomes the content view, so the list it builds appears in its
        // place.
        dpLoadingPage.show();
        setContentView(dpLoadingPage);

    }

    /**
     * Same back arrow as the other screens: it is made once, closes with finishAfterTransition
     * from API 21 and with finish below that, and is added only when a title bar exists.
     */
    @Override
    public void addDefaultReturnAction() {
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }

        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }


}
