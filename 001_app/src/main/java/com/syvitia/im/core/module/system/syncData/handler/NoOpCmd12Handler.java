/*
 * Receives command 12's items from the dispatcher, ignores them and returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

public class NoOpCmd12Handler extends CmdSyncTask {
    @Override
    public final boolean canSend() {
        return true;
    }
}
