package com.telrilor.lyfframework.utils;

import android.util.Base64;

/**
 * Base64编码工具类
 */
public class Base64Utils {

    /**
     * Base64 without line breaks, as ASCII bytes.
     */
    public static byte[] encodeToByte(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
