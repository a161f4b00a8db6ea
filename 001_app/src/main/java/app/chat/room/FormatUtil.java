/*
 * Formats counts into short display strings and works out a whole-year age from a birth date
 * against the device clock. The two count formatters use different thresholds, rounding and suffix
 * case.
 */
package app.chat.room;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class FormatUtil {

    public static String formatLongCount(long follow) {
        // Negative values also take this branch and are returned unchanged.
        if (follow < 1000) {
            return String.valueOf(follow);
        } else if (follow < 1000000) {
            // The float is printed as decimal before rounding, so half-up applies to the shown
            // digits: 1250 gives 1.25 and then 1.3K, while 1234 gives 1.2K.
            return (new BigDecimal(Float.toString(follow / 1000f))).setScale(Math.abs(1), RoundingMode.HALF_UP) + "K";
        } else if (follow < 1000000000) {
            return (new BigDecimal(Float.toString(follow / 1000000f))).setScale(Math.abs(1), RoundingMode.HALF_UP) + "M";
        } else {
            return (new BigDecimal(Float.toString(follow / 1000000000f))).setScale(Math.abs(1), RoundingMode.HALF_UP) + "B";
        }
    }

    public static String formatIntCount(int follow) {
        if (follow < 0) {
            return "0";
        }
        if (follow < 10000) {
            return String.valueOf(follow);
        } else if (follow < 1000000) {
            // Integer division truncates: 12345 gives 12k and 1999999 gives 1999k.
            return (follow) / 1000 + "k";
        } else {
            return (follow) / 1000000 + "M";
        }
    }

    public static int getAge(int year, int month, int day) {
        if (year == 0 || month == 0 || day == 0) {
            return -1;
        }
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added to match the 1-based month argument.
        int version5Month = ca.get(Calendar.MONTH) + 1;
        int dayNow = ca.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - year;
        // The birthday is still ahead this year when the current month is earlier, or it is the
        // same month with an earlier day; e.g. birth month 6 day 15 against today month 6 day 10
        // lowers the year difference by one.
        if (version5Month <= month) {
            if (version5Month == month) {
                if (dayNow < day) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }
}
