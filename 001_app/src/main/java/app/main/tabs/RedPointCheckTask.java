/*
 * Computes on a background thread whether the mine tab needs a red dot. It loads the dot cache
 * first, then returns true if an app update exists and the update-dot setting allows it, or if
 * there are unread entries under FILTER_IDS_3.
 */
package app.main.tabs;

import app.resources.strings.CoreProvider;
import app.dravavik.DravavikManager;
import app.game.storage.MingleConfig;

import java.util.concurrent.Callable;

public class RedPointCheckTask implements Callable<Boolean> {
    public final MineTab mineTab;

    public RedPointCheckTask(MineTab mineTab) {
        this.mineTab = mineTab;
    }

    @Override
    public Boolean call() throws Exception {
        boolean hasUpdate = false;
        boolean hasPointInSetting = false;
        // load reddot cache
        CoreProvider.getInstance().getDravavikManager().loadDravavikCache();
        // app update
        boolean updateAvailable = CoreProvider.getInstance().getUpdateManager().hasUpdate();
        // Defaults to true, so the update dot shows unless this setting was explicitly stored as
        // false.
        boolean showUpdatePoint = MingleConfig.getInstance().getBoolean("app_update_show_red_point", true);
        if (updateAvailable && showUpdatePoint) {
            hasUpdate = true;
        }
        hasPointInSetting = CoreProvider.getInstance().getDravavikManager().hasUnreadIn(DravavikManager.FILTER_IDS_3);
        return hasUpdate || hasPointInSetting;
    }
}
