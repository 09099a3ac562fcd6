/*
 * Writes debug log lines; a null message is logged as the text "null".
 */
package com.telrilor.lyfframework.utils;

import android.util.Log;

/**
 * 框架的日志工具类
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
