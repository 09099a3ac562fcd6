package com.fenneno.andorid.utils;

import android.text.TextUtils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 验证手机号: 11 digits starting with 1 and a second digit of 3 to 9, e.g. "13812345678".
     */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("^1[3-9]\\d{9}$");
    }
}
