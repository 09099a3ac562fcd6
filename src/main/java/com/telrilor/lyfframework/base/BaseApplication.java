package com.telrilor.lyfframework.base;

import android.app.Application;

/**
 * 所有Application的父类，保存当前的Application实例
 */
public class BaseApplication extends Application {
    private static BaseApplication mBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mBaseApplication = this;
    }

    /**
     * The running application; null until its onCreate has run.
     */
    public static BaseApplication getBaseApplication() {
        return mBaseApplication;
    }
}
