/*
 * For versions below 1000000096, writes a sync key row for command 4 with current key 0 under the
 * current user id, using insertOrReplace on the game session's sync key DAO.
 */
package app.upgrade;

import com.syvitia.im.core.dao.model.SyncKeyInfo;

import app.resources.strings.CoreHolder;

public class SyncKeyMigrator {
    public static void migrateSyncKey(int version) {
        if (version >= 1000000096) {
            return;
        }

        int accountId = CoreHolder.getOrCreate().getCommandQueue().getCurrentUserId();
        SyncKeyInfo syncKeyInfo = new SyncKeyInfo();
        syncKeyInfo.setCmdId(4);
        syncKeyInfo.setCurrKey(0);
        syncKeyInfo.setUserId(accountId);
        CoreHolder.getOrCreate().getAccountManager().getGameSession().getSyncKeyInfoDao().insertOrReplace(syncKeyInfo);
    }
}
