/*
 * Leaves every batch untouched and reports the step complete each time.
 */
package app.sync.handler;

import app.im.sync.SyncContext;

public class NoOpSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        return true;
    }
}
