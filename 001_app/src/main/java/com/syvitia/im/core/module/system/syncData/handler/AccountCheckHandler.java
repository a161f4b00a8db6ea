/*
 * Passes a non-empty batch to AccountModule.handleUserInfoCmds and throws SyncException when that
 * returns a negative value.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.im.core.module.system.syncData.SyncException;

/** 处理账号相关的同步命令 */
public class AccountCheckHandler extends CmdSyncTask {
    
    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
            int handleUserInfoCmds = CoreModuleHolder.getInstance().getAccountModule().handleUserInfoCmds(cmdItems);
            if (handleUserInfoCmds < 0) {
                throw new SyncException();
            }
        }
        return true;
    }

}
