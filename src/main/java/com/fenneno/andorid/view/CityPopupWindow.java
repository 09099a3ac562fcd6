/*
 * Builds a full-screen white popup from the city_pop layout that lists cities in two levels, with
 * each parent entry's regions nested beneath it, read from JSON stored in preferences. The
 * constructor loads that list, looks up the views, starts a location request whose result only
 * labels bt_city, slides the title in, shows the last chosen city name and then builds the lists,
 * so each step finds the fields it reads already set. A region tap writes the choice to
 * preferences, hands it to the GetCity callback and closes the popup. Tapping ll_city closes it
 * without a choice.
 */
package com.fenneno.andorid.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenneno.amap.LocationManager;
import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.CityListEntity;
import com.fenneno.andorid.utils.LogUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import java.util.List;

/**
 * Full-screen popup listing cities grouped by parent entry. Picking a region stores it under the
 * CHOSE_CITY_* keys, reports it through GetCity and closes the popup.
 */
public class CityPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Root view inflated from city_pop. Every view below is looked up inside it, and it becomes
     * the popup's content.
     */
    private View mMenuView;
    private Context context;
    /**
     * Receiver of the chosen region. It may be null, and then a pick is only stored in
     * preferences.
     */
    private GetCity gc;
    /**
     * Parsed city list, or null when no list JSON was stored. Its data entries form the top level
     * of the list.
     */
    private CityListEntity mCityListEntity;
    /**
     * Read only in initCity, as the fallback name when the stored chosen name is empty.
     */
    private String selected_cityname;

    TextView mTvChoseCity;
    TextView mTvCityTitle;
    LinearLayout mLlCity;
    LinearLayout mLlTop;
    Button mBtCity;
    FrameLayout mFlHot;

    public CityPopupWindow(Context context,GetCity gc) {
        super(context);
        this.context = context;
        this.gc = gc;
        // The city list comes only from the "CITYLISTXXX" preference. While that is empty (its
        // load has not answered yet), mCityListEntity stays null and the popup lists no cities.
        String cityListJson = PreferenceUtils.getString("CITYLISTXXX", "");
        if (!TextUtils.isEmpty(cityListJson)){
            mCityListEntity = GsonUtils.fromJson(cityListJson, CityListEntity.class);
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.city_pop, null);

        mTvChoseCity = (TextView) mMenuView.findViewById(R.id.tv_chose_city);
        mTvCityTitle = (TextView) mMenuView.findViewById(R.id.tv_city_title);
        mLlCity = (LinearLayout) mMenuView.findViewById(R.id.ll_city);
        mLlTop = (LinearLayout) mMenuView.findViewById(R.id.ll_top);
        mBtCity = (Button) mMenuView.findViewById(R.id.bt_city);
        mFlHot = (FrameLayout) mMenuView.findViewById(R.id.fl_hot);

        // The callback writes to mBtCity, so the views must be found before this request. The
        // coordinates are only logged, and just the city name reaches the screen.
        LocationManager.getInstance(context).requestLocation(new LocationManager.LocationListener() {
            @Override
            public void onFindLocation(AMapLocation aMapLocation) {
                mBtCity.setText(aMapLocation.getCity());
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                LogUtils.i(latitude+"--"+longitude);
            }

            @Override
            public void onFindLocationFail(int errorCode) {
                mBtCity.setText("定位失败");
            }
        });
        initAnim();
        initCity(context);
        mLlCity.setOnClickListener(this);

        // Runs after mCityListEntity is parsed, since the list adapters read it.
        initFlowLayout(context);
        // 设置ContentView
        this.setContentView(mMenuView);
        // 设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Puts a single list into fl_hot, one row per parent entry. Removing fl_hot's children first
     * keeps a second call from stacking lists.
     */
    private void initFlowLayout(Context context) {
        // 主标签列表
        mFlHot.removeAllViews();
        final MyListView myListView = new MyListView(context);
        myListView.setAdapter(new DefaultAdapter<CityListEntity.DataEntity>(myListView,mCityListEntity == null ? null : mCityListEntity.data) {
            @Override
            protected BaseHolder getHolder() {
                return new BaseHolder<CityListEntity.DataEntity>() {
                    private TextView name;
                    private FrameLayout mFrameLayout;
                    @Override
                    protected View initView() {
                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city,null);
                        name = (TextView) inflate.findViewById(R.id.col_item_tv);
                        mFrameLayout = (FrameLayout) inflate.findViewById(R.id.fl_content);
                        return inflate;
                    }

                    @Override
                    public void refreshView() {
                        // Each bind builds a fresh inner list of this entry's regions. Clearing
                        // fl_content first keeps a reused row from also showing the lists of
                        // earlier entries.
                        MyListView myListView1 = new MyListView(UIUtils.getContext());
                        final CityListEntity.DataEntity data = getData();
                        name.setText(data.name);

                        mFrameLayout.removeAllViews();
                        myListView1.setAdapter(new DefaultAdapter<CityListEntity.DataEntity.RegionsEntity>(myListView1,data.regions) {
                            @Override
                            protected BaseHolder getHolder() {
                                return new BaseHolder<CityListEntity.DataEntity.RegionsEntity>() {
                                    private TextView name2;
                                    @Override
                                    protected View initView() {
                                        View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city2,null);
                                        name2 = (TextView) inflate.findViewById(R.id.col_item_tv);
                                        return inflate;
                                    }

                                    @Override
                                    public void refreshView() {
                                        CityListEntity.DataEntity.RegionsEntity data1 = getData();
                                        name2.setText(data1.name);
                                    }
                                };
                            }

                            @Override
                            public void onItemClickInner(View view, int position) {
                                super.onItemClickInner(view, position);
                                // Three separate edits, each applied on its own: id holds the
                                // region's value, name its display name, and list the whole region
                                // as JSON, values included.
                                PreferenceUtils.edit().putString("CHOSE_CITY_id", data.regions.get(position).value).apply();
                                PreferenceUtils.edit().putString("CHOSE_CITY_name", data.regions.get(position).name).apply();
                                PreferenceUtils.edit().putString("CHOSE_CITY_list", GsonUtils.toJson(data.regions.get(position))).apply();
                                if (gc != null){
                                    // The callback gets the same pieces as the preferences, but
                                    // values is passed as the list object rather than as JSON.
                                    gc.getCity(data.regions.get(position).value,data.regions.get(position).name,data.regions.get(position).values);
                                }
                                if (CityPopupWindow.this != null){
                                    // Closes right after the callback, so the callback runs while
                                    // the popup is still showing.
                                    CityPopupWindow.this.dismiss();
                                }
                            }
                        });
                        mFrameLayout.addView(myListView1);
                    }
                };
            }
        });
        mFlHot.addView(myListView);
    }

    // 初始化城市选择
    private void initCity(Context context) {
        // 显示已选城市的名字
        String chose_city = PreferenceUtils.getString("CHOSE_CITY_name", "上海");
        // The stored name defaults to 上海 when the key is absent, so this branch runs only when an
        // empty string was stored. It then shows selected_cityname, or 上海 if that is empty too.
        if(TextUtils.isEmpty(chose_city)) {
            mTvChoseCity.setText(TextUtils.isEmpty(selected_cityname) ? "" +
                    "上海" : selected_cityname);
        } else {
            mTvChoseCity.setText(TextUtils.isEmpty(chose_city) ? "上海" : chose_city);
        }
    }

    private void initAnim() {
        // Slides the title from 100 pixels above its laid-out spot down to it, animating
        // translationY over the 1000 ms set in getAnimation.
        getAnimation(mTvCityTitle, -100, 0, "translationY");
    }

    /**
     * type is the animated property name. The view goes from start to end over a fixed 1000 ms.
     */
    public void getAnimation(View view, float start, float end, String type) {
        ObjectAnimator.ofFloat(view, type, start, end).setDuration(1000).start();
    }

    @Override
    public void onClick(View v) {
        // Only ll_city is registered with this listener here, so other ids fall through with no
        // effect.
        switch (v.getId()){
            case R.id.ll_city:
                disMiss();
                break;
        }
    }
    public void disMiss(){
        // dismiss runs in onPostExecute, which AsyncTask calls on the main thread after the empty
        // background step ends. The close therefore happens after the current click has returned,
        // not inside it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (CityPopupWindow.this != null) {
                    CityPopupWindow.this.dismiss();
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
    }

    // 回调定义
    public interface GetCity {
        /**
         * value and name are the picked region's fields of those names, and values is its values
         * list. This is the same region that is stored as JSON under CHOSE_CITY_list.
         */
        void getCity(String value
                , String name
                , List<CityListEntity.DataEntity.RegionsEntity.ValuesEntity> values);
    }
}
