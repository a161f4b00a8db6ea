/*
 * Takes any batch without reading it, always reporting the step complete.
 */
package app.sync.handler;

import app.im.sync.SyncContext;

public class IgnoredSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        return true;
    }
}
