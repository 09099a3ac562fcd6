package com.fenneno.andorid.utils;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     *   科学计数法转成百分位的
     */
    public static  String twoDecimalpoint(String str){
        BigDecimal    x=new BigDecimal(str);
        // setScale(2) without a rounding mode throws ArithmeticException if digits would be lost.
        // "1.5" gives "1.50", "1E+2" gives "100.00", and "1.234" throws.
        return x.setScale(2)+"";
    }
}
