package com.fenneno.andorid.modules;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CoupanEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.view.LoadingPage;
import com.fenneno.andorid.view.adapter.CouponItemAdapter;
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

/**
 * Coupon list screen. It loads the whole coupon list once, shows it in a pull-down list, and sends
 * the same coupon.list request again on pull-down.
 */
public class CouponActivity extends ActionBarActivity {
    @Bind(R.id.loadPage) LoadingPage mLoadPage;
    private CoupanEntity mCoupanEntity;
    /**
     * The adapter holds this same list object. Both load paths clear and refill it rather than
     * replace it, so the adapter always reads current entries.
     */
    public List<CoupanEntity.DataEntity> data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadingpage_view);
        // Created before any load so the adapter never gets null. It stays empty if the first
        // response is empty.
        data = new ArrayList<>();   //list初始化
        ButterKnife.bind(this);  //注解绑定页面
        DPLoadingPage loadingPage = new DPLoadingPage(this) {
            // Carries the raw response from load() to createLoadedView().
            String couponList;

            @Override
            public View createLoadedView() {
                // An empty response skips parsing and leaves data untouched, so the list is built
                // with whatever data already holds.
                if (!TextUtils.isEmpty(couponList)) {
                    mCoupanEntity = GsonUtils.fromJson(couponList,CoupanEntity.class);  //从网上获取的json
                    data.clear();
                    data.addAll(mCoupanEntity.data);
                }
                View view  = View.inflate(CouponActivity.this,R.layout.refresh_recyclerview,null);
                RefreshRecyclerView recyclerView = (RefreshRecyclerView) view.findViewById(R.id.id_recyclerview);
                // Final so the pull-down callback can notify it after data is refilled.
                final CouponItemAdapter couponItemAdapter = new CouponItemAdapter(CouponActivity.this,data);
                RecyclerViewManager.with(couponItemAdapter,new LinearLayoutManager(CouponActivity.this))
                            .setMode(RecyclerMode.TOP) //下拉模式
                            .setOnPullDownListener(new OnPullDownListener() { //刷新
                            @Override
                            public void onPullDown() {
                                // Each pull-down builds a new loading page. Its load() fetches
                                // the coupons, and its createLoadedView() adds no view; it refills
                                // data, redraws the adapter and ends the refresh.
                                DPLoadingPage dpLoadingPage = new DPLoadingPage(CouponActivity.this) {
                                    @Override
                                    public View createLoadedView() {
                                        //刷新没有新创建视图
                                        data.clear();
                                        data.addAll(mCoupanEntity.data);
                                        couponItemAdapter.notifyDataSetChanged();  //刷新数据
                                        recyclerView.onRefreshCompleted();  //刷新完成
                                        return null;
                                    }

                                    @Override
                                    public void error() {
                                        // Any reload without data ends the refresh too.
                                        recyclerView.onRefreshCompleted();
                                    }

                                    @Override
                                    public LoadResult load() {
                                        LoadResult loadResult;
                                        StringProtocol stringProtocol = new StringProtocol(CouponActivity.this);
                                        HashMap<String, String> map = stringProtocol.getMap();
                                        map.put(PrefrenceKey.method,"coupon.list");
                                        map.put("pno","0");  //不分页
                                        // Integer.MAX_VALUE + "" sends "2147483647" as the page
                                        // size, so one request with pno 0 asks for every coupon.
                                        map.put("psize",Integer.MAX_VALUE+"");
                                        String json = stringProtocol.load("xxx", map);
                                        // On an empty response data is not cleared and EMPTY is
                                        // returned, so the coupons already shown stay.
                                        if(!TextUtils.isEmpty(json)) {
                                            mCoupanEntity = GsonUtils.fromJson(json, CoupanEntity.class);
                                            loadResult = LoadResult.SUCCEED;
                                        }else {
                                            loadResult = LoadResult.EMPTY;
                                        }

                                        return loadResult;
                                    }
                                };

                                dpLoadingPage.show();  //显示页面

                            }
                        })
                       .into(recyclerView,CouponActivity.this);

                return view;
            }



            @Override
            public LoadResult load() {
                LoadResult loadResult;
                StringProtocol stringProtocol = new StringProtocol(CouponActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put(PrefrenceKey.method,"coupon.list");
                map.put("pno","0");  //不分页
                map.put("psize",Integer.MAX_VALUE+"");
                // Kept raw in the field; createLoadedView() does the parsing.
                couponList = stringProtocol.load("xxx", map);
                if(!TextUtils.isEmpty(couponList)) {
                    loadResult = LoadResult.SUCCEED;
                }else {
                    loadResult = LoadResult.EMPTY;
                }

                return loadResult;
            }
        };

        loadingPage.show();                      //显示页面
        // Uses mLoadPage, so it must come after ButterKnife.bind above.
        mLoadPage.showPage(LoadingPage.LoadResult.SUCCEED,loadingPage); //填充页面
    }

    @Override
    public void addDefaultReturnAction() {
        // Created once. Later calls reuse the same action and only add it to the title bar again.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
               // finishAfterTransition() exists from API 21; older versions fall back to plain
               // finish().
               if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                   finishAfterTransition();
               }else{
                   finish();
               }
            });
        }
        // Without a title bar the action is created but not attached.
        if (getActionTitleBar() != null)
            getActionTitleBar().addAction(mReturnAction);
    }
}
