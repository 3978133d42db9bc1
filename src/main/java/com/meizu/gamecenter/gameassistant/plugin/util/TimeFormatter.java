/*
 * Turns a timestamp into display text relative to now. It picks a pattern from string resources by
 * mode and by where the time falls: today, yesterday, this week, earlier this year, or otherwise.
 * Static fields shared by all calls hold the current day window, the previous call's Time, the
 * previous mode and the last produced string, so results depend on call order. Many branches
 * return lastFormatted without formatting again when the day window is unchanged, the previous
 * timestamp fell on the same day and the mode repeats. The 12- or 24-hour variant follows the
 * Context's setting, and unknown modes return null.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.meizu.gamecenter.gameassistant.plugin.R;

public class TimeFormatter {

    /**
     * Time for the current moment, reused while the clock stays inside the day window that starts
     * at dayStartMillis.
     */
    private static Time cachedNow;
    /**
     * Start of the cached day, computed from cachedNow. The window runs from this value to this
     * value plus 86400000 ms, one day.
     */
    private static long dayStartMillis;

    /**
     * Time of the previous call's timestamp, compared with the next call's timestamp to set
     * theSameDay and theSameMonth.
     */
    private static Time cachedTime;

    /**
     * Text from the last branch that stores its result. It is shared across modes, so it is reused
     * only when the mode repeats.
     */
    private static String lastFormatted;

    /**
     * Starts at -1, which no case handles, so the first call with a handled mode never counts as a
     * repeat.
     */
    private static int lastStyle = -1;

    public static String formatTime(Context context, long timeInMillis, int mode) {
        Time time = new Time();
        // Time.set fills year, month, yearDay and weekDay for the timestamp in the default time
        // zone.
        time.set(timeInMillis);
        boolean theSameMode, thisIs24Hour, dayRefreshed;
        int theSameDay, theSameMonth, theSameYear, theSameWeek, theSameHalfYear, today, yesterday;
        Long currentTime = System.currentTimeMillis();
        thisIs24Hour = DateFormat.is24HourFormat(context);
        // lastStyle is read before it is overwritten; the comparison lets a repeated mode reuse
        // lastFormatted.
        theSameMode = mode == lastStyle;
        lastStyle = mode;
        // 缓存的当前日期仍属于同一天时为 true
        if (cachedNow == null || currentTime < dayStartMillis || currentTime >= dayStartMillis + 86400000L) {
            dayRefreshed = false;
        } else {
            dayRefreshed = true;
        }
        Time now;
        // On the first call, or once the cached day has expired, now is rebuilt and the window
        // start is moved back by the hour, minute and second. At 14:30:15.250 that subtracts
        // 52215000 ms, landing 250 ms after midnight. A false dayRefreshed also blocks every reuse
        // check below, so the first call of a new day formats afresh.
        if (!dayRefreshed) {
            now = new Time();
            now.set(currentTime);
            cachedNow = now;
            dayStartMillis = currentTime - now.hour
                    * 60 * 60 * 1000 - now.minute * 60 * 1000 - now.second * 1000;
        } else {
            now = cachedNow;
        }

        // These are computed before cachedTime is replaced, so they compare the previous call's
        // timestamp with this one. theSameMonth is used only by mode 8.
        theSameDay = cachedTime != null && time.year == cachedTime.year && time.yearDay == cachedTime.yearDay ? 1 : 0;
        theSameMonth = cachedTime != null && time.year == cachedTime.year && time.month == cachedTime.month ? 1 : 0;
        cachedTime = time;
        // For now this holds the yearDay of the week's first day, with weekDay 0 as Sunday:
        // yearDay 100 with weekDay 3 gives 97. It is turned into the week flag further down.
        theSameWeek = now.yearDay - now.weekDay;
        // Set when time is in now's calendar year on or before today; later days of this year and
        // other years give 0. The today and yesterday flags both depend on it.
        theSameHalfYear = now.year == time.year && time.yearDay <= now.yearDay ? 1 : 0;
        today = theSameHalfYear == 1 && time.yearDay == now.yearDay ? 1 : 0;
        yesterday = theSameHalfYear == 1 && time.yearDay == now.yearDay - 1 ? 1 : 0;
        // Set for any year up to now's year, so only a later year gives 0.
        theSameYear = time.year <= now.year ? 1 : 0;
        // Set for days from the week's first day up to yesterday in the current year. Today is
        // caught earlier in every mode that checks this flag.
        theSameWeek = theSameHalfYear == 1 && time.yearDay >= theSameWeek && time.yearDay < now.yearDay ? 1 : 0;
        Resources res = context.getResources();
        switch (mode) {
            // Mode 0 checks today, yesterday, this week, earlier this year, then the rest. It uses
            // the hour_minute (12- or 24-hour), yesterday, week, month_day and year_month_day
            // resources in that order, and its last two branches are identical.
            case 0:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameWeek != 0) {
                    // Reuse rule, repeated in later branches: lastFormatted is returned as is only
                    // when the day window is still valid, the previous timestamp was on the same
                    // day, the mode repeats and lastFormatted is not empty. Otherwise the pattern
                    // is applied and the result stored.
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_week)) : lastFormatted;
                } else if (theSameHalfYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                } else {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                }
            // Mode 12 matches mode 0, except that month-day and year-month-day use the mc_simple_
            // resource variants.
            case 12:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameWeek != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_week)) : lastFormatted;
                } else if (theSameHalfYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_simple_pattern_month_day)) : lastFormatted;
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_simple_pattern_year_month_day)) : lastFormatted;
                } else {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_simple_pattern_year_month_day)) : lastFormatted;
                }

            // Mode 5 adds the time of day after the yesterday label (joined by a space), to the
            // weekday and to month-day. Other days store the full date-and-time text in
            // lastFormatted, but this mode never reads it back.
            case 5:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return thisIs24Hour ? res.getString(R.string.mc_pattern_yesterday) + " "
                            + time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : res.getString(R.string.mc_pattern_yesterday) + " "
                            + time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (theSameWeek != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_week_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_week_hour_minute_12));
                } else if (theSameHalfYear != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_month_day_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else {
                    lastFormatted = time.format(res.getString(thisIs24Hour ? R.string.mc_pattern_year_month_day_hour_minute
                            : R.string.mc_pattern_year_month_day_hour_minute_12));
                }
                return lastFormatted;

            // Mode 11 formats this week and earlier this year afresh on each call. Only the last
            // branch, which also uses the month-day pattern, goes through the reuse rule.
            case 11:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameWeek != 0) {
                    return time.format(res.getString(R.string.mc_pattern_week));
                } else if (theSameHalfYear != 0) {
                    return time.format(res.getString(R.string.mc_pattern_month_day));
                } else {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;
                }

            // Modes 10 and 9 ignore the distance from now and apply one pattern under the reuse
            // rule.
            case 10:
                return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                        .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;

            case 9:
                return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                        .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;

            // Mode 8 keys on the calendar year alone. For other years, the year-month text is
            // reused when the previous timestamp fell in the same month, not just the same day.
            case 8:
                if (now.year == time.year) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;
                } else {
                    return (!dayRefreshed || theSameMonth == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month)) : lastFormatted;
                }

            case 7:
                // The empty branch is the reuse case, where lastFormatted is returned unchanged.
                // Otherwise month-day is used for days so far this year and year-month-day for all
                // else.
                if (dayRefreshed && theSameDay != 0 && theSameMode && !TextUtils.isEmpty(lastFormatted)) {
                } else if (theSameHalfYear != 0) {
                    lastFormatted = time.format(res.getString(R.string.mc_pattern_month_day));
                } else {
                    lastFormatted = time.format(res.getString(R.string.mc_pattern_year_month_day));
                }
                return lastFormatted;

            // Mode 6 gives elapsed hours or minutes for today, then falls back to the yesterday
            // label and the same dates as mode 4.
            case 6:
                if (today != 0) {
                    long nowLong = currentTime;
                    long thenLong = timeInMillis;
                    if (nowLong - thenLong >= 60 * 60 * 1000) {
                        // The millisecond difference is cast to int before dividing; a same-day
                        // difference is under a day, so it fits. 9000000 ms (2.5 h) gives 2, which
                        // replaces the comma in the resource string. Exactly one hour uses the
                        // single-hour string.
                        int hours = (int) (nowLong - thenLong) / 60 / 60 / 1000;

                        return (hours == 1 ?
                                res.getString(R.string.mc_pattern_a_hour_before) :
                                res.getString(R.string.mc_pattern_hour_before).replace(",", String.valueOf(hours)));
                    } else {
                        // Under an hour, 0 or 1 minute both use the single-minute string, and
                        // 300000 ms gives 5 in the plural string.
                        int minute = (int) (nowLong - thenLong) / 60 / 1000;

                        return (minute <= 1 ?
                                res.getString(R.string.mc_pattern_a_minute_before) :
                                res.getString(R.string.mc_pattern_minute_before).replace(",", String.valueOf(minute)));
                    }
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameHalfYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                } else {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                }
            // Mode 4 has no this-week branch, so those days fall to month-day under the reuse
            // rule.
            case 4:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameHalfYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_month_day)) : lastFormatted;
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                } else {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                }

            // In mode 3, earlier this year shows month-day with time. Past years and later days of
            // this year reach the theSameYear branch with year-month-day, and only future years
            // get the full date with time.
            case 3:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return res.getString(R.string.mc_pattern_yesterday);
                } else if (theSameHalfYear != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_month_day_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                } else {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_year_month_day_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_year_month_day_hour_minute_12));
                }

            case 2:
            // Modes 1 and 2, the mode used by formatRelativeTime, match mode 5 for today,
            // yesterday, this week and earlier this year. They then use year-month-day under the
            // reuse rule for past years and later days of this year, and the full date with time
            // for future years.
            case 1:
                if (today != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (yesterday != 0) {
                    return thisIs24Hour ? res.getString(R.string.mc_pattern_yesterday) + " "
                            + time.format(res.getString(R.string.mc_pattern_hour_minute))
                            : res.getString(R.string.mc_pattern_yesterday) + " "
                            + time.format(res.getString(R.string.mc_pattern_hour_minute_12));
                } else if (theSameWeek != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_week_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_week_hour_minute_12));
                } else if (theSameHalfYear != 0) {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_month_day_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_month_day_hour_minute_12));
                } else if (theSameYear != 0) {
                    return (!dayRefreshed || theSameDay == 0 || !theSameMode || TextUtils.isEmpty(lastFormatted)) ? lastFormatted = time
                            .format(res.getString(R.string.mc_pattern_year_month_day)) : lastFormatted;
                } else {
                    return thisIs24Hour ? time.format(res.getString(R.string.mc_pattern_year_month_day_hour_minute))
                            : time.format(res.getString(R.string.mc_pattern_year_month_day_hour_minute_12));
                }
            // Any other mode returns null, after lastStyle and the cached Time fields have already
            // been updated.
            default:
                return null;
        }
    }

}
