/*
 * Reads the system clipboard, and when its text contains the chatroom_rckeywords string resource,
 * extracts a URL from it, parses the query string and sends the value of the k parameter to the
 * big-room module's decodeShareShortUrl, with a ClipboardShareCallback taking the result. Any
 * exception thrown inside handleClipboardLink is caught and printed, so a bad clipboard value
 * never reaches the caller.
 */
package app.ui.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.syvitia.android.pelvobex.R;
import app.util.RegexUtils;
import app.resources.strings.CoreProvider;
import app.ref.RefPool;

public class ClipboardLinkHelper {

    public static Map<String, String> parseQueryParams(final String url) {
        final Map<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            // The URL must contain exactly one "?"; with none, or more than one, the map stays
            // empty.
            final String[] split = url.split("\\?");
            if (split.length == 2) {
                final String[] string = split[1].split("&");
                if (string != null && string.length > 0) {
                    for (final String temp : string) {
                        final String[] s = temp.split("=");
                        // Pairs that do not split into exactly two parts are skipped: "flag",
                        // "a=b=c" and "k=" (split drops the trailing empty string) add nothing.
                        if (s != null && s.length == 2) {
                            result.put(s[0], s[1]);
                        }
                    }
                }
            }
        }
        return result;
    }

    public static void handleClipboardLink(final Activity activity) {
        try {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return;
            }
            CharSequence clipboardText = cm.getText();
            if (clipboardText != null) {
                String link = clipboardText.toString();
                // The keyword check runs on the raw clipboard text, before any URL is extracted.
                if (!TextUtils.isEmpty(link) && link.contains(activity.getResources().getString(R.string.chatroom_rckeywords))) {
                    link = RegexUtils.extractUrl(link);
                    Map<String, String> map = parseQueryParams(link);
                    // Only a non-empty k value starts the decode request.
                    if (map != null && !TextUtils.isEmpty(map.get("k"))) {
                        openShareLink(activity, map.get("k"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openShareLink(Activity activity, String shareKey) {
        // A new RefPool is passed as the callback's tracker, and the activity is kept for
        // clipboard access and for opening the room.
        CoreProvider.getInstance().getBigRoomModule().decodeShareShortUrl(shareKey, new ClipboardShareCallback(new RefPool(), activity));
    }
}
