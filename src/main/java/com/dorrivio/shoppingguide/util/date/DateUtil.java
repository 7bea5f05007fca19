package com.dorrivio.shoppingguide.util.date;

import com.dorrivio.shoppingguide.util.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具: the API's times in seconds, as its server_time
 */
public class DateUtil {

    /**
     * A time "yyyy-MM-dd HH:mm:ss" in seconds since 1970
     */
    public static long parseTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            LogUtil.logError("DateUtil_parseTimestamp--->" + time);
            return 0;
        }
    }

    /**
     * A span "HH:mm:ss" (or "mm:ss", or seconds) in seconds
     */
    public static long parseOffset(String offset) {
        long seconds = 0;
        for (String part : offset.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        return seconds;
    }

    /**
     * Seconds as a count-down "HH:mm:ss"
     */
    public static String formatCountDown(long seconds) {
        seconds = Math.max(0, seconds);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
