package app.parse.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Small checks the chat and notice code makes before it hands an intent to the system.
 */
public final class ChatUtil {

    private ChatUtil() {
    }

    /**
     * True when some activity on the device takes the intent, so starting it will not fail.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
