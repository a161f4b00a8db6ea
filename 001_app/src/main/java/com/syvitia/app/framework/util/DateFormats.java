/*
 * Formats epoch timestamps with SimpleDateFormat in the US locale and passes each result through
 * RtlHelper.withRtlMark. The seconds variants multiply by 1000 first, so 90 seconds becomes 90000
 * ms.
 */
package com.syvitia.app.framework.util;

import com.android.igg.rtl.RtlHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Custom date/time formatter
 *
 */
public final class DateFormats {

    /**
     * Returns a new formatter on each call, fixed to Locale.US so digits and month names do not
     * follow the device locale.
     */
    public static final SimpleDateFormat createFormat(String format) {
        return new SimpleDateFormat(format, Locale.US);
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return RtlHelper.withRtlMark(format.format(millis));
    }

    public static String formatMillisPattern(long millis, String pattern) {
        return formatMillis(millis, createFormat(pattern));
    }

    public static String formatSecondsPattern(long sec, String pattern) {
        return formatMillis(sec * 1000, createFormat(pattern));
    }

    public static String formatSeconds(long sec, SimpleDateFormat format) {
        return formatMillis(sec * 1000, format);
    }

}
