/*
 * Runnable that carries one permission name and, when run on the callback's looper, reports it
 * through onPermissionDenied.
 */
package app.permission;

public class PermissionDeniedTask implements Runnable {
        public final PermissionCallback callback;
        public final String permission;

        public PermissionDeniedTask(PermissionCallback callback, String permission) {
            this.callback = callback;
            this.permission = permission;
        }

        @Override
        public void run() {
            callback.onPermissionDenied(permission);
        }
    }
