/* Stand-in for the ExoPlayer media engine (not served by Maven Central): only the members the app calls; no media is loaded. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {
    private Util() {
    }

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * The kind of stream a file name or URL path names: 0 DASH (.mpd), 1 SmoothStreaming (.ism,
     * .isml, optionally with /manifest), 2 HLS (.m3u8), 3 anything else.
     */
    public static int inferContentType(String fileName) {
        String name = fileName.toLowerCase(java.util.Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        }
        if (name.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        if (name.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }

    /** "name/versionName (Linux;Android release) player-stand-in". */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") player-stand-in";
    }
}
