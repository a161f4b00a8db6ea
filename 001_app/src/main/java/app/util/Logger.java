/*
 * Static pass-throughs to LogUtils: every level has several aliases (logDebug, d, debug, log and
 * so on) that reach the same LogUtils method. The forms without a tag use the fixed tag "Logger".
 * setContext and setLogPaths only hand their values on to LogUtils, and Logger keeps no state of
 * its own.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.syvitia.util2.LogUtils;

/**
 * The app's log calls: logcat, mirrored into the UI log file by {@link LogUtils}.
 */
public final class Logger {
    /**
     * The tag used by each one-argument overload, such as d(msg) or error(msg), so their lines
     * share one tag in logcat.
     */
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void setContext(Context context) {
        LogUtils.setContext(context);
    }

    public static void setLogPaths(String dir, String filePath) {
        LogUtils.setLogPaths(dir, filePath);
    }

    public static void logDebug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void logDebug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void logError(String msg) {
        LogUtils.error(TAG, msg);
    }

    /**
     * The link variants take no tag at all; only the message is passed on, and the tag is left to
     * LogUtils.
     */
    public static void logLinkDebug(String msg) {
        LogUtils.debugLink(msg);
    }

    public static void logLinkInfo(String msg) {
        LogUtils.infoLink(msg);
    }

    public static void logLinkError(String msg) {
        LogUtils.errorLink(msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void d(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void e(String msg) {
        LogUtils.error(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // LogUtils takes only strings, so the throwable's stack trace is put into the message text
        // after a newline, and the whole trace is logged as one entry.
        LogUtils.error(tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debugLink(String msg) {
        LogUtils.debugLink(msg);
    }

    public static void info(String msg) {
        LogUtils.info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void warn(String msg) {
        LogUtils.info(TAG, msg);
    }

    public static void log(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void error(String msg) {
        LogUtils.error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(tag, msg);
    }
}
