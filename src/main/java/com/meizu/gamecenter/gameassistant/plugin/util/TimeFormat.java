/*
 * Turns a millisecond timestamp into display text relative to now. Text comes from string-resource
 * patterns chosen by a style number and by whether the time falls today, yesterday, earlier this
 * week, earlier this year or in another year. Static fields hold state shared by every call: a
 * cached "now" with the start of its day, the previous input time, the previous style and the last
 * cached text. Several branches return that cached text instead of formatting again. Hour and
 * minute patterns follow the device's 24-hour setting.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class TimeFormat {
    /**
     * The input time of the previous call. It is compared with the current input to work out
     * sameDay and sameMonth.
     */
    private static Time previousTime;
    /**
     * Start of the day that lastTime was taken in. The cached lastTime is reused while the clock
     * stays within one day of it.
     */
    private static long dayStartMillis = 0;
    /**
     * Cached "now". It is replaced only once the clock leaves the day that starts at
     * dayStartMillis.
     */
    private static Time lastTime;
    /**
     * Starts at -1, so the first call never counts as the same style for any style from 0 to 12.
     */
    private static int lastStyle = -1;
    /**
     * One slot shared by every style. Cached branches reuse it only when the day is still valid,
     * the input falls on the same day as the previous input, the style is unchanged and the text
     * is not empty.
     */
    private static String cachedText = null;

    /**
     * Format the time passed in relative to the current time.
     * Some styles reuse the previous result when the day and style have not changed.
     *
     * @param style format style from 0 to 12; any other value yields null
     */
    public static String formatTime(Context context, long inputTimeMillis, int style) {
        Time formattedTime = new Time();
        formattedTime.set(inputTimeMillis);
        Long currentTimeMillis = System.currentTimeMillis();
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        boolean sameStyle = (style == lastStyle);
        // Updated at once, so the next call compares its style with this one.
        lastStyle = style;

        // For example, a cached now of 14:30:15.250 gives a day start of 00:00:00.250, since
        // milliseconds are not subtracted. Calls up to 24 hours after that keep using the cached
        // now.
        boolean valid = (lastTime == null ? false : (currentTimeMillis >= dayStartMillis && currentTimeMillis < (dayStartMillis + DateUtils.DAY_IN_MILLIS)));

        Time currentTime;
        if (!valid) {
            currentTime = new Time();
            currentTime.set(currentTimeMillis);
            lastTime = currentTime;
            // Subtracts the hours, minutes and seconds already passed today to reach that day's
            // start.
            dayStartMillis = currentTimeMillis - (currentTime.hour * DateUtils.HOUR_IN_MILLIS + currentTime.minute * DateUtils.MINUTE_IN_MILLIS + currentTime.second * DateUtils.SECOND_IN_MILLIS);
        } else {
            // While the cache is valid, currentTime holds an earlier moment, but only its year,
            // yearDay and weekDay are read below. Case 6 uses currentTimeMillis directly for its
            // offsets.
            currentTime = lastTime;
        }

        // sameDay and sameMonth compare this input with the previous input, not with now. They are
        // false on the first call.
        boolean sameDay = (previousTime != null && previousTime.year == formattedTime.year && previousTime.yearDay == formattedTime.yearDay);

        boolean sameMonth = (previousTime != null && previousTime.year == formattedTime.year && previousTime.month == formattedTime.month);
        // Stored before the switch, so every style updates it, including styles outside 0 to 12.
        previousTime = formattedTime;

        // weekDay counts from Sunday as 0, so this is the yearDay of this week's Sunday. On
        // Wednesday, yearDay 10, it is 7. Early in January it can go negative, which lets every
        // earlier day of the year count as this week.
        int weekStartOffsetSinceYearStart = currentTime.yearDay - currentTime.weekDay;
        // True for any input in the current year or before it. Only inputs in a later year make it
        // false.
        boolean sameYearMonthDay = (formattedTime.year <= currentTime.year);
        // Same year and not later than today, so future dates this year fall through to the
        // year-based branches.
        boolean sameYear = (currentTime.year == formattedTime.year && formattedTime.yearDay <= currentTime.yearDay);

        // Yesterday is checked only within one year, so 31 December seen on 1 January is not
        // yesterday. thisWeek leaves out today, and each chain tests it after yesterday.
        boolean today = (sameYear && formattedTime.yearDay == currentTime.yearDay);
        boolean yesterday = (sameYear && formattedTime.yearDay == currentTime.yearDay - 1);
        boolean thisWeek = (sameYear && (formattedTime.yearDay >= weekStartOffsetSinceYearStart) && (formattedTime.yearDay < currentTime.yearDay));

        String formattedTimeString = null;
        Resources fromResource = context.getResources();

        // Each style tests the cases in order, so the first match wins.
        switch (style) {
            case 0:

                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (thisWeek) {
                    // The cached text is reused only when now is still valid, the input falls on
                    // the previous input's day, the style is unchanged and the text is not empty.
                    // Otherwise it is formatted again and stored for the next call.
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_week));
                    formattedTimeString = cachedText;
                } else if (sameYear) {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                    formattedTimeString = cachedText;
                } else if (!sameYear && sameYearMonthDay) {

                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;

                } else {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;
                }

                break;

            case 1:
            // Styles 1 and 2 give the same output, adding hour and minute to each relative form.
            case 2:

                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    // A 24-hour time such as "yesterday 18:05" is built by putting the resource
                    // word and the formatted time together with a space.
                    if (is24HourFormat) formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday) + " "
                            + formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday) + " "
                            + formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (thisWeek) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_week_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_week_hour_minute_12));
                } else if (sameYear) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else if (!sameYear && sameYearMonthDay) {

                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;

                } else {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute_12));
                }

                break;

            case 3:

                // Style 3 has no this-week branch, so earlier days of this week take the
                // month-day-hour-minute form.
                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (sameYear) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else if (sameYearMonthDay) {

                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;

                } else {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute_12));
                }

                break;

            case 4:

                // Style 4 shows only a time for today and only a date for other days.
                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (sameYear) {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                    formattedTimeString = cachedText;
                } else if (sameYearMonthDay) {

                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;

                } else {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;
                }

                break;

            case 5:

                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    if (is24HourFormat) formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday) + " "
                            + formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday) + " "
                            + formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (thisWeek) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_week_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_week_hour_minute_12));
                } else if (sameYear) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else {
                    // This branch stores to cachedText without the reuse check, so it always
                    // formats again but still changes the shared cache.
                    if (is24HourFormat) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute));
                    else cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day_hour_minute_12));
                    formattedTimeString = cachedText;
                }

                break;

            case 6:

                if (today) {

                    // An input later today than now gives a negative offset, which takes the
                    // single-minute string.
                    long offset = currentTimeMillis - inputTimeMillis;
                    if (offset >= DateUtils.HOUR_IN_MILLIS) {
                        // The cast applies to offset before dividing. Within one day the offset
                        // stays below 86,400,000, which fits in an int. For example, 9,000,000 ms
                        // (2.5 hours) gives 2.
                        int hours = (int) offset / 60 / 60 / 1000;
                        if (hours == 1) {
                            formattedTimeString = fromResource.getString(R.string.mc_pattern_a_hour_before);
                        } else {
                            // The "," in the resource pattern is the slot for the count, so a
                            // count of 3 replaces it with "3".
                            formattedTimeString = fromResource.getString(R.string.mc_pattern_hour_before).replace(",", String.valueOf(hours));
                        }
                    } else {
                        // Below one hour, 90,000 ms gives 1 minute and takes the single-minute
                        // string, as does 0.
                        int minutes = (int) offset / 60 / 1000;
                        if (minutes <= 1) {
                            formattedTimeString = fromResource.getString(R.string.mc_pattern_a_minute_before);
                        } else {
                            formattedTimeString = fromResource.getString(R.string.mc_pattern_minute_before).replace(",", String.valueOf(minutes));
                        }
                    }

                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (sameYear) {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                    formattedTimeString = cachedText;
                } else if (sameYearMonthDay) {

                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;

                } else {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                    formattedTimeString = cachedText;
                }
                break;

            case 7:
                // Style 7 never shows a time: month-day for earlier this year, otherwise
                // year-month-day. The result is cached.
                if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) {
                    if (sameYear) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                    else cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                }
                formattedTimeString = cachedText;
                break;

            case 8:
                // Only the year is compared here, so future dates in the current year also get
                // month-day.
                if (currentTime.year == formattedTime.year) {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                } else {
                    // Other years use year-month. The cached text is reused when the input is in
                    // the same month as the previous input, not only the same day.
                    if (!valid || !sameMonth || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month));
                }
                formattedTimeString = cachedText;
                break;

            case 9:

                // Always year-month-day, cached.
                if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_year_month_day));
                formattedTimeString = cachedText;

                break;

            case 10:

                // Always month-day, cached, whatever the year.
                if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                formattedTimeString = cachedText;

                break;

            case 11:
                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (thisWeek) {
                    // Unlike style 0, the week and month-day results here are formatted on every
                    // call without touching the cache.
                    formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_week));
                } else if (sameYear) {
                    formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                } else {
                    // Inputs outside this year also get the month-day pattern, through the cache.
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_month_day));
                    formattedTimeString = cachedText;
                }
                break;

            case 12:
                if (today) {
                    if (is24HourFormat) formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute));
                    else formattedTimeString = formattedTime.format(fromResource.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday) {
                    formattedTimeString = fromResource.getString(R.string.mc_pattern_yesterday);
                } else if (thisWeek) {
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) cachedText = formattedTime.format(fromResource.getString(R.string.mc_pattern_week));
                    formattedTimeString = cachedText;
                } else {
                    // Older dates use the simple patterns. Both the past-year and future-year
                    // branches pick the same year-month-day pattern.
                    if (!valid || !sameDay || !sameStyle || TextUtils.isEmpty(cachedText)) {
                        if (sameYear)
                            cachedText = formattedTime.format(fromResource.getString(R.string.mc_simple_pattern_month_day));
                        else if (sameYearMonthDay) cachedText = formattedTime
                                .format(fromResource.getString(R.string.mc_simple_pattern_year_month_day));
                        else cachedText = formattedTime.format(fromResource.getString(R.string.mc_simple_pattern_year_month_day));
                    }
                    formattedTimeString = cachedText;
                }
                break;
            default:
                break;
        }

        return formattedTimeString;
    }
}
