/*
 * Resets the current user's command 4 sync key to 0 by writing a fresh row with insertOrReplace,
 * with no version check. VersionPatchRunner calls it for older versions.
 */
package app.upgrade;

import com.syvitia.im.core.dao.model.SyncKeyInfo;

import app.resources.strings.CoreHolder;

public class SyncKeyResetter {
    public static void resetSyncKey() {
        int accountId = CoreHolder.getOrCreate().getCommandQueue().getCurrentUserId();

        SyncKeyInfo syncKeyInfo = new SyncKeyInfo();
        syncKeyInfo.setCmdId(4);
        syncKeyInfo.setCurrKey(0);
        syncKeyInfo.setUserId(accountId);
        CoreHolder.getOrCreate().getAccountManager().getGameSession().getSyncKeyInfoDao().insertOrReplace(syncKeyInfo);
    }
}
