package com.fenneno.andorid.utils;

import android.content.Context;

/**
 * 根据资源名得到资源id
 */
public class ResourceUtil {

    /**
     * e.g. "img_order_1" gives R.mipmap.img_order_1; 0 when there is no such mipmap.
     */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
