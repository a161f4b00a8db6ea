/*
 * Tracks the permissions one request still waits on and turns each per-permission result into a
 * user callback, posted through a Handler on the looper's thread. PermissionManager fills the set
 * through addPendingPermissions and feeds results through onPermissionResult or onRequestResult; a
 * true return tells it the request is finished and the callback can be dropped. The binder field
 * holds the requesting activity, so the manager can drop callbacks by owner.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syvitia.app.framework.util.permission.Permissions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {

    public static final String TAG = "g";

    /**
     * Guarded by this object's monitor; names leave it as results arrive, whatever the result.
     */
    public final Set<String> remainingPermissions = new HashSet<>(1);
    public Looper looper = Looper.getMainLooper();
    public Object binder = null;

    public abstract void onAllGranted();
    public abstract void onPermissionDenied(String p);
    /**
     * Returning true skips an unknown name and lets the request go on; an override returning false
     * ends the request with onPermissionDenied through PermissionNotFoundTask.
     */
    public synchronized boolean onPermissionNotFound(String p) {
        Log.d(TAG, "Permission not found: " + p);
        return true;
    }

    /**
     * Example: pending {CAMERA, RECORD_AUDIO}; GRANTED for CAMERA leaves RECORD_AUDIO and returns
     * false, then GRANTED for RECORD_AUDIO empties the set, posts onAllGranted and returns true.
     */
    public final synchronized boolean onPermissionResult(String permission, Permissions result) {
        final boolean pending = remainingPermissions.remove(permission);
        if (result == Permissions.GRANTED) {
            if (remainingPermissions.isEmpty()) {
                // Posting runs the user callback on the looper's thread, the main thread by
                // default, not inside this synchronized call.
                final Handler handler = new Handler(looper);
                handler.post(new AllGrantedTask(this));
                return true;
            }
            return false;
        }
        // A denial counts only if the name was still pending, so a repeated DENIED for a name
        // already removed returns false.
        if (result == Permissions.DENIED && pending) {
            final Handler handler = new Handler(looper);
            handler.post(new PermissionDeniedTask(this, permission));
            return true;
        }
        if (result == Permissions.NOT_FOUND) {
            if (!onPermissionNotFound(permission)) {
                final Handler handler = new Handler(looper);
                handler.post(new PermissionNotFoundTask(this, permission));
                return true;
            }
            if (remainingPermissions.isEmpty()) {
                final Handler handler = new Handler(looper);
                handler.post(new AllResolvedTask(this));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Any grant result other than PERMISSION_GRANTED is treated as a denial.
     */
    public final synchronized boolean onRequestResult(String permission, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            return onPermissionResult(permission, Permissions.GRANTED);
        }
        return onPermissionResult(permission, Permissions.DENIED);
    }

    public Object getBinder() {
        return binder;
    }

    public final synchronized void addPendingPermissions(final String[] permissions) {
        Collections.addAll(remainingPermissions, permissions);
    }

    public void setBinder(Object binder) {
        this.binder = binder;
    }

}
