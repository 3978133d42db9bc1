/*
 * Formats decimals for display, delegates relative-time text to TimeFormatter mode 1, and parses
 * numeric strings into long arrays.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;

/**
 * NumberFormatter<br>
 * 数字格式化
 */
public class NumberFormatter {

    /**
     * 格式化数字，若数字精度只到十位，输出时仅保留一位小数位,小数点后四舍五入；若数字精度至百位，保留两位小数.
     *
     * @param value 待格式化数字
     */
    public static String formatDecimal(double value) {
        return formatDecimalWithSign(value, false);
    }

    /**
     * 格式化数字，若数字精度只到十位，输出时仅保留一位小数位,小数点后四舍五入；若数字精度至百位，保留两位小数.
     * 可选择可否在前面加上正负号
     *
     * @param value    待格式化数字
     * @param withSign 是否带正负号
     */
    public static String formatDecimalWithSign(double value, boolean withSign) {
        // The cast truncates toward zero, so value - ivalue is the fractional part. For example,
        // 3.0 gives 3, or +3 with the sign flag.
        int ivalue = (int)value;
        // 如果是整数，直接返回
        if (value - ivalue == 0) {
            return String.format(withSign ? "%+d" : "%d", ivalue);
        }

        // 判断小数点后第二位是否有值
        int tenfold = (int)(value * 10);
        // Example: 2.5 times 10 is exactly 25, giving 2.5. 2.567 times 10 is not whole, so it
        // prints as 2.57 with two places.
        if (value * 10 - tenfold == 0) {
            return String.format(withSign ? "%+.1f" : "%.1f", value);
        } else {
            return String.format(withSign ? "%+.2f" : "%.2f", value);
        }
    }

    /**
     * 将指定时间格式化为便于阅读的文本.
     *
     * @param timeInMillis 指定时间
     */
    public static String formatRelativeTime(Context context, long timeInMillis) {
        return TimeFormatter.formatTime(context, timeInMillis, 1);
    }

    public static long[] parseLongArray(String data) {
        if (data == null) {
            return null;
        }
        // A single string gives a one-element array. Unparsable text leaves element 0 at 0 after
        // the stack trace is printed.
        long[] result = new long[1];
        try {
            result[0] = Long.valueOf(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long[] parseLongArray(String[] data) {
        // Null or empty input returns null rather than an empty array. Each unparsable entry
        // becomes 0 so indexes still match the input, e.g. {"5","x"} gives {5, 0}.
        if (data == null || data.length < 1) {
            return null;
        }
        long[] result = new long[data.length];
        for (int i = 0; i < result.length; i++) {
            try {
                result[i] = Long.valueOf((String)data[i]);
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }
}
