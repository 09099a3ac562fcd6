package com.fenneno.andorid.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.fenneno.andorid.DApplication;
import com.telrilor.lyfframework.base.BaseApplication;

/**
 * UI相关的工具类. Everything goes through the running DApplication, so it can be used where no
 * Activity is at hand, also off the main thread for the *Safe and runInMainThread methods.
 */
public class UIUtils {

    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 得到Application. The same instance as BaseApplication.getBaseApplication(); its public
     * fields hold the checkout state.
     */
    public static DApplication getContext() {
        return (DApplication) BaseApplication.getBaseApplication();
    }

    /**
     * 在主线程执行: at once when already on the main thread, otherwise posted to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * 可以在子线程中调用的吐司
     */
    public static void showToastSafe(final String str) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * 填充布局, without a parent.
     */
    public static View inflate(int resId) {
        return View.inflate(getContext(), resId, null);
    }

    /**
     * dip转换px, rounded. Example: 50dp at density 2.0 gives 100.
     */
    public static int dip2px(int dip) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
