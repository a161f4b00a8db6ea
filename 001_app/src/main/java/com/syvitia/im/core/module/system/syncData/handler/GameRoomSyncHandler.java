/*
 * Logs and then forwards the batch, without an emptiness check, to GameRoomModule.handleRoomCmds;
 * it returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.util2.LogUtils;

/** 游戏房间 */
public class GameRoomSyncHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        LogUtils.debugLink("DataSyncGameRoom syncGameRoom");
        CoreModuleHolder.getInstance().getGameRoomModule().handleRoomCmds(cmdItems);
        return true;
    }
}
