/*
 * Computes a whole-year age from a birth year, a 1-based month and a day, measured against the
 * device clock, or returns -1 when any part is zero.
 */
package com.syvitia.im.core.util;

import java.util.Calendar;

public final class AgeCalculator {

    public static int calculateAge(int year, int month, int day) {
        int age;
        // Any zero field means the birth date is unknown, so -1 is returned instead of an age.
        if (year == 0|| month == 0 || day == 0) {
            age = -1;
        } else {
            Calendar calendar = Calendar.getInstance();
            int yearNow = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to match the 1-based month argument.
            int monthNow = calendar.get(Calendar.MONTH) + 1;
            int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

            age = yearNow - year;
            // One year is taken off when the birthday has not come yet this year: born month 6 day
            // 15, today month 6 day 10, so the year difference drops by one.
            if (monthNow <= month) {
                if (monthNow == month) {
                    if (dayNow < day) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
        }
        return age;
    }
}
