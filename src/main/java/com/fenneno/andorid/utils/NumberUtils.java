package com.fenneno.andorid.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     *   科学计数法转成百分位的
     */
    public static  String twoDecimalpoint(String str){
        BigDecimal    value=new BigDecimal(str);
        // Rounded half up: "1.5" gives "1.50", "1E+2" gives "100.00", and "1.234" gives "1.23".
        return value.setScale(2, BigDecimal.ROUND_HALF_UP)+"";
    }
}
