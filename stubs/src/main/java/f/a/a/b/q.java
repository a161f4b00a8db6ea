package f.a.a.b;

import java.util.regex.Pattern;

/**
 * Stand-in for the long-text editor library's link check, under the shrunk name the app calls.
 */
public final class q {
    private static final Pattern HTTP = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    private q() {
    }

    /** True for an http or https address with no spaces, after trimming. */
    public static boolean isHttp(String text) {
        return text != null && HTTP.matcher(text.trim()).matches();
    }
}
