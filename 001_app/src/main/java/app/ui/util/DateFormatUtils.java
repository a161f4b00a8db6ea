/*
 * Formats epoch timestamps given in milliseconds or seconds with SimpleDateFormat patterns in the
 * US locale and the default time zone. Most methods prepend a mark through
 * RtlCompat.prependRtlMark, while the two Raw variants return the formatted text unchanged.
 */
package app.ui.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.compat.RtlCompat;

public class DateFormatUtils {

    public static final SimpleDateFormat createFormat(String format) {
        // Locale.US fixes digits and month names whatever the device language; each call returns a
        // new formatter, so no instance is shared between callers.
        return new SimpleDateFormat(format, Locale.US);
    }

    public static String formatMillis(final long utcMillis, final String format) {
        return formatWithFormat(utcMillis, createFormat(format));
    }

    public static String formatMillisRaw(final long utcMillis, final String format) {
        return formatWithFormatRaw(utcMillis, createFormat(format));
    }

    public static String formatSeconds(final long utcSecs, final String format) {
        // Seconds are widened to milliseconds as a long: 1700000000 seconds becomes 1700000000000
        // ms.
        return formatWithFormat(utcSecs * 1000L, createFormat(format));
    }

    public static String formatWithFormat(final long utcMillis, final SimpleDateFormat format) {
        // format(Object) takes the long boxed as a Long and reads it as epoch milliseconds.
        return RtlCompat.prependRtlMark(format.format(utcMillis));
    }

    public static String formatWithFormatRaw(final long utcMillis, final SimpleDateFormat format) {
        return format.format(utcMillis);
    }

    public static String formatSecondsWith(final long utcSecs, final SimpleDateFormat format) {
        return formatWithFormat(utcSecs * 1000L, format);
    }

    public static String formatDate(final long utcSecs) {
        // Example: 0 seconds in a UTC time zone gives "1970-01-01", with the mark added in front.
        return formatMillis(utcSecs * 1000L, "yyyy-MM-dd");
    }
}
