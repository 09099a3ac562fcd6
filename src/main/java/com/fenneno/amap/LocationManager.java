package com.fenneno.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 对高德定位sdk的重新封装
 */

public class LocationManager implements AMapLocationListener {

    //声明AMapLocationClient对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //全局单例引用
    private static LocationManager mManager;
    /**
     * Static, so it is shared by every instance; each requestLocation call replaces the listener
     * that receives all later location callbacks.
     */
    private static LocationListener sListener;

    public LocationManager(Context context) {
        //初始化定位
        locationClient = new AMapLocationClient(context);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔
        locationOption.setInterval(2000L);
       //设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Creates the instance on the first call and again after destroy(); other calls return that
     * same instance and ignore their context argument.
     */
    public static LocationManager getInstance(Context context) {
        if (mManager == null || mManager.locationClient == null) {
            mManager = new LocationManager(context);
        }
        return mManager;
    }

    /**
     * 请求定位
     */
    public void requestLocation(LocationListener listener) {
        //启动定位
        locationClient.startLocation();
        // The listener is stored after startLocation, and every callback reads sListener when it
        // arrives, so a later request redirects results already on the way.
        sListener = listener;
        //声明定位基本信息回调监听器
        locationClient.setLocationListener(this);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null){
            locationClient.stopLocation();
        }
    }

    /**
     * 解绑定位服务
     */
    public void destroy() {
        // After this the client is null, so stopLocation does nothing; getInstance makes a new one.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success; any other code is passed to onFindLocationFail.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            sListener.onFindLocation(aMapLocation);
        } else {
            sListener.onFindLocationFail(aMapLocation.getErrorCode());
        }
    }

    /**
     * @简介 定位成功或失败的回调接口
     */
    public interface LocationListener {
        // 通知回调定位成功
        void onFindLocation(AMapLocation amapLocation);

        // 通知回调定位失败
        void onFindLocationFail(int code);

    }
}
