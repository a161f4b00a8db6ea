/*
 * Starts the one-time notice migration for the logged-in user on a background thread. It skips the
 * migration when nobody is logged in or when the per-user check_old_ver_ flag is already true.
 */
package app.upgrade;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;

import bolts.Task;

public class OldDataMigrator {
    public static void startMigrationIfNeeded() {
        if (!CoreProvider.getInstance().getLoginModule().isLogined()) {
            return;
        }
        String userName = CoreProvider.getInstance().getAccount().getUserName();
        MingleConfig preferenceStore = MingleConfig.getInstance();
        if (preferenceStore.getBoolean("check_old_ver_" + userName, false)) {
            return;
        }
        Task.callInBackground(new OldVersionNoticeTask(userName, preferenceStore));
    }
}
