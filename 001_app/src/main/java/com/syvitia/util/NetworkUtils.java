package com.syvitia.util;

import android.content.Context;

import app.util.DeviceUtils;

import com.syvitia.app.common.image.FileStorage;

/**
 * The device and network checks under the names their callers use; the work is DeviceUtils'.
 */
public class NetworkUtils extends DeviceUtils {

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static NetworkState getNetInfo(Context context) {
        return getNetworkState(context);
    }

    public static NetworkState getNetworkInfo(Context context) {
        return getNetworkState(context);
    }

    /** A notice is held back while the screen is locked. */
    public static boolean shouldSuppress(Context context) {
        return isScreenLocked(context);
    }

    public static boolean isSdCardAvailable() {
        return isSDcardEnabel();
    }

    /** At least the given number of KiB free on the SD card. */
    public static boolean hasFreeSpace(long kb) {
        return isSdcardSpaceAtLeast(kb);
    }

    /** The JavaScript bridge is safe to add from API 17 on. */
    public static boolean isJsBridgeEnabled() {
        return isSdkAtLeast17();
    }

    /** Large heaps (android:largeHeap) came with API 11. */
    public static boolean isLargeHeapSupported() {
        return isSdkAtLeast11();
    }

    /** The open helper that takes a version (and the database error handler) needs API 11. */
    public static boolean useFixedDbVersion() {
        return isSdkAtLeast11();
    }

    public static String getImageCacheDir() {
        return FileStorage.getImagesCacheDir();
    }
}
