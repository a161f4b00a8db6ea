/*
 * Handles a NewSyncData reply for a user-info operation. After NewSyncManager processes it, the
 * first operation result gives the status. The first command, when its id is 1 and it has a
 * buffer, is deserialized into a ModUserInfo, and both go to the ContactSyncOps.UserInfoCallback.
 */
package app.im.sync;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.OpCmdRespList;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallCHelper;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public final class SyncOperateUserCallback implements ResponseListener<NewSyncDataResponse> {

    public final ContactSyncOps.UserInfoCallback callback;

    public SyncOperateUserCallback(ContactSyncOps.UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(int status, String message, int extra, NewSyncDataResponse response) {
        LogUtils.debugLink("RequestNewSyncDataOperate onResponse iRet = " + status);

        // 处理数据
        NewSyncManager.onNewSyncResponse(status, response, 0);

        // Stays null unless the transport succeeded and the first command qualifies, so the
        // callback must accept a null user info.
        ModUserInfo mm = null;
        // Status is refined only on transport success: the first iRet, or -1 when the result list
        // is missing or empty; otherwise the transport status passes through.
        if (status == 0) {
            OpCmdRespList opCmdResp = response.tOpCmdResp;
            if (opCmdResp != null && opCmdResp.ptList != null && opCmdResp.ptList.length > 0) {
                if (opCmdResp.ptList[0].iRet == 0) {
                    status = 0;
                } else {
                    status = opCmdResp.ptList[0].iRet;
                }
            } else {
                status = -1;
            }

            CmdList cmdList = response.tCmdList;
            if (cmdList != null && cmdList.ptList != null && cmdList.ptList.length > 0) {
                // Decoding happens even when the operation status is nonzero; other command ids or
                // a missing buffer leave mm null.
                if (cmdList.ptList[0].iCmdId == 1 && cmdList.ptList[0].tCmdBuf != null) {
                    mm = (ModUserInfo) JavaCallCHelper.BufferToObject("ModUserInfo", cmdList.ptList[0].tCmdBuf.pcBuff);
                }

            }
        }

        // The callback runs once on every path with the final status and the decoded user info or
        // null.
        callback.onResult(status, mm);
    }
}
