package com.syvitia.android.fenbevo.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：Time formatting utilities
 */
public final class TimeUtils {
    public static Calendar calendar = Calendar.getInstance();
    private static final SimpleDateFormat dayFormat = DateFormats.createFormat("yyyy-M-d");
    private static final SimpleDateFormat slashDayFormat = DateFormats.createFormat("yyyy/M/d");
    private static final SimpleDateFormat timeFormat = DateFormats.createFormat("H:mm");
    private static final SimpleDateFormat shortDayFormat = DateFormats.createFormat("M-d");
    private static String[] weekdayNames;


    /**
     * Convert a unix timestamp to a Y-M-D H:M date time
     *
     * @param timestamp a unix timestamp
     *
     * @return formatted date time
     */
    public static String formatDateTime(long timestamp) {
        // Takes seconds since the epoch, so it is scaled to milliseconds. formatRelativeTime, by
        // contrast, takes milliseconds directly.
        return DateFormats.formatMillisPattern(timestamp * 1000L, "yyyy-MM-dd HH:mm");
    }

    /**
     * Convert a unix timestamp to a M-D H:M date time
     *
     * @param timestamp a unix timestamp
     *
     * @return formatted date time
     */
    public static String formatShortDateTime(long timestamp) {
        return DateFormats.formatMillisPattern(timestamp * 1000L, "MM-dd hh:mm");
    }

    /**
     * Format a size in seconds to second, minute and/or hour strings.
     */
    public static String formatDuration(long seconds) {
        // Hours do not wrap at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00". The two-digit
        // widths are minimums only.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Format a size in seconds to an hour and minute string.
     */
    public static String formatShortDuration(long seconds) {
        // Seconds are dropped, not rounded, so 3725 gives "01:02".
        return String.format(Locale.ENGLISH, "%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60);
    }

    /**
     * Get the AM/PM marker for the timestamp
     *
     * @param seconds time in seconds from Epoch
     *
     * @return the AM/PM marker string
     */
    public static String getAmPmMarker(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        return getAmPm(c);
    }

    /**
     * 转换时间
     *
     * @param timestamp a unix timestamp in milliseconds
     *
     * @return A String formatted as a clock time for a time of the current day,
     * as month and day for a time of the current year, otherwise as the full date.
     */
    public static String formatRelativeTime(long timestamp, Context context) {
        Calendar time = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        time.setTimeInMillis(timestamp);
        System.currentTimeMillis();

        String formatted = null;

        // Both YEAR and DAY_OF_YEAR must match, because a day-of-year value repeats every year.
        if(time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            formatted= formatClockTime(time, context);
            formatted = RtlHelper.withRtlMark(formatted);
        } else {
            // A different day in the same year shows only month and day. Other years show the full
            // date.
            if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                formatted = DateFormats.formatMillisPattern(timestamp, "MM-dd");
            } else {
                formatted = DateFormats.formatMillisPattern(timestamp, "yyyy-MM-dd");
            }
        }

        return formatted;
    }

    /**
     * Format a timestamp into a clock time depending on if the user is on a 24 hour
     * device or a 12 hour device.
     */
    public static String formatClockTime(Calendar c, Context context) {
        final String stringTime;
        // The pattern follows the device's 24-hour setting. In 12-hour mode the English marker is
        // appended, e.g. "09:05 PM".
        if (DateFormat.is24HourFormat(context)) {
            stringTime = DateFormats.formatMillisPattern(c.getTimeInMillis(), "HH:mm");
        } else {
            stringTime = DateFormats.formatMillisPattern(c.getTimeInMillis(), "hh:mm")
                    + " " + getAmPm(c);
        }
        return stringTime;
    }

    /**
     * Convert a unix timestamp to a Y-M-D H:M AM/PM date time
     * which adjust the time according to user's 24 hour-12 hour prefs.
     *
     * @param timestamp a unix timestamp
     *
     * @return formatted date time
     */
    public static String formatFullDateTime(long timestamp, Context context) {
        String formattedDate;
        // The timestamp is in seconds here. formatSecondsPattern takes it as is, but the Calendar
        // used for the marker needs it scaled to milliseconds.
        if (DateFormat.is24HourFormat(context)) {
            formattedDate = DateFormats.formatSecondsPattern(timestamp, "yyyy-M-d HH:mm");
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timestamp * 1000);
            formattedDate = DateFormats.formatSecondsPattern(timestamp, "yyyy-M-d hh:mm")
                    + " " + getAmPm(c);
        }
        return formattedDate;
    }

    /** Given a Calendar, figure out if it's AM. Return the string "AM" if it is or "PM"
     *  if it is not.
     *
     * @param c
     *
     * @return am string
     */
    private static String getAmPm(Calendar c) {
        // Always returns English "AM" or "PM", whatever the device locale.
        int h = c.get(Calendar.AM_PM);
        return (h == Calendar.AM) ? "AM" : "PM";
    }

    /** Seconds to days */
    public static long toDays(long seconds) {
        // For 90061 seconds, toDays gives 1, toHours gives 1 and toMinutes gives 1. toHours and
        // toMinutes return only the remainder within the day or the hour.
        return seconds / 86400L;
    }

    /** Seconds to hours */
    public static long toHours(long seconds) {
        return (seconds % 86400L) / 3600L;
    }

    /** Seconds to minutes */
    public static long toMinutes(long seconds) {
        return ((seconds % 86400L) % 3600L) / 60L;
    }

    public static String formatWeekdayDate(Context context, Date date) {
        // The names are loaded once from the first caller's resources and then reused.
        // Date.getDay() returns 0 for Sunday, so the array must start with Sunday and hold seven
        // entries.
        if (weekdayNames == null)
            weekdayNames = context.getResources().getStringArray(R.array.weekdays);

        // In RTL layout the weekday comes first, and the date and time are passed to withRtlMark
        // as one piece.
        if (RtlHelper.isRtlLayout()){
            return (weekdayNames[date.getDay()] + " "
                    + RtlHelper.withRtlMark(dayFormat.format(date) + " " + timeFormat.format(date)));
        } else {
            return (dayFormat.format(date) + " "+ weekdayNames[date.getDay()] + " "
                    + timeFormat.format(date));
        }
    }

    public static String formatDateRange(long dateStart, long dateEnd) {
        String slashMonthDate;
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(dateStart);

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(dateEnd);

        // Equal start and end are still formatted; only a start after the end yields "". The
        // output has the form "yyyy/M/d-yyyy/M/d".
        if (start.after(end)) {
            slashMonthDate = "";
        } else {
            Date startDate = new Date(dateStart);
            Date endDate = new Date(dateEnd);
            slashMonthDate = String.format("%s-%s", slashDayFormat.format(startDate),slashDayFormat.format(endDate));
        }

        return slashMonthDate;
    }

    public static String formatWeekdayTimestamp(Context context, long timestamp) {
        // Seconds are scaled to milliseconds before the Date is built.
        return TimeUtils.formatWeekdayDate(context, new Date(timestamp * 1000));
    }

    public static String formatOnlineTime(Context context, long seconds) {
        String text;
        long mins = seconds / 60;
        // Anything under a minute still shows 1 minute. Up to 60 minutes shows minutes, up to 24
        // hours shows whole hours, and longer shows whole days, all truncated: 3660 s gives 1 hour
        // and 90000 s gives 1 day.
        if (mins <= 60) {   //min
            if (mins == 0) mins = 1;
            text = context.getString(R.string.group_onlinetime_minute, String.valueOf(mins));
        } else {
            long hours = mins / 60;
            if (hours <= 24) {  //hour
                text = context.getString(R.string.group_onlinetime_hour, String.valueOf(hours));
            } else {    //day
                text = context.getString(R.string.group_onlinetime_day, String.valueOf(hours / 24));
            }
        }

        return text;
    }

    /**
     * 计算两个日期所差的天数
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar cd = Calendar.getInstance();
        cd.setTime(date1);
        long nD1 = (cd.getTimeInMillis() + cd.get(Calendar.ZONE_OFFSET)
                + cd.get(Calendar.DST_OFFSET)) / 86400000L;
        cd.setTime(date2);
        long nD2 = (cd.getTimeInMillis() + cd.get(Calendar.ZONE_OFFSET)
                + cd.get(Calendar.DST_OFFSET)) / 86400000L;
        return (int) (nD1 - nD2);
    }
}
