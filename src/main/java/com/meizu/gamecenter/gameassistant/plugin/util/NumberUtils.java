/*
 * Formats doubles with zero, one or two decimals and an optional sign. Timestamp formatting is
 * passed to TimeFormat, and numeric strings are parsed into long arrays, where entries that fail
 * to parse become 0.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;

public class NumberUtils {
    
    public static String formatNumber(double value) {
        return formatSignedNumber(value, false);
    }
    
    public static String formatSignedNumber(double value, boolean addPrefix) {
        int valueInt;
        // A whole value prints as an integer: 3.0 gives "3", or "+3" with the prefix. The cast
        // truncates, so a value outside int range never equals it and goes to the decimal branch.
        if(value == (valueInt = ((int)value))) {
            return String.format(addPrefix? "%+d" : "%d", valueInt);
        } else {
            String format;
            // One decimal when value*10 is whole: 2.5 gives "2.5". Otherwise two rounded decimals:
            // 1.234 gives "1.23". String.format uses the default locale, so the separator may
            // differ.
            if(value * 10 == (int)(value * 10)) {
                format = addPrefix? "%+.1f" : "%.1f";
            } else {
                format = addPrefix? "%+.2f" : "%.2f";
            }
            
            return String.format(format, value);
        }
    }
    
    public static String formatTimestamp(Context context, long timeStamp) {
        return TimeFormat.formatTime(context, timeStamp, 1);
    }
    
    public static long[] parseLongs(String[] strings) {
        // Null or empty input returns null rather than an empty array.
        if(strings == null || strings.length < 1) {
            return null;
        }
        
        long[] longs = new long[strings.length];
        for(int i = 0; i < longs.length; ++i) {
            try {
                longs[i] = Long.valueOf(strings[i]);
            } catch (NumberFormatException e) {
                // A bad entry becomes 0, so each index still matches its source string.
                longs[i] = 0;
            }
        }
        
        return longs;
    }
    
    public static long[] parseLongArray(String array) {
        if(array == null) {
            return null;
        }
        
        // The result always has one element. It stays 0 when parsing fails.
        long[] longs = new long[1];
        try {
            longs[0] = Long.valueOf(array);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        return longs;
    }
}
