package com.fenneno.andorid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class MyTimeUtils {

    /**
     * 两个日期("yyyy-MM-dd")相差的天数: end minus start, so it is negative when end is earlier;
     * e.g. "2017-05-01" and "2017-05-03" give 2. An empty or unparsable date gives 0.
     */
    public static long getDay(String startDate, String endDate) {
        // UTC has no daylight saving, so every day is exactly 24 hours long.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long start = format.parse(startDate).getTime();
            long end = format.parse(endDate).getTime();
            return (end - start) / (24 * 60 * 60 * 1000L);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
