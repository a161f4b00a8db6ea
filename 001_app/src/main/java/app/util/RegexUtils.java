/*
 * Collects regex helpers for substituting text while keeping spans, detecting and extracting web
 * addresses, and counting matches. The email, web address and phone patterns are compiled
 * case-insensitively and held in patternCache through getCachedPattern, which keys each one by a
 * fixed slot index. The other helpers compile their regex on every call.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    @SuppressWarnings("unchecked")
    public static SoftReference<Pattern>[] patternCache = new SoftReference[3];

    public static Linkify.MatchFilter urlMatchFilter = com.syvitia.util2.RegexUtil.phoneFilter;

    public static SpannableStringBuilder replaceAll(CharSequence stringToModify, String regex,String stringToReplace) {

        if(TextUtils.isEmpty(stringToModify)) {
            return new SpannableStringBuilder();
        }

        int currentIndex;
        int offset = 0;
        // Matching runs over a plain String copy of the input while the edits go into the builder,
        // so match positions always refer to the unmodified text.
        Matcher matcher = Pattern.compile(regex).matcher(stringToModify.toString());
        SpannableStringBuilder resultString = new SpannableStringBuilder(stringToModify);
        // Modifies the string
        while(matcher.find()){
            currentIndex = matcher.start() + offset;
            // The replacement is inserted literally, so "$1" and backslashes are not treated as
            // group references.
            resultString = resultString.replace(currentIndex, matcher.end() + offset, stringToReplace);
            // offset accumulates the length change so far, mapping original positions into the
            // edited builder. In "ab12cd34" with "\\d+" and "X", the first replace makes offset
            // -1, so the match at 6..8 is replaced at 5..7, giving "abXcdX".
            offset += stringToReplace.length() - (matcher.end() - matcher.start());
        }
        return resultString;
    }

    public static String replaceAllToString(CharSequence stringToModify, String regex,String stringToReplace) {
        return replaceAll(stringToModify, regex, stringToReplace).toString();
    }

    public static boolean isWebAddress(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        String lowerUrl = url.trim().toLowerCase();
        return matchesWebAddress(lowerUrl);
    }

    public static Pattern emailPattern() {
        return getCachedPattern(0, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    public static boolean matchesWebAddress(String address) {
        try {
            Pattern pattern = webAddressPattern();
            Matcher matcher = pattern.matcher(address);
            // matches() requires the whole string to be an address, and any exception, such as one
            // from a null address, becomes false.
            return matcher.matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static Pattern phonePattern() {
        return getCachedPattern(2, "(\\+)?\\d+((( ?\\(\\d{1,3}\\) ?)?((-)?\\d{2,}){1,3})|(((-)?\\d{2,}){1,3}))");
    }

    public static String extractUrl(String contents) {
        try {
            Pattern p = Pattern.compile("(http://|https://)[\\w\\._\\?%&+\\-=/#:]+", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(contents);
            // Returns only the first http or https URL found; no match, or null contents, gives an
            // empty string.
            if (m.find()) {
                return m.group();
            }
        } catch (Exception e) {}
        return "";
    }

    public static Pattern webAddressPattern() {
        return getCachedPattern(1, "(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))(?::\\d{2,5})?(?:/[^\\s]*)?");
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // Only the URL constructor's parse is checked, so any scheme it knows passes, while
            // text without a scheme such as "example.com" fails.
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * The slot index must be 0 to 2. The cache is keyed by index alone, so a different pattern
     * string passed for an occupied slot gets the pattern already stored there for as long as it
     * is still reachable.
     */
    public static Pattern getCachedPattern(int index, String _pattern) {
        SoftReference<Pattern> ref = patternCache[index];
        Pattern pattern = (ref != null ? ref.get() : null);
        if (pattern == null) {
            synchronized(patternCache) {
                if (ref == null || (pattern = ref.get()) == null) {
                    pattern = Pattern.compile(_pattern, Pattern.CASE_INSENSITIVE);
                    patternCache[index] = new SoftReference<Pattern>(pattern);
                }
            }
        }
        return pattern;
    }

    public static int countMatches(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z' );
    }

}
