/*
 * Runnable posted when a callback ends a request on an unknown permission name; it reports that
 * name through onPermissionDenied.
 */
package app.permission;

public class PermissionNotFoundTask implements Runnable {
        public final PermissionCallback callback;
        public final String permission;

        public PermissionNotFoundTask(PermissionCallback callback, String permission) {
            this.callback = callback;
            this.permission = permission;
        }

        @Override
        public void run() {
            callback.onPermissionDenied(permission);
        }
    }
