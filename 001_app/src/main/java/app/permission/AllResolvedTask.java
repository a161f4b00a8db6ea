/*
 * Runnable posted when the last pending permission resolves as not found; it also calls the
 * callback's onAllGranted.
 */
package app.permission;

public class AllResolvedTask implements Runnable {
        public final PermissionCallback callback;

        public AllResolvedTask(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onAllGranted();
        }
    }
