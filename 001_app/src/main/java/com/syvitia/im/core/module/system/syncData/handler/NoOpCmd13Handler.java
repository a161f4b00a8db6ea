/*
 * Receives command 13's items from the dispatcher, ignores them and returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

public class NoOpCmd13Handler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        return true;
    }
}
