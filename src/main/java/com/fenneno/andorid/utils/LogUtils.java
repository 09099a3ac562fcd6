package com.fenneno.andorid.utils;

import android.util.Log;

/**
 * 应用的日志工具类 (the framework has its own LogUtils with a tag argument).
 */
public class LogUtils {

    private static final String TAG = "shop";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
