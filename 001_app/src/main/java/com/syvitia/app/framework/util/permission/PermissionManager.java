package com.syvitia.app.framework.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and hands the answer to a PermissionCallback. The screen passes its
 * onRequestPermissionsResult on to onRequestPermissionsResult; one request is pending at a time.
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 0x7e57;
    private static final PermissionManager INSTANCE = new PermissionManager();

    private Activity pendingActivity;
    private PermissionCallback pendingCallback;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls onGranted at once when all are held; otherwise asks for the missing ones.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        pendingActivity = activity;
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        pendingActivity = null;
        pendingCallback = null;
        if (callback == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }

    /**
     * Drops the pending request of a screen that goes away.
     */
    public void release(Activity activity) {
        if (pendingActivity == activity) {
            pendingActivity = null;
            pendingCallback = null;
        }
    }
}
