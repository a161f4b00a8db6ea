/*
 * Formats the current time and durations as strings, and describes the default time zone's raw
 * offset as GMT+H or GMT+H:MM text. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package com.syvitia.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 与时间相关的工具
 * 
 */
public final class TimeUtil {

	/**
	 * 获得当前时间，格式yyyy-MM-dd HH:mm:ss
	 * 
	 */
	public static String getDateTimeNow() {
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		return dateFormat.format(date);
	}

	/**
	 * 获得当前时间，精确到分钟，格式yyyy-MM-dd HH:mm
	 * 
	 */
	public static String getDateTimeMinutes() {
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		return dateFormat.format(date);
	}

	/**
	 * 获得当前时间，格式yyyy-MM-dd
	 * 
	 */
	public static String getDateNow() {
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat dateFormat =
			new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return dateFormat.format(date);
	}

	/**
	 * 格式化时间长度
	 * 
	 */
	public static String formatDuration(final int duration) {
		String durationText = "";

		// Minutes are not capped at 60, so 3725 seconds gives "62:05 ".
		if (duration >= 60) {
			durationText += (duration / 60) + ":";
			if (duration % 60 >= 10) {
				durationText += (duration % 60);
			} else {
				durationText += ("0" + (duration % 60));
			}
		} else {
			// A negative duration produces just " ".
			if (duration >= 0) {
				durationText += "0:";
				if (duration >= 10) {
					durationText += duration;
				} else {
					durationText += ("0" + duration);
				}
			}
		}
		// Every result ends with a trailing space.
		durationText += " ";
		return durationText;
	}

	/**
	 * 获取当前时区 GMT+XX格式
	 * 
	 */
	public static String getGmtOffset() {
		final TimeZone localTimeZone = TimeZone.getDefault();
		// getRawOffset ignores daylight saving. For example, 19800000 ms is 330 minutes and gives
		// "GMT+5:30", while -18000000 ms gives "GMT-5".
		final int offsetMinutes = localTimeZone.getRawOffset() / 60000;
		int hours = Math.abs(offsetMinutes) / 60;
		final int minutes = Math.abs(offsetMinutes) % 60;
		final String offset = hours + (minutes == 0 ? "" : ":" + padTwoDigits(minutes));

		if (offsetMinutes >= 0) {
			return "GMT+" + offset;
		} else {
			return "GMT-" + offset;
		}
	}

	/**
	 * 两位数，并且不够两位高位补0
	 * 
	 */
	public static String padTwoDigits(final int value) {
		return value < 10 ? ("0" + value) : String.valueOf(value);
	}

	/**
	 * 格式化秒
	 * 
	 */
	public static String formatSeconds(final int secondColumn) {
		// Under an hour the result is MM:SS, so 75 gives "01:15". From an hour up it is H:MM:SS,
		// so 3725 gives "1:02:05".
		if (secondColumn < 0) {
			return null;
		} else if (secondColumn >= 3600) {
			return String.format(Locale.ENGLISH,
				"%d:%02d:%02d",
				secondColumn / 3600,
				(secondColumn % 3600) / 60,
				secondColumn % 60);
		} else {
			return String.format(Locale.ENGLISH,
				"%02d:%02d",
				(secondColumn % 3600) / 60,
				secondColumn % 60);
		}
	}
}
