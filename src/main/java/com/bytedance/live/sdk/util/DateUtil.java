/*
 * Converts between epoch milliseconds and year/month/day hour:minute text, using shared
 * SimpleDateFormat instances in the default time zone.
 */
package com.bytedance.live.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static SimpleDateFormat YYYY_MM_DD_HH_MM_SS_SDF = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat YYYY_MM_DD_HH_MM_SDF = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    public static String longToDate(long times) {
        Date date = new Date(times);
        return YYYY_MM_DD_HH_MM_SDF.format(date);
    }

    /**
     * Text that cannot be parsed is printed as a stack trace and yields 0, so the result alone
     * cannot tell a failure from the epoch itself.
     */
    public static long dateToLong(String times) {
        long time = 0L;
        Date date = null;
        try {
            date = YYYY_MM_DD_HH_MM_SDF.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            time = date.getTime();
        }
        return time;
    }
}
