/*
 * Base activity that registers itself with AppManager on create and removes itself on destroy,
 * reports resume and pause to the analytics agent, and gives each instance a WeakHandler. The
 * handler holds its context weakly and drops any message once the context is collected, is marked
 * destroyed here, or is reported destroyed by the platform on API 17 and later.
 */
package com.telrilor.lyfframework.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.telrilor.lyfframework.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 所有的Activity的父类
 */
public class BaseActivity extends FragmentActivity {
    public WeakHandler mWeakHandler;
    /**
     * Set only in onDestroy, after the superclass call; WeakHandler reads it to drop late
     * messages.
     */
    private boolean mIsDestoryed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加activity到堆栈
        AppManager.getAppManager().addActivity(this);
        // Created only in onCreate, so the field is null before that point.
        mWeakHandler = new WeakHandler(this);
    }

    public boolean isDestoryed() {
        return mIsDestoryed;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消堆栈里面的activity
        AppManager.getAppManager().removeActivity(this);
        mIsDestoryed = true;
    }

    public static class WeakHandler extends Handler {
        private final WeakReference<Context> mContext;

        public WeakHandler(Context context) {
            mContext = new WeakReference<>(context);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void dispatchMessage(Message msg) {
            final Context context = mContext.get();
            if (context != null) {
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    if (baseActivity.isDestoryed()) {
                        return;
                    }
                }
                // Activity.isDestroyed exists from API 17; below that, or for a context that is
                // not an Activity, the message is dispatched whenever the context is still
                // reachable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (context instanceof Activity)) {
                    if (!((Activity) context).isDestroyed()) {
                        super.dispatchMessage(msg);
                    }
                } else {
                    super.dispatchMessage(msg);
                }
            }
        }
    }


}
