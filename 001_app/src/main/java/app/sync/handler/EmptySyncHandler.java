/*
 * Accepts any batch without reading it and always reports the step complete.
 */
package app.sync.handler;

import app.im.sync.SyncContext;

public class EmptySyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        return true;
    }
}
