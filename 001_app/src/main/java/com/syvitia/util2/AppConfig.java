package com.syvitia.util2;

/**
 * Build switches: release build or test build, and the debug options that follow from it.
 */
public final class AppConfig {
    /** release build: the release servers and no debug logging */
    public static final boolean isRelease = true;
    /** debug logging (LogUtils' info and debug lines) */
    public static boolean debug = !isRelease;
    public static boolean isDebug = debug;
    public static boolean DEBUG = debug;
    public static boolean isDebugMode = debug;
    /** links the error reports of the test build */
    public static boolean isOpenErrorLink = !isRelease;
    /** the server picker on the login screen of the test build */
    public static boolean showServerSelector = !isRelease;
    public static boolean hideHud = isRelease;
    public static boolean hideNoRtmpOption = isRelease;
    public static boolean clipboardDisabled = false;

    private AppConfig() {
    }
}
