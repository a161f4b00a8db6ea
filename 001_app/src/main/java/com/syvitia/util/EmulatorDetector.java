package com.syvitia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether the app runs on an emulator: from the build properties that emulator images
 * carry and, when packageCheckEnabled is set, from the packages in emulatorPackages being
 * installed. One detector per process.
 */
public final class EmulatorDetector {

    public interface Callback {
        void onCheckFinished(boolean emulator, boolean isKapou);
    }

    private static EmulatorDetector instance;

    private final Context context;
    /** Packages whose presence marks an emulator (checked only when packageCheckEnabled). */
    public final List<String> emulatorPackages = new ArrayList<String>();
    public boolean packageCheckEnabled;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static synchronized EmulatorDetector getInstance(Context context) {
        if (instance == null) {
            instance = new EmulatorDetector(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** True when the build properties are those of an emulator image. */
    public boolean hasEmulatorBuild() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /** True when one of emulatorPackages is installed. */
    public boolean hasEmulatorPackage() {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        for (String pkg : emulatorPackages) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /**
     * Runs the checks and reports the result. No sign of the Kapou emulator is known to these
     * checks, so it is reported as not found.
     */
    public void check(Callback callback) {
        boolean emulator = hasEmulatorBuild() || (packageCheckEnabled && hasEmulatorPackage());
        callback.onCheckFinished(emulator, false);
    }
}
