/*
 * Shows a search screen: a header with a keyword box and confirm button sits above a three-column
 * grid of hot search terms fetched from the server. A DPLoadingPage runs load to fetch and parse
 * the terms into mSearchEntity. Its createLoadedView then builds the grid from that list, so the
 * two steps share the field. Confirming a typed keyword and tapping a grid term both open
 * ProdustListActivity, with from set to search and the chosen keyword passed along.
 */
package com.fenneno.andorid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.SearchEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.adapter.RefreshRecyclerViewAdapter;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

public class SearchActivity extends ActionBarActivity {

    /**
     * Header view inflated once in onCreate. Its button listener and the grid header both use this
     * same instance, so the keyword box found at click time is the one on screen.
     */
    private View mInflate;
    /**
     * Set only by load. createLoadedView and the item click listener read its data list
     * afterwards.
     */
    private SearchEntity mSearchEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInflate = View.inflate(UIUtils.getContext(), R.layout.search_head, null);

        setTitle("搜索");

        mInflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText keywordEdit = (EditText) mInflate.findViewById(R.id.common_edit_horizontal_number_1);

                // Input is trimmed before the check, so a keyword of only spaces counts as empty
                // and shows a toast instead of starting a search.
                if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
                    Intent intent = new Intent(SearchActivity.this, ProdustListActivity.class);
                    intent.putExtra("from", "search");
                    intent.putExtra("keyword",keywordEdit.getText().toString().trim() );
                    startActivity(intent);
                }else {
                    UIUtils.showToastSafe("请输入关键字");
                }

            }
        });

        // createLoadedView dereferences mSearchEntity.data without a null check. load returns
        // SUCCEED only when that list exists and has items.
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {


            @Override
            public View createLoadedView() {

                View inflate = View.inflate(SearchActivity.this, R.layout.refresh_recyclerview, null);
                RefreshRecyclerView mRefresh = (RefreshRecyclerView) inflate.findViewById(R.id.id_recyclerview);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(SearchActivity.this, 3);

                // Refresh mode is NONE and the header is added through the manager. The adapter
                // gets the same list that the click listener indexes into.
                RecyclerViewManager.with(new Adapter(SearchActivity.this,mSearchEntity.data), gridLayoutManager)
                        .setMode(RecyclerMode.NONE)
                        .addHeaderView(mInflate)
                        .setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder holder, int position) {

                                Intent intent = new Intent(SearchActivity.this, ProdustListActivity.class);
                                intent.putExtra("from", "search");
                                // Passes the tapped term itself as the keyword, taken from the
                                // same list the adapter displays.
                                intent.putExtra("keyword", mSearchEntity.data.get(position));
                                startActivity(intent);
                            }
                        })
                        .into(mRefresh, SearchActivity.this);


                return inflate;
            }

            @Override
            public LoadResult load() {


                StringProtocol stringProtocol = new StringProtocol(SearchActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                // Sets the request method under PrefrenceKey.method in the protocol's parameter
                // map before load sends it.
                map.put(PrefrenceKey.method, "product.hotsearch");
                String json = stringProtocol.load("x", map);

                mSearchEntity = GsonUtils.fromJson(json, SearchEntity.class);


                // Example: a null parse result, a null list or an empty list gives EMPTY, while a
                // list of five terms gives SUCCEED.
                return null != mSearchEntity && null != mSearchEntity.data
                        && 0 < mSearchEntity.data.size() ? LoadResult.SUCCEED : LoadResult.EMPTY;
            }
        };
        dpLoadingPage.show();

        // The loading page is the activity's whole content. The grid view built in
        // createLoadedView is returned to it rather than set directly.
        setContentView(dpLoadingPage);
    }


    /**
     * Grid adapter over the hot-term strings. Each cell shows one string in the item layout's tv
     * text view.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.LvAdapter> {

        List<String> data;

        public Adapter(SearchActivity searchActivity, List<String> data) {

            this.data = data;
        }

        @Override
        public LvAdapter onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_list_city2, null);

            return new LvAdapter(inflate);
        }

        @Override
        public void onBindViewHolder(LvAdapter holder, int position) {


            holder.setData(data.get(position));
        }

        @Override
        public int getItemCount() {
            // The count is the list size. The adapter is built only from a list that load found
            // non-empty.
            return data.size();
        }

        /**
         * Holder for one grid cell. ButterKnife fills mTv from the cell view in the constructor,
         * so setData can be called right after creation.
         */
        public class LvAdapter extends RecyclerView.ViewHolder {
            @Bind(R.id.tv)
            TextView mTv;

            public LvAdapter(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(String s) {

                mTv.setText(s);

            }
        }
    }
}
