/*
 * Formats second counts as clock-style durations and the current time as date strings, and does
 * small time arithmetic.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String padZero(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    public static String formatDuration(int seconds) {
        return formatSeconds(seconds, false);
    }

    public static String formatShortDuration(int seconds) {
        String text = "";
        if (seconds >= 60) {
            int min = seconds / 60;
            int sec = seconds % 60;
            // Minutes are not wrapped into hours, so 3725 seconds gives "62:05 ". The trailing
            // space is added in every case, and a negative input returns just " ".
            text = min + ":" + (sec >= 10 ? sec : "0" + sec);
        } else if (seconds >= 0) {
            text = "0:" + (seconds >= 10 ? seconds : "0" + seconds);
        }
        return text + " ";
    }

    public static String formatSeconds(int seconds,boolean outputHour) {
        String ret = null;
        if (seconds >= 0) {
            // Below an hour without outputHour the result is "MM:SS", e.g. 125 gives "02:05".
            // Otherwise hours are unpadded, so 3725 gives "1:02:05". Negative input returns null.
            if(seconds < 3600 && !outputHour){
                ret = String.format(
                        Locale.ENGLISH,"%02d:%02d"
                        , seconds % 3600 / 60, seconds % 60);
            }else{
                ret = String.format(
                        Locale.ENGLISH,"%d:%02d:%02d"
                        , seconds / 3600, seconds % 3600 / 60, seconds % 60);
            }
        }
        return ret;
    }

    public static String getDate(){
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // A new formatter is built on each call and uses the default time zone; Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(date);
    }

    public static String getDateTime(){
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return dateFormat.format(date);
    }

    public static String getDateTimeMinutes(){
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return dateFormat.format(date);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String timeZoneOffsetString() {
        // The raw offset ignores daylight saving. Partial hours are kept, so +5:30 gives
        // "GMT+5:30" and -3:30 gives "GMT-3:30".
        return com.syvitia.util2.TimeUtil.getGmtOffset();
    }

    public static int toSeconds(int hoursOfDay, int minutes){
        // Counts seconds since midnight, e.g. 9:30 gives 34200.
        return hoursOfDay * 60 * 60 + minutes * 60;
    }

    public static long hoursBetween(long time2, long time1) {
        // Integer division truncates toward zero, so times 90 minutes apart give 1, and a time2
        // earlier than time1 gives a negative count.
        return (time2 - time1) / (1000 * 60 * 60);
    }

}
