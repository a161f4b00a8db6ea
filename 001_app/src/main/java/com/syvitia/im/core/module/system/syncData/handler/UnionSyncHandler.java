/*
 * Hands the batch, even an empty one, to UnionModule.NewSyncUnionInfo and returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

/** 拉取群列表 */
public class UnionSyncHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        CoreModuleHolder.getInstance().getUnionModule().NewSyncUnionInfo(cmdItems);
        return true;
    }
}
