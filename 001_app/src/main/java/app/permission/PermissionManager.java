/*
 * Singleton that runs runtime permission requests for activities and fragments and routes the
 * answers to registered PermissionCallback objects. A request binds and registers its callback,
 * then on API 23 and later asks the system only for names that are known, not granted and not
 * already pending, reporting granted and unknown ones at once; below API 23 it reports current
 * states directly. The host must forward its onRequestPermissionsResult here, which feeds each
 * callback and drops those that report completion. knownPermissions, built by reflection over
 * Manifest.permission, decides what counts as a real permission, and pendingPermissions keeps a
 * name from being asked twice.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.syvitia.app.framework.util.permission.Permissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionManager {
        public static final String TAG = "b";

        /**
         * volatile lets the double-checked locking in getInstance publish a fully built instance
         * to other threads.
         */
        public static volatile PermissionManager mInstance = null;

        /**
         * 单例
         */
        public static PermissionManager getInstance() {
            if (mInstance == null) {
                synchronized (PermissionManager.class) {
                    if (mInstance == null) {
                        mInstance = new PermissionManager();
                    }
                }
            }
            return mInstance;
        }

        /**
         * Names sent to the system and not yet answered, shared by all callbacks so overlapping
         * requests do not ask for one name twice.
         */
        public final Set<String> pendingPermissions = new HashSet<>(1);
        /**
         * Used as a set: each key maps to itself.
         */
        public final android.support.v4.util.ArrayMap<String, String> knownPermissions = new android.support.v4.util.ArrayMap<>();

        public final List<PermissionCallback> callbacks = new ArrayList<>(1);

        public PermissionManager() {
            loadKnownPermissions();
        }

        public final synchronized void loadKnownPermissions() {
            // Manifest.permission fields are static, so the argument to get() is ignored. Every
            // public permission name becomes a key here; a field that holds no name (a runtime
            // such as Robolectric adds one of its own) is passed over.
            for (Field k : Manifest.permission.class.getFields()) {
                if (k.getType() != String.class) {
                    continue;
                }
                String permission = null;
                try {
                    permission = (String) k.get("");
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "Could not access field", e);
                }
                knownPermissions.put(permission, permission);
            }
        }

        /**
         * Pending names are added to the callback before it is listed, so a result routed to it
         * finds them; a null callback is ignored.
         */
        public final synchronized void registerCallback(final String[] permissions, final PermissionCallback callback) {
            if (callback == null) {
                return;
            }
            callback.addPendingPermissions(permissions);
            callbacks.add(callback);
        }

        public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
            // Clamped to the shorter array, so 3 names with 2 results handles only the first 2.
            final int len = permissions.length < grantResults.length ? permissions.length : grantResults.length;
            // Each callback takes the results in order until one finishes it; it is then unbound
            // and removed, and the remaining results are skipped for it.
            for (final Iterator<PermissionCallback> itr = callbacks.iterator(); itr.hasNext(); ) {
                final PermissionCallback callback = itr.next();
                for (int i = 0; i < len; ++i) {
                    if (callback == null || callback.onRequestResult(permissions[i], grantResults[i])) {
                        if (callback != null) {
                            callback.setBinder(null);
                        }
                        itr.remove();
                        break;
                    }
                }
            }
            // Cleared only after every callback has been fed, so these names can be requested
            // again later.
            for (int i = 0; i < len; ++i) {
                pendingPermissions.remove(permissions[i]);
            }
        }

        public synchronized void requestPermissions(final Activity activity, final String[] permissions, final PermissionCallback callback) {
            if (activity == null) {
                return;
            }
            // Binding and registering come first so that filterNeedRequest can deliver immediate
            // results to a callback already tracked.
            callback.setBinder(activity);
            registerCallback(permissions, callback);
            // Before API 23 permissions are granted at install, so current states are reported
            // without a dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                reportPermissionStates(activity, permissions, callback);
            } else {
                final List<String> requestList = filterNeedRequest(activity, permissions, callback);
                // Nothing left to ask for, so no system answer will come for this callback; it is
                // dropped here.
                if (requestList.isEmpty()) {
                    removeCallback(callback);
                } else {
                    final String[] pArray = requestList.toArray(new String[requestList.size()]);
                    // Marked pending before the dialog opens, so a request issued meanwhile skips
                    // these names.
                    pendingPermissions.addAll(requestList);
                    // Request code 1 is fixed; whatever answer arrives must be passed on to
                    // onRequestPermissionsResult.
                    android.support.v4.app.ActivityCompat.requestPermissions(activity, pArray, 1);
                }
            }
        }

        /**
         * Unknown names count as granted: a name absent from Manifest.permission returns true for
         * any non-null context.
         */
        public boolean hasPermission(Context context, String permission) {
            return context != null && (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
                    || !knownPermissions.containsKey(permission));
        }

        /**
         * Removes, by reference, every callback bound to the given owner, so later results no
         * longer reach them.
         */
        public synchronized void unregisterBinder(Object binder) {
            if (binder == null || callbacks.size() == 0) {
                return;
            }
            for (final Iterator<PermissionCallback> itr = callbacks.iterator(); itr.hasNext(); ) {
                final PermissionCallback v = itr.next();
                if (v == null || v.getBinder() == binder) {
                    if (v != null) {
                        v.setBinder(null);
                    }
                    itr.remove();
                }
            }
        }

        /**
         * Matches by reference; null entries met on the way are removed as well.
         */
        public synchronized void removeCallback (PermissionCallback callback) {
            for (final Iterator<PermissionCallback> itr = callbacks.iterator(); itr.hasNext(); ) {
                final PermissionCallback v = itr.next();
                if (v == callback || v == null) {
                    if (v != null) {
                        v.setBinder(null);
                    }
                    itr.remove();
                }
            }
        }

        /**
         * Same flow as requestPermissions, but the dialog is started from the fragment, so its
         * answer reaches the fragment; the callback is still bound to the host activity, and a
         * detached fragment registers nothing.
         */
        public synchronized void requestPermissionsFromFragment(Fragment fragment, String[] permissions, PermissionCallback callback) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) return;
            callback.setBinder(activity);
            registerCallback(permissions, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                reportPermissionStates(activity, permissions, callback);
            } else {
                final List<String> requestList = filterNeedRequest(activity, permissions, callback);
                if (requestList.isEmpty()) {
                    removeCallback(callback);
                } else {
                    final String[] pArray = requestList.toArray(new String[requestList.size()]);
                    pendingPermissions.addAll(requestList);
                    fragment.requestPermissions(pArray, 1);
                }
            }
        }

        /**
         * Returns the names still to ask for. Unknown names go to the callback as NOT_FOUND, and
         * if that ends the request an empty list stops everything. Granted names are reported as
         * GRANTED; ungranted ones already pending are neither asked nor reported. E.g. granted
         * CAMERA and ungranted RECORD_AUDIO yield [RECORD_AUDIO] after CAMERA is reported.
         */
        public final List<String> filterNeedRequest(final Activity activity, final String[] permissions,
                                               final PermissionCallback callback) {
            final List<String> requestList = new ArrayList<>(permissions.length);
            for (final String p : permissions) {
                if (!knownPermissions.containsKey(p)) {
                    if (callback != null && callback.onPermissionResult(p, Permissions.NOT_FOUND)) {
                        return new ArrayList<>(0);
                    }
                    continue;
                }
                if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    if (!pendingPermissions.contains(p)){
                        requestList.add(p);
                    }

                } else if (callback != null) {
                    callback.onPermissionResult(p, Permissions.GRANTED);
                }
            }
            return requestList;
        }

        /**
         * Reports each name's present state in order and stops at the first result that finishes
         * the callback, removing it; a null callback gets nothing.
         */
        public final void reportPermissionStates(final Activity activity, final String[] permissions,
                                            final PermissionCallback callback) {
            for (final String p : permissions) {
                if (callback != null) {
                    final boolean done;
                    if (!knownPermissions.containsKey(p)) {
                        done = callback.onPermissionResult(p, Permissions.NOT_FOUND);
                    } else{

                        if(android.support.v4.content.ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                            done = callback.onPermissionResult(p, Permissions.DENIED);
                        } else{
                            done = callback.onPermissionResult(p, Permissions.GRANTED);
                        }
                    }
                    if (done) {
                        removeCallback(callback);
                        return;
                    }
                }
            }
        }

}
