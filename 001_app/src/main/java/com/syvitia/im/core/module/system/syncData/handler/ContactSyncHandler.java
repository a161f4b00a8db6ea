/*
 * Hands the batch, even an empty one, to GroupModule.saveGroupsFromCmd and returns true.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

/** 拉取联系人列表 */
public class ContactSyncHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        CoreModuleHolder.getInstance().getGroupModule().saveGroupsFromCmd(cmdItems);
        return true;
    }
}
