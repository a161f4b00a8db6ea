/*
 * Runnable that a PermissionCallback posts to its looper once no pending permission remains,
 * invoking onAllGranted.
 */
package app.permission;

public class AllGrantedTask implements Runnable {
        public final PermissionCallback callback;

        public AllGrantedTask(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override public void run() {
            callback.onAllGranted();
        }
    }
