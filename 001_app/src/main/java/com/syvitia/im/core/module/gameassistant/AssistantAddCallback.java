/*
 * When the add-or-remove request reports error 0, this applies the change to the user's own
 * assistant table. Mode 0 writes a row marking assistantId as added, through the manager's DAO.
 * Mode 1 deletes that id's rows through removeAssistant. Any other mode, or a nonzero error,
 * changes nothing, and the error code itself is returned as the transferred result.
 */
package com.syvitia.im.core.module.gameassistant;

import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.MyGameAssistantInfoDao;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;

public final class AssistantAddCallback extends TransferCallback<Integer, Integer> {

    final int mode;
    final long assistantId;
    final GameAssistantManager manager;

    public AssistantAddCallback(GameAssistantManager manager, ResultCallback callback, int mode, long assistantId) {
        super(callback);
        this.manager = manager;
        this.mode = mode;
        this.assistantId = assistantId;
    }

    @Override
    protected Integer transfer(int error, String errMsg, int identity, Integer data) {
        if (error == 0) {
            MyGameAssistantInfoDao dao = manager.getMyGameAssistantInfoDao();
            if (mode == 0) {
                MyGameAssistantInfo info = new MyGameAssistantInfo();
                info.setAssistantId(assistantId);
                info.setIsAdd(true);
                dao.insertOrReplaceInTx(info);
            } else if (mode == 1) {
                manager.removeAssistant(assistantId);
            }
        }
        return error;
    }
}
