/*
 * Handles a NewSyncData reply for a single contact operation: NewSyncManager processes the reply
 * first, then it is reduced to one status for the ContactSyncOps.ResultCallback.
 */
package app.im.sync;

import com.syvitia.im.core.module.system.syncData.NewSyncManager;
import com.syvitia.android.im.core.model.OpCmdRespList;
import com.syvitia.android.im.core.response.NewSyncDataResponse;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

/**
 * @see ContactSyncOps
 */
public final class SyncOperateCallback implements ResponseListener<NewSyncDataResponse> {
    public final ContactSyncOps.ResultCallback callback;

    public SyncOperateCallback(ContactSyncOps.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(int status, String message, int extra, NewSyncDataResponse response) {
        LogUtils.debugLink("RequestNewSyncDataOperate onResponse iRet = " + status);

        // 处理数据
        NewSyncManager.onNewSyncResponse(status, response, 0);

        // Only a transport success is refined: the first operation's iRet becomes the status, or
        // -1 when the result list is missing or empty; a nonzero transport status passes through
        // unchanged.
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
        }

        // The callback runs once on every path, success or failure.
        callback.onResult(status);
    }
}
