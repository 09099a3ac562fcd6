package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.activity.SearchActivity;
import com.fenneno.andorid.entity.CategoryEntity;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.CityPopupWindow;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.PopupWindowMenu2;
import com.fenneno.andorid.view.PopupWindowMenu3;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: the product list of the chosen city, filtered by area (city2) and sorted (sort),
 * shown as a list or as a map of the products' positions (changeMode). Each load is a
 * CategoryMapFragment$1 page, which fills data and shows mInflateList or mInflateMap.
 * Holds no anonymous class: the first one's binary name would be CategoryMapFragment$1.
 */
public class CategoryMapFragment extends BaseFragment {

    @Bind(R.id.tv_search) TextView mTvSearch;
    @Bind(R.id.id_content) FrameLayout mIdContent;
    @Bind(R.id.tv_city) TextView mTvCity;
    @Bind(R.id.common_img_horizontal_number_12) ImageView mCommonImgHorizontalNumber12;
    @Bind(R.id.tv_tag) TextView mTvTag;
    @Bind(R.id.ll_city_top) LinearLayout mLlCityTop;
    @Bind(R.id.common_tv_horizontal_number_1) TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_btn_horizontal_number_2) TextView mCommonBtnHorizontalNumber2;
    @Bind(R.id.common_img_horizontal_number_1) ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.loadPage) LoadingPage mCommonFllayoutHorizontalNumber1;
    @Bind(R.id.ll_menu) LinearLayout mLlMenu;

    CategoryEntity mCategoryEntity;
    List<CategoryEntity.DataEntity> data = new ArrayList<>();
    RefreshRecyclerView mRecyclerView;
    View mInflateList;
    View mInflateMap;
    boolean isList = true;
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
        if (mView != null) {
            return mView;
        }
        View view = mView = View.inflate(getActivity(), R.layout.fragment_category_map, null);
        ButterKnife.bind(this, view);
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
        mTvCity.setText(PreferenceUtils.getString("CHOSE_CITY_name", "上海"));
        load();
    }

    /**
     * Loads the list for the current city and filters into mCommonFllayoutHorizontalNumber1.
     */
    private void load() {
        CategoryMapFragment$1 page = new CategoryMapFragment$1(this, getActivity(), saleModel, tradeId, trafficId, orderby);
        page.show();
        mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, page);
    }

    /**
     * The map page: one marker per product, with its name, address and coordinates.
     */
    void addMarkersToMap(List<CategoryEntity.DataEntity> list) {
        mMarkers.removeAllViews();
        int padding = UIUtils.dip2px(10);
        for (CategoryEntity.DataEntity entity : list) {
            TextView marker = new TextView(getActivity());
            marker.setPadding(padding, padding, padding, padding);
            marker.setText(entity.name + "\n" + entity.area + entity.addr + "\n经度：" + entity.longitude + "  纬度：" + entity.latitude);
            mMarkers.addView(marker);
        }
    }

    @OnClick(R.id.common_img_horizontal_number_1)
    public void changeMode() {
        isList = !isList;
        if (mCategoryEntity != null && !data.isEmpty()) {
            mCommonFllayoutHorizontalNumber1.showPage(LoadingPage.LoadResult.SUCCEED, isList ? mInflateList : mInflateMap);
        }
    }

    @OnClick(R.id.common_btn_horizontal_number_2)
    public void sort() {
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
        if (TextUtils.isEmpty(PreferenceUtils.getString("CHOSE_CITY_list", ""))) {
            city();
            return;
        }
        PopupWindowMenu3 menu = new PopupWindowMenu3(getActivity(), (pid, parentFid, name) -> {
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
        CityPopupWindow pop = new CityPopupWindow(getActivity(), (cityId, cityName, values) -> {
            tradeId = "";
            trafficId = "";
            mTvCity.setText(cityName);
            mCommonTvHorizontalNumber1.setText(cityName);
            load();
        });
        pop.showAsDropDown(mLlCityTop, 0, -UIUtils.dip2px(50));
    }

    @OnClick(R.id.common_img_horizontal_number_12)
    public void message() {
        if (LoginHelper.needLogin(getActivity())) {
            startActivity(new Intent(getActivity(), MessaegCenterActivity.class));
        }
    }

    @OnClick(R.id.tv_search)
    public void search() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
