/*
 * Static date helpers built on a default-zone Calendar, Locale.US SimpleDateFormat instances
 * created per call, TimeUnit conversions and Android DateUtils relative-time strings. Same-day
 * checks format both instants as day-month-year text and compare the strings. Differences come out
 * as whole units truncated toward zero, and several methods build on getDifferenceMins,
 * getDateInFormat and isToday.
 */
package com.syvitia.livecore.util;

import android.text.format.DateUtils;

import com.syvitia.util2.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtilsFacade {

    /**
     * Z prints the zone offset, such as +0800; getStartDtParameter and getEndDtParameter use this
     * pattern.
     */
    public static final String STANDARD_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String DATE1         = "LLL. dd, yyyy ";
    public static final String DATE2         = "EEE MMM d, yyyy";
    /**
     * hh is the 12-hour field (01-12), and this pattern, like DATE_TIME7 and DATE_TIME8, has no a
     * marker.
     */
    public static final String TIME2         = "hh:mm";
    public static final String DATE_TIME1         = "EEE MMM d, yyyy | h:mm a";
    public static final String DATE_TIME2         = "EEE, MMM d | h:mm a";
    public static final String DATE_TIME3         = "LLL dd E. - hh:mm a";
    public static final String DATE_TIME5 = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String DATE_TIME6 = "yyyy-MM-dd, h:mm a";
    public static final String DATE_TIME7 = "MM-dd hh:mm:ss";
    public static final String DATE_TIME8 = "yyyy-MM-dd hh:mm:ss";
    public static final String DATE_BIRTHDAY         = "dd MMM yyyy";
    public static final String DATE_PROFILE_PAYMENT = "EEE,MM-dd,yyyy";
    public static final String DATE_PROFILE_PAYMENT2 = "MMM dd yyyy";
    public static final String DATE_PROFILE_DAY = "dd";

    public DateUtilsFacade() {
    }

    /**
     * Minute resolution means spans under a minute are phrased in minutes, not seconds; a null
     * date throws on unboxing.
     */
    public static String getTimeAgo(Long date) {
        return DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String getTimeAgoOrNow(Long date) {
        return getDifferenceMins(new Date(date), new Date()) < 1 ? getTimeAgo(date) : getTimeAgo(date);
    }

    public static String getDateInFormat(String format, Date date) {
        // A new formatter per call means no SimpleDateFormat is shared between threads.
        SimpleDateFormat toDateFormat = new SimpleDateFormat(format, Locale.US);
        return toDateFormat.format(date);
    }

    public static String getDateFrontOrOfter(String format, int offset) {
        SimpleDateFormat toDateFormat = new SimpleDateFormat(format, Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Negative offsets go back in days; Calendar.add carries across month and year ends and
        // keeps the time of day.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        Date date = calendar.getTime();
        return toDateFormat.format(date);
    }
    public static Date getDateByOfter(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    public static String getDateInFormat(String format, Long date) {
        return getDateInFormat(format, new Date(date));
    }

    public static String getDateInFormatOrToday(String format, Date date) {
        return (isToday(date)) ? getDateInFormat(format, date) : getDateInFormat(format, date);
    }

    public static String getDateInFormatOrToday(String format, Long date) {
        return (isToday(date)) ? getDateInFormat(format, date) : getDateInFormat(format, date);
    }

    /**
     * Timestamps from today get a relative phrase, and those from any other day get the formatted
     * date.
     */
    public static String getDateInFormatOrTimeAgoIfToday(String format, Long date) {
        return (isToday(date)) ? getTimeAgoOrNow(date) : getDateInFormat(format, date);
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        // The pattern d-M-yyyy has separators, so unpadded fields cannot run together; both sides
        // are formatted in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
        String todayAsString = format.format(new Date());
        String dateAsString = format.format(date);
        return todayAsString.equals(dateAsString);
    }

    /**
     * 判断时间戳是否在本年
     */
    public static boolean isYear(long time){
    	// One Calendar is reused for both years, and each year is read in the default time zone.
    	Calendar nowCalendar = Calendar.getInstance();
    	nowCalendar.setTimeInMillis(time);
    	int yearA = nowCalendar.get(Calendar.YEAR);
    	nowCalendar.setTimeInMillis(System.currentTimeMillis());
    	int yearB = nowCalendar.get(Calendar.YEAR);
    	if (yearA == yearB) {
			return true;
		}
    	return false;
    }
    /**
     * 判断时间戳是否在同一天
     */
    public static boolean isSameDay(long mTime,long time){
    	// Argument order does not matter, since the comparison is symmetric.
    	SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
    	String todayAsString = format.format(new Date(time));
    	String dateAsString = format.format(new Date(mTime));
    	return todayAsString.equals(dateAsString);
    }
    
    public static boolean isSameDate(Date mDate, Date date) {
    	
        if (mDate == null || date == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("d-M-yyyy", Locale.US);
        String todayAsString = format.format(date);
        String dateAsString = format.format(mDate);
        return todayAsString.equals(dateAsString);
    }

    /**
     * The public methods that take a Long reach this overload through unboxing, since a Long
     * cannot convert to Date; a null Long throws there.
     */
    private static boolean isToday(long date) {
        return isToday(new Date(date));
    }

    /**
     * The arguments are reversed compared with getTimeAgo, so the current time is described
     * relative to date.
     */
    public static String getTimeTo(Long date) {
        return DateUtils.getRelativeTimeSpanString(System.currentTimeMillis(), date, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static Long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        // TimeUnit.convert truncates toward zero: 47 hours gives 1 and -23 hours gives 0.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static Long getDifferenceMins(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static boolean isSecondDateBeforeFirst(Date firstDate, Date secondDate) {
        // Because minutes are truncated, two dates under a minute apart, say 30 seconds, make both
        // this method and isSecondDatePastFirst return false.
        return getDifferenceMins(firstDate, secondDate) < 0;
    }

    public static boolean isSecondDatePastFirst(Date firstDate, Date secondDate) {
        return getDifferenceMins(firstDate, secondDate) > 0;
    }

    public static long getDifferenceHours(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static boolean isDateInThePast(Date date) {
        // Needs at least 24 full hours: a date 23 hours ago gives a 0-day difference, so this
        // returns false.
        return getDifferenceDays(date, new Date()) > 0;
    }

    public static String getStartDtParameter() {
        return getDateInFormat(STANDARD_DATE, new Date());
    }

    public static String getEndDtParameter() {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // The result is exactly one year ahead of now, with the time of day kept.
        calendar.add(Calendar.YEAR, 1);
        return getDateInFormat(STANDARD_DATE, calendar.getTime());
    }

    public static String getEndDtParameter(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return getDateInFormat(STANDARD_DATE, calendar.getTime());
    }

	public static String convertSecounds2MinHour(int seconds) {
		LogUtils.error("convertSecounds2MinHour:", "seconds:"+seconds);
		// Whole days are discarded by % (24*3600) and the fields are not zero-padded: 3725 gives
		// 1:2:5, and 90000 (25 hours) gives 1:0:0. Each call logs at error level.
		int h = (seconds % (24 * 3600)) / 3600;
		int m = (seconds % (24 * 3600)) % 3600 / 60;
		int s = (seconds % (24 * 3600)) % 3600 % 60;
		return h + ":" + m + ":" + s;
	}
}
