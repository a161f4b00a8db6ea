package com.appsflyer;

import android.util.Log;

/**
 * Searches the given String for a text and, when found, logs it to Logcat with that text replaced.
 */
public final class LogMasker {
    static String findText;
    static String replaceText;
    public static void logMasked(String s) {
        // findText must be non-null. Strings without a match are not logged at all.
        if(s.contains(findText)) {
            Log.i("AppsFlyer_", s.replace(findText, replaceText));
        }
    }
}
