/*
 * Treats two millisecond instants as the same day when their day, month and year match in the
 * default time zone.
 */
package app.parse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static boolean isSameDay(long firstMillis,long secondMillis){
		SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy", Locale.US);
		return dateFormat.format(new Date(firstMillis)).equals(dateFormat.format(new Date(secondMillis)));
	}

}
