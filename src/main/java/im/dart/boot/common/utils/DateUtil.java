/*
 * Time helpers built on the system clock.
 */
package im.dart.boot.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 当前毫秒时间
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 毫秒时间转年月日数字, 如20221225
     */
    public static long fmtYYYYMMDD(long millis) {
        // The date is formatted in the JVM's default time zone, so the same millis can give
        // different days on different hosts. A new formatter is built on each call.
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date(millis)));
    }
}
