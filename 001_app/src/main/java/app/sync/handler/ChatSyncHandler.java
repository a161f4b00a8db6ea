/*
 * Hands a non-empty batch to the public user module and always reports the step complete.
 */
package app.sync.handler;

import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

public class ChatSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            CoreHolder.getOrCreate().getPubUserModule().applyCmdItems(cmdItems);
        }
        return true;
    }
}
