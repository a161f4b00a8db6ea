package com.syvitia.android.fenbevo.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Singleton manager class. You can request permissions via an <strong>Activity</strong>
 * or <strong>Fragment</strong> instance; the results are reported to the given
 * {@link PermissionCallback} instance, if any.
 */
public class PermissionManager {

	private static final String TAG = PermissionManager.class.getSimpleName();

	/**
	 * Created lazily by getInstance(), so results passed to onRequestPermissionsResult reach
	 * callbacks registered from any Activity or Fragment.
	 */
	private static PermissionManager instance = null;
	/**
	 * Permissions with a system request in flight. filterNeededPermissions skips them so they are
	 * not asked for twice, and onRequestPermissionsResult clears them.
	 */
	private final Set<String> requestedPermissions;
	/**
	 * Values of the Manifest.permission constants. Names not in this set are reported as NOT_FOUND
	 * and never checked.
	 */
	private final Set<String> manifestPermissions;
	/**
	 * Held weakly so that being listed here does not keep a callback reachable. Cleared entries
	 * are pruned on unregister and on result.
	 */
	private final List<WeakReference<PermissionCallback>> callbacks;

	private PermissionManager() {
		requestedPermissions = new HashSet<>(1);
		manifestPermissions = new HashSet<>(1);
		callbacks = new ArrayList<>(1);
		loadManifestPermissions();
	}

	/**
	 * Fetches the singleton instance of this class.
	 *
	 * @return The {@link PermissionManager} singleton instance
	 */
	public static PermissionManager getInstance() {
		if (instance == null) {
			instance = new PermissionManager();
		}
		return instance;
	}

	private synchronized void loadManifestPermissions() {
		// Reads every public static field of Manifest.permission (the permission names; a runtime
		// that adds instance fields to the class, as Robolectric does, has those skipped). For a
		// static field, Field.get ignores its argument.
		for (Field field : Manifest.permission.class.getFields()) {
			if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			String value = null;
			try {
				value = (String) field.get("");
			} catch (IllegalAccessException e) {
				Log.e(TAG, "Could not access field", e);
			}
			manifestPermissions.add(value);
		}
	}

	private synchronized void registerCallback(String[] permissions, PermissionCallback callback) {
		if (callback != null) {
			callback.addPendingPermissions(permissions);
			callbacks.add(new WeakReference<>(callback));
		}
	}

	private synchronized void unregisterCallback(PermissionCallback callback) {
		Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			WeakReference<PermissionCallback> reference = iterator.next();
			// Also drops entries whose callback has already been collected.
			if (reference.get() == callback || reference.get() == null) iterator.remove();
		}
	}

	/**
	 * Checks the status of the given permissions, requesting the missing ones if necessary
	 * and registering the callback for the results. Below Android M the current status
	 * is reported to the callback directly.
	 *
	 * @param activity    An instance of your activity class
	 * @param permissions An array of permissions to check
	 * @param callback    A callback that will yield the status of the requested permissions
	 */
	public final synchronized void requestPermissions(Activity activity, String[] permissions,
	                                                  PermissionCallback callback) {
		if (activity != null) {
			// Registering first fills the callback's pending set before the filter reports GRANTED
			// or NOT_FOUND. Otherwise the first such report would find the set empty and fire
			// onPermissionsGranted too early.
			registerCallback(permissions, callback);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// Below M, status is reported at once for every permission and no dialog is shown.
				checkPermissionsLegacy(activity, permissions, callback);
			} else {
				List<String> filteredPermissions = filterNeededPermissions(activity, permissions, callback);
				if (filteredPermissions.isEmpty()) {
					// No system request is sent from here, so the callback is dropped now unless
					// a result from an earlier request is still due.
					if (Collections.disjoint(requestedPermissions, Arrays.asList(permissions))) {
						unregisterCallback(callback);
					}
				} else {
					String[] neededPermissions = filteredPermissions.toArray(new String[filteredPermissions.size()]);
					requestedPermissions.addAll(filteredPermissions);
					// Every request uses code 1. Results are matched to callbacks by permission
					// name in onRequestPermissionsResult, not by code.
					ActivityCompat.requestPermissions(activity, neededPermissions,
							1);
				}
			}
		}
	}

	/**
	 * Checks the status of the given permissions, requesting the missing ones if necessary
	 * and registering the callback for the results. Below Android M the current status
	 * is reported to the callback directly.
	 *
	 * @param fragment    An instance of your fragment class
	 * @param permissions An array of permissions to check
	 * @param callback    A callback that will yield the status of the requested permissions
	 */
	public final synchronized void requestPermissions(Fragment fragment, String[] permissions,
	                                                  PermissionCallback callback) {
		FragmentActivity activity = fragment.getActivity();
		if (activity != null) {
			registerCallback(permissions, callback);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				checkPermissionsLegacy(activity, permissions, callback);
			} else {
				List<String> filteredPermissions = filterNeededPermissions(activity, permissions, callback);
				if (filteredPermissions.isEmpty()) {
					if (Collections.disjoint(requestedPermissions, Arrays.asList(permissions))) {
						unregisterCallback(callback);
					}
				} else {
					String[] neededPermissions = filteredPermissions.toArray(new String[filteredPermissions.size()]);
					requestedPermissions.addAll(filteredPermissions);

					// Throws IllegalStateException when the fragment is not attached to an activity.
					fragment.requestPermissions(neededPermissions, 1);
				}
			}
		}
	}

	/**
	 * Only the first min(permissions.length, results.length) pairs are used; for example, 3 names
	 * and 2 results handle 2.
	 */
	public final synchronized void onRequestPermissionsResult(String[] permissions, int[] results) {
		final int length = permissions.length < results.length ? permissions.length : results.length;

		Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			PermissionCallback callback = iterator.next().get();
			for (int i = 0; i < length; i++) {
				// A callback is removed once it is collected or reports itself done. The break is
				// needed because Iterator.remove may be called only once per next().
				if (callback == null || callback.onPermissionResult(permissions[i], results[i])) {
					iterator.remove();
					break;
				}
			}
		}

		// After this, these names can be requested again.
		for (int i = 0; i < length; i++) {
			requestedPermissions.remove(permissions[i]);
		}
	}

	// The names that the other screens call.

	public final void request(Activity activity, String[] permissions, PermissionCallback callback) {
		requestPermissions(activity, permissions, callback);
	}

	public final void handleResult(String[] permissions, int[] results) {
		onRequestPermissionsResult(permissions, results);
	}

	public final boolean hasPermission(Context context, String permission) {
		return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** drops the callbacks that are gone, when the screen that asked is released */
	public final synchronized void unregister(Object host) {
		Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().get() == null) {
				iterator.remove();
			}
		}
	}

	private void checkPermissionsLegacy(Activity activity, String[] permissions,
	                                    PermissionCallback callback) {
		int status;
		// Reporting stops at the first final outcome, and the callback is then unregistered.
		for (String permission : permissions) {
			if (callback != null) {
				boolean done;
				if (!manifestPermissions.contains(permission)) {
					done = callback.handlePermission(permission, Permissions.NOT_FOUND);
				} else {
					status = ActivityCompat.checkSelfPermission(activity, permission);
					if (status != PackageManager.PERMISSION_GRANTED) {
						done = callback.handlePermission(permission, Permissions.DENIED);
					} else {
						done = callback.handlePermission(permission, Permissions.GRANTED);
					}
				}
				if (done) {
					unregisterCallback(callback);
					return;
				}
			}
		}
	}

	private List<String> filterNeededPermissions(Activity activity, String[] permissions,
	                                             PermissionCallback callback) {
		List<String> pendingPermissions = new ArrayList<>(permissions.length);
		int status;
		for (String permission : permissions) {
			if (!manifestPermissions.contains(permission)) {
				if (callback != null) {
					callback.handlePermission(permission, Permissions.NOT_FOUND);
				}
			} else {
				status = ActivityCompat.checkSelfPermission(activity, permission);
				if (status != PackageManager.PERMISSION_GRANTED) {
					// Already in flight from an earlier call, so its result arrives with that
					// request.
					if (!requestedPermissions.contains(permission)) {
						// Only missing permissions go to the system. A denial is reported when the
						// result arrives, not here.
						pendingPermissions.add(permission);
					}
				} else if (callback != null) {
					callback.handlePermission(permission, Permissions.GRANTED);
				}
			}
		}
		return pendingPermissions;
	}
}
