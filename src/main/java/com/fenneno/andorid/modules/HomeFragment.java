package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.fenneno.amap.LocationManager;
import com.fenneno.andorid.DApplication;
import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.MessaegCenterActivity;
import com.fenneno.andorid.activity.SearchActivity;
import com.fenneno.andorid.entity.CityListEntity;
import com.fenneno.andorid.entity.HomeDataEntity;
import com.fenneno.andorid.entity.HomeInitEntity;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LogUtils;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.BadgeView;
import com.fenneno.andorid.view.CityPopupWindow;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.HomeAdapter;
import com.fenneno.andorid.view.holder.HomeCarouselHolder;
import com.telrilor.lyfframework.base.BaseFragment;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerMode;
import com.telrilor.lyfframework.recyclerview.manager.RecyclerViewManager;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * Home tab. It saves the location, loads home data for the chosen city, and shows a carousel
 * header above a pull-down group list.
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.loadPage) LoadingPage mLoadPage;
    @Bind(R.id.activity_main) LinearLayout mActivityMain;
    @Bind(R.id.common_img_horizontal_number_1) ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.ll_city_top) LinearLayout mLlCityTop;
    @Bind(R.id.id_content) FrameLayout mIdContent;
    @Bind(R.id.tv_city) TextView mTvCity;
    @Bind(R.id.tv_tag) TextView mTvTag;
    @Bind(R.id.tv_search) TextView mTvSearch;
    private LocationManager mLocationManager;
    /**
     * Default region; "310000" is also the fallback for CHOSE_CITY_id below.
     */
    private String region_id = "310000";
    /**
     * Reused through mTvTag's tag; it is re-read each time the fragment is shown.
     */
    private BadgeView mBadge = null;
    private HomeInitEntity mHomeInitEntity;
    CityPopupWindow pop;
    CityListEntity mCityListEntity;
    HomeDataEntity mHomeDataEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConfigHelper.init();
        ConfigHelper.initAll();

        mLocationManager = LocationManager.getInstance(getActivity());
        mLocationManager.requestLocation(new LocationManager.LocationListener() {
            @Override
            public void onFindLocation(AMapLocation aMapLocation) {
                double latitude = aMapLocation.getLatitude();          //获取纬度
                double longitude = aMapLocation.getLongitude();        //获取经度
                LogUtils.i(latitude+"--"+longitude);
                // Saved longitude first, then "|", then latitude, e.g. "121.47|31.23".
                PreferenceUtils.edit().putString(PrefrenceKey.jwd, longitude + "|" + latitude).apply();
            }
            @Override
            public void onFindLocationFail(int code) {
                // Stops updates; any jwd value saved earlier is kept.
                mLocationManager.stopLocation();
            }
        });
        // Cached init JSON. When it is missing, mHomeInitEntity stays null.
        String home_init = PreferenceUtils.getString("home_init_crash", "");
        if(!TextUtils.isEmpty(home_init)){
            mHomeInitEntity = GsonUtils.fromJson(home_init, HomeInitEntity.class);
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated without a parent, so no container layout params are applied to the root.
       View view = View.inflate(getActivity(), R.layout.activity_main, null);
       ButterKnife.bind(this, view);  //ButterKnife与前面的初始化顺序一定要放对
       return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client obtained in onCreate.
        mLocationManager.destroy();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // With no saved choice this falls back to "310000", the same as region_id.
        String chooseCityId = PreferenceUtils.getString("CHOSE_CITY_id", "310000");

        // The search hint is only set when a city list and the init JSON it is read from have been cached.
        String  cityList = PreferenceUtils.getString("CITYLISTXXX", "");
        if (!TextUtils.isEmpty(cityList) && mHomeInitEntity != null){
            mCityListEntity = GsonUtils.fromJson(cityList, CityListEntity.class);
            mTvSearch.setText(mHomeInitEntity.data.initsearch);
        }

        init(chooseCityId);
    }

    /**
     * Builds a fresh loading page for chooseCityId and replaces what mLoadPage shows. It runs on
     * first show, after a city pick, and when the city-change flag is set.
     */
    private void init(String chooseCityId) {
        DPLoadingPage loadingPage = new DPLoadingPage(getActivity()) {

            // Raw home.index response, written by load() and parsed in createLoadedView().
            String homeIndex;
            @Override
            public View createLoadedView() {
                View v = View.inflate(getActivity(),R.layout.refresh_recyclerview,null);
                final RefreshRecyclerView recyclerView = (RefreshRecyclerView) v.findViewById(R.id.id_recyclerview);

                //1.给recyclerview赋值
                if(!TextUtils.isEmpty(homeIndex)) {
                    // An empty response keeps the previous mHomeDataEntity.
                    mHomeDataEntity = GsonUtils.fromJson(homeIndex, HomeDataEntity.class);
                }


                // The carousel reads the whole data entity and becomes the list header.
                HomeCarouselHolder carouselHolder = new HomeCarouselHolder(getActivity());
                carouselHolder.setData(mHomeDataEntity.data);
                carouselHolder.refreshView();

                final HomeAdapter homeAdapter = new HomeAdapter(getActivity(),mHomeDataEntity.data.group);
                RecyclerViewManager.with(homeAdapter,new LinearLayoutManager(getActivity()))
                        .setMode(RecyclerMode.TOP) //下拉模式
                        .setOnPullDownListener(() -> {
                            // Pull-down does not request home.index again. It reruns
                            // ConfigHelper.initAll() and redraws the groups already loaded.
                            ConfigHelper.initAll();
                            recyclerView.onRefreshCompleted();  //刷新完成
                            homeAdapter.notifyDataSetChanged();  //刷新数据
                        })
                        .addHeaderView(carouselHolder.getRootView())  //最上面放置轮播数据
                        .into(recyclerView, getActivity());         //设置完成
                return v;
            }

            @Override
            public LoadResult load() {
                //获取需要加载的完整的数据


                LoadResult loadResult;
                StringProtocol stringProtocol = new StringProtocol(getActivity());
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method,"home.index");
                map.put("region_id",chooseCityId);        //没有地址就默认上海
                // Kept raw for createLoadedView(); an empty string gives EMPTY.
                homeIndex = stringProtocol.load("xx", map);
                if(!TextUtils.isEmpty(homeIndex)){
                    loadResult = LoadResult.SUCCEED;
                }else {
                    loadResult = LoadResult.EMPTY;
                }
                return loadResult;
            }
        };

        loadingPage.show();
        // Clears the old page first so reloading for a new city does not stack pages.
        mLoadPage.removeAllViews();
        mLoadPage.showPage(LoadingPage.LoadResult.SUCCEED,loadingPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.common_img_horizontal_number_1)
    public void message(){
        if(LoginHelper.needLogin(getActivity())) {
            Intent it = new Intent(getActivity(),MessaegCenterActivity.class);
            startActivity(it);
        }

    }
    @OnClick(R.id.tv_city)
    public void city(){
        // Picking a city reloads home for that ID and updates the label.
        pop = new CityPopupWindow(getActivity(),(cityId,cityName,data)->{
                init(cityId);  //主页刷新数据
                mTvCity.setText(cityName);
               });
        pop.showAsDropDown(mLlCityTop,0,-UIUtils.dip2px(50));
        // Set as soon as the picker opens. The next onFragmentShowed() reloads with the saved
        // CHOSE_CITY_id and clears the flag.
        DApplication.setCityChange(true);
    }

    @Override
    protected void onFragmentShowed() {
        super.onFragmentShowed();
        // Unread count; 0 when unset.
        int unreadCount = PreferenceUtils.getInt("unreadMeassage", 0);
        // Cleared so that only the BadgeView stored on mTvTag is reused.
        mBadge = null;
        if(mTvTag.getTag()!=null){
            mBadge = (BadgeView) mTvTag.getTag();
        }
       
        // A count above 0 creates the badge or updates it, and 0 hides an existing badge. A
        // negative count changes nothing.
        if(mBadge == null && unreadCount>0){
            mBadge = new BadgeView(getActivity(),mTvTag);
            mBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mBadge.setBadgeMargin(5);
            mBadge.setTextSize(8);                                   //字体大小
            mBadge.setText(String.valueOf(unreadCount));
            mBadge.show();
            mTvTag.setTag(mBadge);  //把对象存起来不然下次获取不到BadgeView

        }else if(mBadge != null && unreadCount>0){
             mBadge.setText(String.valueOf(unreadCount));
            mBadge.show();
        }else if (mBadge!=null && unreadCount==0){
            mBadge.hide();
        }


        // The default name pairs with the default ID "310000".
        String cityName = PreferenceUtils.getString("CHOSE_CITY_name", "上海");
        mTvCity.setText(cityName);

        //判断城市是否需要改变
        if(DApplication.isCityChange()){
            String cityId = PreferenceUtils.getString("CHOSE_CITY_id", "310000");
            init(cityId);  //主页刷新数据
            DApplication.setCityChange(false);
        }
    }

    @OnClick(R.id.tv_search)
    public void search(){
        Intent it = new Intent(getActivity(),SearchActivity.class);
        startActivity(it);
    }
}
