/*
 * Handles the reply to a user-info operation sent over NewSyncData. NewSyncManager first processes
 * the reply as sync data. The listener then gets the first op result and, when the first returned
 * command has id 1, that command decoded as ModUserInfo.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.LogUtils;

public final class UserInfoCallback implements ResponseCallback {
    final SyncDataRequests.UserInfoListener listener;

    public UserInfoCallback(SyncDataRequests.UserInfoListener _listener) {
        listener = _listener;
    }

    @Override
    public void onResponse(int iRet, String msg, int responseCmdId, Object response) {
        NewSyncDataResponse res = (NewSyncDataResponse) response;
        LogUtils.debugLink("RequestNewSyncDataOperate onResponse iRet = " + iRet);
        NewSyncManager.onNewSyncResponse(iRet, res, 0);
        // 服务器返回的操作结果。
        ModUserInfo userInfo = null;
        if (iRet == 0) {
            // Example: op result 0 keeps 0, op result 3 gives 3, and no op results gives -1.
            iRet = (res.tOpCmdResp != null && res.tOpCmdResp.ptList != null && res.tOpCmdResp.ptList.length > 0) ?
                    ((res.tOpCmdResp.ptList[0].iRet == 0) ? 0 : res.tOpCmdResp.ptList[0].iRet) : -1;

            // Decoded only when the first command has id 1 and a buffer; otherwise userInfo stays
            // null.
            if (res.tCmdList != null && res.tCmdList.ptList != null
                    && res.tCmdList.ptList.length > 0 && res.tCmdList.ptList[0].iCmdId == 1
                    && res.tCmdList.ptList[0].tCmdBuf != null) {
                userInfo = (ModUserInfo) JavaCallC.BufferToObject("ModUserInfo", res.tCmdList.ptList[0].tCmdBuf.pcBuff);
            }
        }
        // Called on every reply; after a transport error it gets the original iRet and a null
        // userInfo.
        listener.onUserInfo(iRet, userInfo);

    }
}
