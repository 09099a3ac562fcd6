/*
 * Builds the tab's screen once, then on every filter change starts a new ProductListPage that
 * fetches product.list and renders the result. In createLoadedView() the page parses the reply
 * into the shared data list, builds a new recycler adapter and the marker column, and picks what
 * the LoadingPage host shows. Pull-down in the list repeats the same request through an anonymous
 * loader that refills data in place. The city comes from preferences at request time, while area
 * and sort come from fields that the popups' callbacks set just before calling load().
 */
package com.fenneno.andorid.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.activity.SearchActivity;
import com.fenneno.andorid.entity.CategoryEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.CityPopupWindow;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.PopupWindowMenu2;
import com.fenneno.andorid.view.PopupWindowMenu3;
import com.fenneno.andorid.view.adapter.CategoryAdapter;
import com.telrilor.lyfframework.base.BaseActivity;
import com.telrilor.lyfframework.base.BaseFragment;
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

/**
 * Category tab: the product list of the chosen city, filtered by area (city2) and sorted (sort),
 * shown as a list or as a map of the products' positions (changeMode). Each load is a
 * ProductListPage, which fills data and shows mInflateList or mInflateMap.
 */
public class CategoryMapFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so they stay null until that has run; the click
     * handlers and ProductListPage both depend on it.
     */
    @Bind(R.id.tv_search) TextView mTvSearch;
    @Bind(R.id.id_content) FrameLayout mIdContent;
    @Bind(R.id.tv_city) TextView mTvCity;
    @Bind(R.id.common_img_horizontal_number_12) ImageView mCommonImgHorizontalNumber12;
    @Bind(R.id.tv_tag) TextView mTvTag;
    @Bind(R.id.ll_city_top) LinearLayout mLlCityTop;
    @Bind(R.id.common_tv_horizontal_number_1) TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_btn_horizontal_number_2) TextView mCommonBtnHorizontalNumber2;
    @Bind(R.id.common_img_horizontal_number_1) ImageView mCommonImgHorizontalNumber1;
    /**
     * The LoadingPage host: every load and every mode switch ends here, showing the list view, the
     * marker scroll view or the empty state.
     */
    @Bind(R.id.loadPage) LoadingPage mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.ll_menu) LinearLayout mLlMenu;

    /**
     * Reply parsed by the first-stage load; changeMode needs it non-null and data non-empty before
     * swapping views. Pull-down refresh fills data but does not replace it.
     */
    CategoryEntity mCategoryEntity;
    /**
     * Cleared and refilled in place, never reassigned, so the same list object is handed to each
     * new adapter, the pull-down loader and the item click handler.
     */
    List<CategoryEntity.DataEntity> data = new ArrayList<>();
    RefreshRecyclerView mRecyclerView;
    View mInflateList;
    View mInflateMap;
    /**
     * true shows mInflateList, false shows mInflateMap; read each time a load finishes.
     */
    boolean isList = true;
    /**
     * Vertical column inside the map's ScrollView; addMarkersToMap empties and refills it.
     */
    private LinearLayout mMarkers;
    /**
     * Made once and kept bound while the tab is detached, so the tab comes back with the labels of
     * its filters and a load that ends meanwhile still finds its views.
     */
    private View mView;
    /**
     * product.list filters: sale_model (no control here sets it), object_type and object_id (the
     * area popup's two values) and orderby (the sort popup's value).
     */
    private String saleModel = "";
    private String tradeId = "";
    private String trafficId = "";
    private String orderby = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the kept view skips inflating and binding again when the tab comes back.
        if (mView != null) {
            return mView;
        }
        View view = mView = View.inflate(getActivity(), R.layout.fragment_category_map, null);
        ButterKnife.bind(this, view);
        // The list and map views are built here but not attached; LoadingPage.showPage puts one of
        // them in place once a load finishes.
        mInflateList = View.inflate(getActivity(), R.layout.refresh_recyclerview, null);
        mMarkers = new LinearLayout(getActivity());
        mMarkers.setOrientation(LinearLayout.VERTICAL);
        ScrollView map = new ScrollView(getActivity());
        map.addView(mMarkers);
        mInflateMap = map;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Before any city has been picked the label falls back to 上海.
        mTvCity.setText(PreferenceUtils.getString("CHOSE_CITY_name", "上海"));
        // A fresh load runs each time the activity is created, even when the kept view was
        // returned.
        load();
    }

    /**
     * Loads the list for the current city and filters into mCommonFllayoutHorizontalNumber1.
     */
    private void load() {
        // The filter values are copied into the page now, so a filter changed while this page is
        // still loading only affects the next load.
        ProductListPage page = new ProductListPage(this, getActivity(), saleModel, tradeId, trafficId, orderby);
        page.show();
        // The page itself goes into the host first; when its load ends, createLoadedView swaps in
        // the list, the map or the empty state.
        mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, page);
    }

    /**
     * The map page: one marker per product, with its name, address and coordinates.
     */
    void addMarkersToMap(List<CategoryEntity.DataEntity> list) {
        // Clearing first keeps a reload from stacking the old markers under the new ones.
        mMarkers.removeAllViews();
        // 10dp is converted to pixels once and used on all four sides of every marker.
        int padding = UIUtils.dip2px(10);
        for (CategoryEntity.DataEntity entity : list) {
            TextView marker = new TextView(getActivity());
            marker.setPadding(padding, padding, padding, padding);
            // Three lines per product, e.g. a name, then area plus addr run together, then
            // "经度：121.4  纬度：31.2".
            marker.setText(entity.name + "\n" + entity.area + entity.addr + "\n经度：" + entity.longitude + "  纬度：" + entity.latitude);
            mMarkers.addView(marker);
        }
    }

    @OnClick(R.id.common_img_horizontal_number_1)
    public void changeMode() {
        // The flag flips even when nothing is loaded yet, so the next finished load opens in the
        // chosen mode.
        isList = !isList;
        // With no rows to show, only the flag changes and the empty state stays.
        if (mCategoryEntity != null && !data.isEmpty()) {
            mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, isList ? mInflateList : mInflateMap);
        }
    }

    @OnClick(R.id.common_btn_horizontal_number_2)
    public void sort() {
        // Sort value and button label change together; the area filter and city stay as they were.
        PopupWindowMenu2 menu = new PopupWindowMenu2(getActivity(), (value, label) -> {
            orderby = value;
            mCommonBtnHorizontalNumber2.setText(label);
            load();
        });
        menu.showAsDropDown(mLlMenu);
    }

    /**
     * Areas of the chosen city (CHOSE_CITY_list, written when a city is picked); until one is
     * picked, the city chooser opens instead.
     */
    @OnClick(R.id.common_tv_horizontal_number_1)
    public void city2() {
        // An empty CHOSE_CITY_list means no areas can be listed, so the user is sent to pick a
        // city first.
        if (TextUtils.isEmpty(PreferenceUtils.getString("CHOSE_CITY_list", ""))) {
            city();
            return;
        }
        PopupWindowMenu3 menu = new PopupWindowMenu3(getActivity(), (pid, parentFid, name) -> {
            // pid becomes object_type and parentFid becomes object_id in the next request.
            tradeId = pid;
            trafficId = parentFid;
            mCommonTvHorizontalNumber1.setText(name);
            load();
        });
        menu.showAsDropDown(mLlMenu);
    }

    /**
     * A new city drops the area chosen in the old one.
     */
    @OnClick(R.id.tv_city)
    public void city() {
        // load() takes the region from the CHOSE_CITY_id preference, not from cityId here; tradeId
        // and trafficId are emptied so the old city's area no longer filters.
        CityPopupWindow pop = new CityPopupWindow(getActivity(), (cityId, cityName, values) -> {
            tradeId = "";
            trafficId = "";
            mTvCity.setText(cityName);
            // The area button shows the city name, since no area is now selected.
            mCommonTvHorizontalNumber1.setText(cityName);
            load();
        });
        // The -50dp vertical offset raises the popup so it overlaps the top bar instead of
        // dropping fully below it.
        pop.showAsDropDown(mLlCityTop, 0, -UIUtils.dip2px(50));
    }

    @OnClick(R.id.common_img_horizontal_number_12)
    public void message() {
        // The message center opens only when LoginHelper.needLogin returns true.
        if (LoginHelper.needLogin(getActivity())) {
            startActivity(new Intent(getActivity(), MessaegCenterActivity.class));
        }
    }

    @OnClick(R.id.tv_search)
    public void search() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Loads the product list for one category filter and shows it as a list or a map. load() runs
     * first and keeps the raw JSON in json, and createLoadedView() parses it.
     */
    static class ProductListPage extends DPLoadingPage {
        /**
         * Raw reply held between load() and createLoadedView(); null or empty means the request
         * gave nothing.
         */
        String json;

        final CategoryMapFragment fragment;

        /**
         * The four filters are copies taken when the page was built, used by load() and by the
         * pull-down loader alike.
         */
        final String saleModel;

        final String tradeId;

        final String trafficId;

        final String orderby;

        ProductListPage(CategoryMapFragment fragment, Context context, String saleModel, String tradeId, String trafficId, String orderby) {
            super(context);
            this.fragment = fragment;
            this.saleModel = saleModel;
            this.tradeId = tradeId;
            this.trafficId = trafficId;
            this.orderby = orderby;
        }

        @Override
        public View createLoadedView() {
            // An empty reply skips parsing and leaves data and mCategoryEntity as the previous
            // load left them.
            if (!TextUtils.isEmpty(this.json)) {
                fragment.mCategoryEntity = GsonUtils.fromJson(this.json, CategoryEntity.class);
                // With zero rows the empty state shows here, yet the code goes on to build the
                // adapter and markers from the now-empty data, and the final branch shows the
                // empty state again.
                if (fragment.mCategoryEntity.data.size() == 0) {
                    UIUtils.showToastSafe("暂无数据");
                    fragment.mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.EMPTY);
                }
                fragment.data.clear();
                fragment.data.addAll(fragment.mCategoryEntity.data);
            }
            // Each load makes a new adapter and a new RecyclerViewManager binding against the same
            // RefreshRecyclerView inside mInflateList.
            fragment.mRecyclerView = (RefreshRecyclerView) fragment.mInflateList.findViewById(R.id.id_recyclerview);
            final CategoryAdapter categoryAdapter = new CategoryAdapter(fragment.getActivity(), 0);
            categoryAdapter.setData(fragment.data);
            // RecyclerMode.TOP enables pull-down refresh only, which fits the single-page request
            // that already returns every row.
            RecyclerViewManager.with(categoryAdapter, new LinearLayoutManager(fragment.getActivity())).setMode(RecyclerMode.TOP).setOnPullDownListener(new OnPullDownListener() {

                        @Override
                        public void onPullDown() {
                            // Reload the list on pull-down refresh
                            (new DPLoadingPage(fragment.getActivity()) {

                                    @Override
                                    public View createLoadedView() {
                                        categoryAdapter.setData(fragment.data);
                                        categoryAdapter.notifyDataSetChanged();
                                        fragment.mRecyclerView.onRefreshCompleted();
                                        return null;
                                    }

                                    @Override
                                    public DPLoadingPage.LoadResult load() {
                                        StringProtocol stringProtocol = new StringProtocol(fragment.getActivity());
                                        HashMap<String, String> hashMap = stringProtocol.getMap();
                                        hashMap.put(PrefrenceKey.method, "product.list");
                                        hashMap.put("region_id", PreferenceUtils.getString("CHOSE_CITY_id", "310000"));
                                        hashMap.put("sale_model", saleModel);
                                        hashMap.put("object_type", tradeId);
                                        hashMap.put("object_id", trafficId);
                                        hashMap.put("orderby", orderby);
                                        hashMap.put("pno", "0");
                                        hashMap.put("jwd", PreferenceUtils.getString(PrefrenceKey.jwd, ""));
                                        // psize is Integer.MAX_VALUE with pno 0, so one request
                                        // returns the whole list and no further pages are fetched.
                                        hashMap.put("psize", "2147483647");
                                        String str = stringProtocol.load("product.list", hashMap);
                                        if (!TextUtils.isEmpty(str)) {
                                            CategoryEntity categoryEntity = GsonUtils.fromJson(str, CategoryEntity.class);
                                            // data is cleared before addAll, so a refresh replaces
                                            // the rows rather than appending to them.
                                            fragment.data.clear();
                                            if (categoryEntity.data.size() == 0)
                                                UIUtils.showToastSafe("暂无数据"); 
                                            fragment.data.addAll(categoryEntity.data);
                                            return DPLoadingPage.LoadResult.SUCCEED;
                                        } 
                                        // A failed request empties the list, so the adapter shows
                                        // no rows after the refresh.
                                        fragment.data.clear();
                                        UIUtils.showToastSafe("暂无数据");
                                        return DPLoadingPage.LoadResult.EMPTY;
                                    }
                                }).show();
                            // The cast reaches BaseActivity's mWeakHandler, so this tab must sit
                            // in a BaseActivity.
                            BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
                            // Finish the refresh indicator after a delay
                            baseActivity.mWeakHandler.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            // After 3000 ms the refresh indicator is ended
                                            // whatever the loader did, so a slow or failed request
                                            // still stops it; onRefreshCompleted can thus run
                                            // twice.
                                            if (categoryAdapter != null && fragment.mRecyclerView != null) {
                                                categoryAdapter.notifyDataSetChanged();
                                                fragment.mRecyclerView.onRefreshCompleted();
                                            } 
                                        }
                                    },3000L);
                        }
                    }).setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                            Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
                            // position indexes the shared data list, whose id is passed as the
                            // "id" extra to GoodDetailsActivity.
                            intent.putExtra("id", fragment.data.get(position).id);
                            fragment.startActivity(intent);
                        }
                    }).into(fragment.mRecyclerView, fragment.getActivity());
            // Markers are rebuilt on every load, so switching to map mode later shows the current
            // rows.
            fragment.addMarkersToMap(fragment.data);
            // The view is placed here directly, and null is returned, so DPLoadingPage adds
            // nothing of its own.
            if (fragment.mCategoryEntity.data.size() == 0) {
                fragment.mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.EMPTY);
            } else if (fragment.isList) {
                fragment.mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, fragment.mInflateList);
            } else {
                fragment.mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, fragment.mInflateMap);
            } 
            return null;
        }

        @Override
        protected View createEmptyView() {
            // DPLoadingPage's constructor calls this before fragment is assigned; the empty view returned
            // then shows inside the LoadingPage that holds this page.
            if (fragment != null) fragment.mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.EMPTY);
            // DPLoadingPage's own empty view is still returned in both cases.
            return super.createEmptyView();
        }

        @Override
        public DPLoadingPage.LoadResult load() {
            // City id and coordinates are read from preferences when the request is made, so they
            // reflect the latest city pick.
            StringProtocol stringProtocol = new StringProtocol(fragment.getActivity());
            HashMap<String, String> hashMap = stringProtocol.getMap();
            hashMap.put(PrefrenceKey.method, "product.list");
            hashMap.put("region_id", PreferenceUtils.getString("CHOSE_CITY_id", "310000"));
            hashMap.put("sale_model", this.saleModel);
            // jwd is sent empty when no coordinates are stored.
            hashMap.put("jwd", PreferenceUtils.getString(PrefrenceKey.jwd, ""));
            hashMap.put("object_type", this.tradeId);
            hashMap.put("object_id", this.trafficId);
            hashMap.put("orderby", this.orderby);
            hashMap.put("pno", "0");
            hashMap.put("psize", "2147483647");
            // Only the raw string is kept here; parsing waits for createLoadedView.
            this.json = stringProtocol.load("product.list", hashMap);
            if (!TextUtils.isEmpty(this.json))
                return DPLoadingPage.LoadResult.SUCCEED; 
            // Both a failed and an empty reply give the toast and the EMPTY result.
            UIUtils.showToastSafe("暂无数据");
            return DPLoadingPage.LoadResult.EMPTY;
        }
    }
}
