/*
 * Forwards a non-empty batch to PubUserModule.handlePushCmds and returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

/** 插件相关的信息 */
public class GameRoomPluginSyncHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
            CoreModuleHolder.getInstance().getPubUserModule().handlePushCmds(cmdItems);
        }
        return true;
    }
}
