/*
 * Static string helpers: date and size formatting, pattern checks, and literal substring search,
 * counting and replacement. replaceAll takes its number of passes from countSubstring, then
 * rescans the updated text from the start on each pass.
 */
package app.parse.util;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Builds a new SimpleDateFormat on each call with the default locale and time zone, so
     * concurrent callers share no formatter state.
     */
    public static String formatDate(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern).format(new Date(timeMillis));
    }

    public static String formatFileSize(long fileSize) {
        // Zero and negative sizes return the empty string; positive sizes above 1000 are divided
        // by 1000 before formatting, and the rest are passed as the raw long.
        if (fileSize > 0) {
            if (fileSize > 1000) {
                return String.format(Locale.ENGLISH, "", fileSize * 1f / 1000);
            } else if (fileSize > 1000 * 1000) {
                return String.format(Locale.ENGLISH, "", fileSize * 1f / 1000 / 1000);
            } else {
                return String.format(Locale.ENGLISH, "", fileSize);
            }
        } else {
            return "";
        }
    }

    /**
     * Same branching as formatFileSize: 2500 passes 2.5f to the formatter, and 800 passes the long
     * 800.
     */
    public static String formatByteCount(long byteCount) {
        if (byteCount > 0) {
            if (byteCount > 1000) {
                return String.format(Locale.ENGLISH, "", byteCount * 1f / 1000);
            } else if (byteCount > 1000 * 1000) {
                return String.format(Locale.ENGLISH, "", byteCount * 1f / 1000 / 1000);
            } else {
                return String.format(Locale.ENGLISH, "", byteCount);
            }
        } else {
            return "";
        }
    }

    /**
     * matches needs the whole text to fit the pattern, while find below accepts any matching
     * subsequence; both compile the pattern on every call.
     */
    public static boolean matchesWhole(String text) {
        return Pattern.compile("").matcher(text).matches();
    }

    public static boolean containsMatch(String text) {
        return Pattern.compile("").matcher(text).find();
    }

    /**
     * The regex argument is searched literally with indexOf. The number of occurrences is taken
     * once, then each pass replaces the first occurrence in the current text: for "a-b-c", "-" and
     * "+" the count is 2 and the result is "a+b+c". Spans of the input are copied into the
     * builder.
     */
    public static SpannableStringBuilder replaceAll(CharSequence input, String regex, String replacement) {
        // Null or empty input gives a new empty builder, never null.
        if (TextUtils.isEmpty(input)) {
            return new SpannableStringBuilder();
        }
        int matchCount = countSubstring(input.toString(), regex);
        String temp = input.toString();
        SpannableStringBuilder dst = new SpannableStringBuilder(input);
        int len = regex.length();
        for (int i = 0; i < matchCount; i++) {
            int firstFound = temp.indexOf(regex);
            dst = dst.replace(firstFound, firstFound + len, replacement);
            // Refreshes the search copy so the next indexOf uses the builder's current offsets,
            // which move when the replacement and the search text differ in length.
            temp = dst.toString();
        }
        return dst;
    }

    /**
     * Returns the text before the separator occurrence with zero-based index n, or null when there
     * are fewer than n + 1 occurrences; for "a/b/c", "/" and n = 1 the result is "a/b".
     */
    public static CharSequence substringBeforeNth(String text, String separator, int n) {
        int nth = 0;
        int searchFrom = 0;
        while (true) {
            int index = text.indexOf(separator, searchFrom);
            if (index == -1) {
                return null;
            }
            if (nth == n) {
                return text.substring(0, index);
            } else {
                // Resumes after the whole separator, so occurrences never overlap.
                searchFrom = index + separator.length();
            }
            nth++;
        }
    }

    /**
     * Counts non-overlapping occurrences: "aaaa" with "aa" gives 2.
     */
    public static int countSubstring(String text, String countStr) {
        int count = 0;
        int searchFrom = 0;
        while (true) {
            int index = text.indexOf(countStr, searchFrom);
            if (index == -1) {
                return count;
            } else {
                count++;
                searchFrom = index + countStr.length();
            }
        }
    }

    /**
     * Each find starts where the previous match ended, so the matches counted never overlap.
     */
    public static int countRegexMatches(String text, String regex) {
        int count = 0;
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

}
