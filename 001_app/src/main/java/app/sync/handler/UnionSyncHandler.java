/*
 * Gives every batch, even an empty one, to the union module and always reports complete.
 */
package app.sync.handler;

import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

public class UnionSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        CoreHolder.getOrCreate().getUnionModule().handleModUnionCmds(cmdItems);
        return true;
    }
}
