package com.telrilor.lyfframework.utils;

import com.google.gson.Gson;

/**
 * Gson的封装，全局共用一个Gson对象
 */
public class GsonUtils {
    private static final Gson mGson = new Gson();

    /**
     * Null or empty json gives null; malformed json throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }
}
