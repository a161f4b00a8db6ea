package com.syvitia.android.fenbevo.utils.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Defines a permission callback suited to handle results yielded by the
 * {@link PermissionManager}.
 */
public abstract class PermissionCallback {

	private static final String TAG = PermissionCallback.class.getSimpleName();

	/**
	 * Permissions still awaiting a result. Duplicates in one request collapse into a single entry.
	 */
	private final Set<String> pendingPermissions;
	/**
	 * Outcomes are posted to this looper, so the abstract methods run on the main thread whichever
	 * thread reports.
	 */
	private Looper mainLooper;

	public PermissionCallback() {
		pendingPermissions = new HashSet<>(1);
		mainLooper = Looper.getMainLooper();
	}

	/**
	 * Handles not found permissions.
	 */
	private synchronized boolean logNotFound(String permission) {
		Log.d(TAG, "Permission not found: " + permission);
		return true;
	}

	protected final synchronized boolean onPermissionResult(String permission, int result) {
		return result == PackageManager.PERMISSION_GRANTED ?
				handlePermission(permission, Permissions.GRANTED)
				:
				handlePermission(permission, Permissions.DENIED);
	}

	/**
	 * Returns true when this callback is done and may be unregistered: at the first denial of one
	 * of its pending permissions, or when the last pending permission is granted or not found.
	 */
	protected final synchronized boolean handlePermission(final String permission,
                                                          Permissions status) {
		boolean shouldReturn = false;
		boolean pending = pendingPermissions.remove(permission);
		if (status == Permissions.GRANTED) {
			if (pendingPermissions.isEmpty()) {
				shouldReturn = true;
				new Handler(mainLooper).post(new Runnable() {
					@Override
					public final void run() {
						onPermissionsGranted();
					}
				});
			}
		} else if (status == Permissions.DENIED && pending) {
			shouldReturn = true;
			new Handler(mainLooper).post(new Runnable() {
				@Override
				public final void run() {
					onPermissionDenied(permission);
				}
			});
		} else if (status == Permissions.NOT_FOUND) {
			// A missing permission counts toward completion like a grant, so a request of only
			// NOT_FOUND names still ends in onPermissionsGranted.
			logNotFound(permission);
			if (pendingPermissions.isEmpty()) {
				shouldReturn = true;
				new Handler(mainLooper).post(new Runnable() {
					@Override
					public final void run() {
						onPermissionsGranted();
					}
				});
			}
		}
		return shouldReturn;
	}

	protected final synchronized void addPendingPermissions(String[] permissions) {
		Collections.addAll(pendingPermissions, permissions);
	}

	/**
	 * This method is called if all permissions have been granted.
	 */
	public abstract void onPermissionsGranted();

	/**
	 * This method is called for every permission that has been denied.
	 */
	public abstract void onPermissionDenied(String permission);
}
