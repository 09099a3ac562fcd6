/*
 * A lazily created shared instance that holds no state; the constructor ignores its context.
 */
package com.fenneno.andorid.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public class OrderHelper {

    private static OrderHelper mInstance;

    // 公开的获得单例的方法
    public static OrderHelper getInstance(@NonNull Context context) {
        if (mInstance == null) {
            mInstance = new OrderHelper(context);
        }
        return mInstance;
    }

    public OrderHelper(Context context) {

    }
}
