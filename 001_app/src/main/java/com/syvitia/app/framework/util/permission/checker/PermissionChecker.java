package com.syvitia.app.framework.util.permission.checker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Checks and requests the overlay (float window) permission. Below Android M the permission is
 * granted at install time.
 */
public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public static PermissionChecker init() {
        return INSTANCE;
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean checkFloatPermission(Context context) {
        return canDrawOverlays(context);
    }

    /** Opens the system screen where the user grants the overlay permission to this app. */
    public static void requestFloatPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    /** Window type of the app's floating windows: application overlay from O on, phone before. */
    public static int getWindowType(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** True when overlays may be drawn; otherwise opens the grant screen and returns false. */
    public static boolean checkOrRequest(Activity activity) {
        if (canDrawOverlays(activity)) {
            return true;
        }
        requestFloatPermission(activity);
        return false;
    }

    /** Nothing is cached here: canDrawOverlays asks the system each time, so there is no state to refresh. */
    public static void refreshPermissionState() {
    }
}
