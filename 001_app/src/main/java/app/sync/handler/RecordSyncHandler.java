/*
 * Hands every batch, including an empty one, to the group module and always reports complete.
 */
package app.sync.handler;

import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

public class RecordSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        CoreHolder.getOrCreate().getGroupModule().onModGroupCmds(cmdItems);
        return true;
    }
}
