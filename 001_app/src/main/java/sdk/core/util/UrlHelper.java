package sdk.core.util;

import android.net.Uri;

/**
 * URL pieces for the payment reports.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    /**
     * The host of url (for "https://pay.example.com/android/callback.php?gameid=1",
     * "pay.example.com"), so that a report goes to the server a request went to.
     */
    public static String encodeSegment(String url) {
        return Uri.parse(url).getHost();
    }
}
