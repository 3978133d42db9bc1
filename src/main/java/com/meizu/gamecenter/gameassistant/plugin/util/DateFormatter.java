/*
 * Formats epoch-millisecond timestamps as dates through shared static SimpleDateFormat instances.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DateFormatter<br>
 * 日期格式化
 */
public class DateFormatter {
    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年/M月d日");

    public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 格式化日期
     */
    public static String formatDate(long timestamp) {
        // Month and day are zero-padded to two digits, and the formatter's default time zone
        // decides which calendar day is shown.
        return slashDateFormat.format(new Date(timestamp));
    }

}
