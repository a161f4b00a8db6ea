package com.syvitia.util2;

/**
 * Build switches read across the app. The values are those of a release build; MyApplication sets
 * debug and isOpenErrorLink at start.
 */
public final class AppConfig {
    public static boolean debug = false;
    public static boolean isDebug = false;
    public static boolean isDebugMode = false;
    public static boolean isRelease = true;
    public static boolean isOpenErrorLink = false;
    public static boolean showServerSelector = false;
    public static boolean hideHud = true;
    public static boolean hideNoRtmpOption = true;
    public static boolean clipboardDisabled = false;
}
