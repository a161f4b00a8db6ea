/*
 * Supplies case-insensitive regex patterns for emails, URLs, phone numbers and coordinates. Each
 * pattern is compiled lazily into a soft-reference cache slot, so the garbage collector may
 * reclaim it and a later call compiles it again. Alongside them sit small text checks: URL
 * validation through java.net.URL or the URL pattern, extraction of the first http/https URL, and
 * a Linkify filter that limits phone-match length and bracket groups.
 */
package com.syvitia.util2;

import android.text.TextUtils;
import android.text.util.Linkify;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式处理工具
 * 
 */
public final class RegexUtil {
	/**
	 * One slot per pattern: 0 email, 1 URL, 2 phone, 3 coordinates, 4 the combined link pattern;
	 * the indices passed to cachedPattern must stay distinct and below 5.
	 */
	private static SoftReference<Pattern>[] patternCache = 
		new SoftReference[5];

	/**
	 * 电子邮箱正则
	 */
	public static Pattern emailPattern() {
		return cachedPattern(0,
			"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}
	/**
	 * 网址正则
	 */
	public static Pattern urlPattern() {
		return cachedPattern(1,
			"(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?" +
			"(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|" +
			"(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))" +
			"(?::\\d{2,5})?(?:/[^\\s]*)?");
	}
	/**
	 * 坐标正则
	 */
	public static Pattern coordinatePattern() {
		// Accepts three orders of the K, X and Y fields, each with one to four digits.
		return cachedPattern(3,
			"K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|"
			+ "Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|"
			+ "[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
	}
	/**
	 * 电子邮箱、网址或坐标组合正则
	 */
	public static Pattern linkPattern() {
		// Concatenates the email, URL and coordinate alternatives, so any change to those patterns
		// has to be repeated here.
		return cachedPattern(4,
			"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*|"
			+ "(?:(?:https?|ftp)://)?(?:\\S+(?::\\S*)?@)?"
			+ "(?:(?:(?:[0-9a-z_-]+\\.)+[a-z]{2,})|"
			+ "(?:(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?)\\.){3}(?:25[0-5]|2[0-4]\\d|[01]?\\d\\d?))"
			+ "(?::\\d{2,5})?(?:/[^\\s]*)?|"
			+ "K:[0-9]{1,4} X:[0-9]{1,4} Y:[0-9]{1,4}|"
			+ "Y:[0-9]{1,4} X:[0-9]{1,4} K:[0-9]{1,4}|"
			+ "[0-9]{1,4}:Y [0-9]{1,4}:X [0-9]{1,4}:K");
	}

	/**
	 * 电话号码正则
	 */
	public static Pattern phonePattern() {
		return cachedPattern(2,	"(\\+)?\\d+((( ?\\(\\d{1,3}\\) ?)?((-)?\\d{2,}){1,3})|(((-)?\\d{2,}){1,3}))");
	}
	/**
	 * 缓存正则
	 */
	private static Pattern cachedPattern(int index, String regex) {
		// Returns the cached pattern while its soft reference still holds one; otherwise it
		// compiles under the array's lock and stores a fresh reference in the slot.
		final SoftReference<Pattern>[] regexes = patternCache;
		final SoftReference<Pattern> patternReference = regexes[index];
		Pattern pattern;
		if (patternReference != null && (pattern = patternReference.get()) != null) {
			return pattern;
		}
		synchronized (regexes) {
			if (patternReference != null && (pattern = patternReference.get()) != null) {
				return pattern;
			}
			pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			regexes[index] = new SoftReference<Pattern>(pattern);
		}
		return pattern;
	}

	

	/**
	 * A=a ~ Z=z
	 */
	public static boolean isLetter(char c) {
		return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'));
	}

	/**
	 * 网址合法
	 */
	public static boolean isWellFormedUrl(String urlString) {
		if (TextUtils.isEmpty(urlString)) {
			return false;
		} else {
			try {
				new URL(urlString);
				return true;
			} catch (MalformedURLException e) {
				return false;
			}
		}
	}

	/**
	 * 判断是否是网址
	 */
	public static boolean isUrl(String text) {
		// The text is trimmed and lowercased before the full match, so surrounding whitespace does
		// not cause a rejection.
		return !TextUtils.isEmpty(text) &&
				matchesUrlPattern(text.trim().toLowerCase());
	}

    /**
     * 网址正则匹配
     */
    public static boolean matchesUrlPattern(String haystack) {
        try {
            // matches() requires the whole string to be a URL, unlike find().
            return urlPattern().matcher(haystack).matches();
        } catch (Exception e) {
            return false;
        }
    }

	/**
	 * 提取文本中第一个http/https网址
	 */
	public static String extractHttpUrl(String input) {
		String url = "";
		try {
			Matcher m = Pattern.compile(
					"(http://|https://)[\\w\\._\\?%&+\\-=/#:]+",
					Pattern.CASE_INSENSITIVE).matcher(input);
			if (m.find()) {
				url = m.group();
			}
		} catch (Exception e) {
		}
		// Returns "" when nothing matches or when input is null, because the resulting exception
		// is caught.
		return url;
	}

	/**
	 * 电话号码过滤：限制长度，且最多一组括号
	 */
	public static Linkify.MatchFilter phoneFilter = new Linkify.MatchFilter() {
		@Override
		public final boolean acceptMatch(
				CharSequence s, int start, int end) {
			String phone = s.subSequence(start, end).toString();

			if (phone.startsWith("+")) {
				phone = phone.substring(1);
			}
			// Removing hyphens and brackets shortens the string only if it contains any. Such
			// numbers need 6 to 20 characters and bare digits need 5 to 20, counted after a
			// leading plus is dropped, so "12-34" is rejected and "12345" accepted.
			if (phone.replaceAll("(-|\\(|\\))", "").length() <
					phone.length()) {
				if (phone.length() < 6 || phone.length() > 20) {
					return false;
				}
			} else {
				if (phone.length() < 5 || phone.length() > 20) {
					return false;
				}
			}
			// More than one bracketed digit group, as in "(1)2(3)4", rejects the match.
			Matcher match = Pattern.compile("\\(\\d+\\)").matcher(phone);
			int count = 0;
			while (match.find()) {
				if (++count > 1) {
					return false;
				}
			}
			return true;
		}
	};
}
