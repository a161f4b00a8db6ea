/*
 * Decodes every command buffer as an AddMsg and passes the whole batch to recvMsgs in one call,
 * along with the finished and running flags set by the dispatcher. It returns false only for an
 * empty batch.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;

import java.util.ArrayList;
import java.util.List;

/** 新增消息列表 */
public class AddMsgHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        boolean result = false;
        if (!cmdItems.isEmpty()) {
            List<AddMsg> addMsgs = new ArrayList<AddMsg>(1);
            for (CmdItem item : cmdItems) {
            	AddMsg msg = (AddMsg) JavaCallC.BufferToObject("AddMsg", item.tCmdBuf.pcBuff);
            	addMsgs.add(msg);
			}
            CoreModuleHolder.getInstance().getMessageModule().recvMsgs(addMsgs, finished, running);
            result = true;
        }
        return result;
    }
}
