/*
 * Turns timestamps and durations into display text. Most methods take seconds and multiply by 1000
 * before formatting; formatRelativeDate takes milliseconds. Patterns go through DateFormatUtils,
 * either inline or through the four shared formats built once in the static block. Weekday names
 * are loaded from resources on first use and kept in the static WEEKS array, and AM/PM markers
 * come from getAmPm as fixed English text.
 */
package album.media;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.ui.util.DateFormatUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeFormatUtil {

    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_MINUTE = 60;

    public static final SimpleDateFormat ymdFormat;
    public static final SimpleDateFormat ymdSlashFormat;
    public static final SimpleDateFormat hmFormat;
    public static final SimpleDateFormat mdFormat;
    public static Calendar calendar = Calendar.getInstance();
    public static String[] WEEKS;

    static {
        ymdFormat = DateFormatUtils.createFormat("yyyy-M-d");
        ymdSlashFormat = DateFormatUtils.createFormat("yyyy/M/d");
        hmFormat = DateFormatUtils.createFormat("H:mm");
        mdFormat = DateFormatUtils.createFormat("M-d");
    }

    /**
     * toDays, toHours and toMinutes split a second count into parts: 90061 s gives 1 day, 1 hour
     * and 1 minute.
     */
    public static long toDays(long seconds) {
        return seconds / SECONDS_PER_DAY;
    }

    public static long toHours(long seconds) {
        return (seconds % SECONDS_PER_DAY)
                / SECONDS_PER_HOUR;
    }

    public static long toMinutes(long seconds) {
        return (seconds % SECONDS_PER_DAY % SECONDS_PER_HOUR)
                / SECONDS_PER_MINUTE;
    }

    /**
     * Hours are dropped, leaving only minutes within the hour and seconds: 3725 s gives "02:05".
     */
    public static String formatMinutesSeconds(long seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds % SECONDS_PER_HOUR / SECONDS_PER_MINUTE, seconds % SECONDS_PER_MINUTE);
    }

    public static String formatDateTime(long seconds) {
        return DateFormatUtils.formatMillis(seconds * DateUtils.SECOND_IN_MILLIS, "yyyy-MM-dd HH:mm");
    }

    /**
     * Uses 12-hour "hh" with no AM/PM marker.
     */
    public static String formatShortDateTime(long seconds) {
        return DateFormatUtils.formatMillis(seconds * DateUtils.SECOND_IN_MILLIS, "MM-dd hh:mm");
    }

    /**
     * Returns only the AM or PM marker for the given second, not a time.
     */
    public static String formatTimeOfDay(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * DateUtils.SECOND_IN_MILLIS);
        return getAmPm(calendar);
    }

    public static Date toDate(long seconds) {
        return new Date(seconds * DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Follows the device's 24-hour setting; in 12-hour mode an English AM/PM suffix is added.
     */
    public static String formatClockTime(Calendar calendar, Context context) {
        if (DateFormat.is24HourFormat(context)) {
            return DateFormatUtils.formatMillis(calendar.getTimeInMillis(), "HH:mm");
        }
        return DateFormatUtils.formatMillis(calendar.getTimeInMillis(), "hh:mm")
                + " " + getAmPm(calendar);
    }

    public static String formatDateTimeLocale(long seconds, Context context) {
        if (DateFormat.is24HourFormat(context)) {
            return DateFormatUtils.formatSeconds(seconds, "yyyy-M-d HH:mm");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * DateUtils.SECOND_IN_MILLIS);
        return DateFormatUtils.formatSeconds(seconds, "yyyy-M-d hh:mm")
                + " " + getAmPm(calendar);
    }

    /**
     * The same calendar day gives a clock time with an RTL mark in front, the same year gives
     * month-day, and anything else gives the full date. The comparison uses the device's default
     * time zone.
     */
    public static String formatRelativeDate(long milliseconds, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(milliseconds);

        String dateString;
        long seconds = milliseconds / DateUtils.SECOND_IN_MILLIS; // 转换到秒
        long now2 = System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS;
        if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            dateString = formatClockTime(target, context);
            dateString = RtlCompat.prependRtlMark(dateString);
        } else if (target.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // 同一年
            dateString = DateFormatUtils.formatMillis(milliseconds, "MM-dd");
        } else {
            dateString = DateFormatUtils.formatMillis(milliseconds, "yyyy-MM-dd");
        }

        return dateString;
    }

    /**
     * duration is in seconds and is reduced by integer division. Up to 60 minutes shows minutes,
     * with 0 shown as 1; up to 24 hours shows hours; anything longer shows days. Examples: 7200 s
     * becomes 120 min, then 2 hours; 100000 s becomes 1666 min, then 27 h, then 1 day.
     */
    public static String formatOnlineDuration(Context context, long duration) {
        duration /= 60;
        String result;
        if (duration <= 60) {
            result = context.getString(R.string.group_onlinetime_minute, String.valueOf(duration == 0 ? 1 : duration));
        } else {
            duration /= 60;
            if (duration <= 24) {
                result = context.getString(R.string.group_onlinetime_hour, String.valueOf(duration));
            } else {
                result = context.getString(R.string.group_onlinetime_day, String.valueOf(duration / 24));
            }
        }
        return result;
    }

    /**
     * timestamp is in seconds, because toDate multiplies it by 1000.
     */
    public static String formatTimestampDate(Context context, long timestamp) {
        return formatDateWithWeekday(context, toDate(timestamp));
    }

    public static String getAmPm(Calendar calendar) {
        String timeOfDay;
        // AM_PM is 0 for the morning; the returned text is English whatever the locale.
        if (calendar.get(Calendar.AM_PM) == 0) {
            timeOfDay = "AM";
        } else {
            timeOfDay = "PM";
        }
        return timeOfDay;
    }

    public static String formatDateWithWeekday(Context context, Date date) {
        // Loaded once from the first context passed in, and later calls reuse it. Date.getDay()
        // indexes it from 0 for Sunday, so the array needs seven entries starting with Sunday.
        if (WEEKS == null) {
            WEEKS = context.getResources().getStringArray(R.array.weekdays);
        }
        // In right-to-left layouts the weekday comes first, and the date and time are marked RTL
        // together as one unit.
        if (RtlCompat.isRtlLayout()) {
            return WEEKS[date.getDay()] + " " + RtlCompat.prependRtlMark(ymdFormat.format(date) + " " + hmFormat.format(date));
        }
        return ymdFormat.format(date) + " " + WEEKS[date.getDay()] + " " + hmFormat.format(date);
    }

    /**
     * 获取两个日期相差的天数
     * start 较大
     *
     * @param start,end 要相差的两个日期
     * @return 相差的天数
     */
    public static int daysBetween(Date start, Date end) {
        return TimeUtils.daysBetween(start, end);
    }
}
