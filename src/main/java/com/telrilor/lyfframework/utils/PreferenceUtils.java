/*
 * Static readers and an editor for the app's default SharedPreferences.
 */
package com.telrilor.lyfframework.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telrilor.lyfframework.base.BaseApplication;

/**
 * 应用默认的SharedPreferences的读写工具类
 */
public class PreferenceUtils {

    /**
     * The preferences are looked up again on every call, through the application that
     * BaseApplication holds.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getBaseApplication());
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Changes take effect only once the caller calls apply or commit on the returned editor.
     */
    public static SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }
}
