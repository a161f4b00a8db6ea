/*
 * Gives the application context for a context, finds the Activity behind a wrapped context, reads
 * this app's version code and name, tells whether a package is installed, and reports whether this
 * app's process is in the foreground and what it is called. Every context helper except
 * unwrapContext returns getAppContext's result. The foreground and process-name helpers both read
 * ActivityManager's list of running processes. Failures come back as defaults (null, 0, "" or
 * false) rather than as exceptions, except in getProcessName, which takes a non-null context.
 */
package com.syvitia.util2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * The application context, the app's version and process, and installed packages.
 */
public final class AppUtil {
    /**
     * Only static members, so the class is never instantiated.
     */
    private AppUtil() {
    }

    /** the application context of the given context, or null without one */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        // When no application context is returned, the given context is used instead, so the
        // result is non-null whenever the input is.
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static Context getApplicationContext(Context context) {
        return getAppContext(context);
    }

    public static Context getContext(Context context) {
        return getAppContext(context);
    }

    public static Context getValidContext(Context context) {
        return getAppContext(context);
    }

    public static Context resolveContext(Context context) {
        return getAppContext(context);
    }

    public static Context wrapContext(Context context) {
        return getAppContext(context);
    }

    public static Context getAlbumLoadParam(Context context) {
        return getAppContext(context);
    }

    /** the activity behind a wrapped context (a view's context), or the context itself */
    public static Context unwrapContext(Context context) {
        Context c = context;
        // Walks down the chain of base contexts and stops at the first Activity or at a null base;
        // for example, a theme wrapper around an Activity gives that Activity.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null) {
                break;
            }
            c = base;
        }
        // When the walk finds no Activity, the context that was passed in is returned, not the
        // innermost base.
        return c instanceof Activity ? c : context;
    }

    /**
     * Any exception becomes null, so the version getters can fall back to their defaults.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // 0 stands for an unknown version code, whether the context is null or the lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // A missing or null version name becomes "", so callers never receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty package name is reported as not installed without asking the
        // PackageManager.
        if (context == null || packageName == null || packageName.length() == 0) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isUninstalled(Context context, String packageName) {
        return !isAppInstalled(context, packageName);
    }

    /** whether this app's process is the one the user sees */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list can be null; that case, like a missing ActivityManager, is
        // reported as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String pkg = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A foreground process counts when its name equals the package name or its pid is this
            // process's pid, so a foreground secondary process of the app also counts.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (pkg.equals(process.processName) || process.pid == Process.myPid())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInForeground(Context context) {
        return isAppForeground(context);
    }

    public static boolean isForeground(Context context) {
        return isAppForeground(context);
    }

    public static String getProcessName(Context context) {
        // There is no null check here, unlike the other helpers, so the context must not be null.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // When the list is null or holds no entry for this pid, the package name is returned.
        return context.getPackageName();
    }
}
