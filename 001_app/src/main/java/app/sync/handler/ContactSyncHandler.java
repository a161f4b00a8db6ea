/*
 * Passes a non-empty batch to the account module's user info sync and throws SyncException when
 * that returns a negative value.
 */
package app.sync.handler;

import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

import com.syvitia.im.core.module.system.syncData.SyncException;

public class ContactSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            if (CoreHolder.getOrCreate().getAccountModule().syncUserInfos(cmdItems) < 0) {
                throw new SyncException();
            }
        }
        return true;
    }
}
