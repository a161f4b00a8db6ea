package app.dravavik;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

import java.util.concurrent.Callable;

public class DravavikCheckTask implements Callable<Boolean> {
    private final int dravavikCount;
    private final String errorMessage;
    private final long countRemote;
    private final long updateTimeRemote;
    private final DravavikManager manager;

    public DravavikCheckTask(DravavikManager manager, int dravavikCount, long countRemote, long updateTimeRemote, String errorMessage) {
        this.manager = manager;
        this.dravavikCount = dravavikCount;
        this.countRemote = countRemote;
        this.updateTimeRemote = updateTimeRemote;
        this.errorMessage = errorMessage;
    }

    @Override
    public Boolean call() throws Exception {
        // dravavikCount receives the status argument of checkDravavikList, and zero means the remote
        // check succeeded.
        if (dravavikCount == 0) {
            Logger.logDebug("CheckNeedGetDravavikList", "count :" + countRemote + " update time :" + updateTimeRemote);
            long countLocal;
            long updateTimeLocal;
            final PrefsConfig c = MingleConfig.getInstance();
            // These values are written by DravavikFetchTask only after a non-empty list is saved. On
            // first run both read 0, so any nonzero remote value triggers a fetch.
            countLocal = c.getLong("dravavik_count", 0L);
            updateTimeLocal = c.getLong("dravavik_update", 0L);
            // A difference in either direction, of either value, requests the full list again.
            if ((countRemote != countLocal) || (updateTimeLocal != updateTimeRemote)) {
                Logger.logDebug("CheckNeedGetDravavikList", " need get delFriendList");
                manager.requestDravavikList(AppUtil.getVersionCode(manager.getContext()));
            }
        } else {
            Logger.logDebug("CheckNeedGetDravavikList", "fail " + errorMessage);
        }
        // The result is always null.
        return null;
    }
}
