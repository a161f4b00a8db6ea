/*
 * Sends client operation logs to the server inside a NewSyncData request that asks for no data.
 * buildCmdList wraps one command payload and sendOpLog sends it. createResultCallback turns the
 * raw response into one int result for a ResultCallback.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;

/**
 * 通过 NewSyncData 请求发送操作日志
 * 
 */
public final class OpLogSender {

    /**
     * Receives 0 on success, the transport error type when the request failed, the first
     * operation's own return code, or -1 when the server sent no operation results.
     */
    public static interface ResultCallback {
        public void onResult(int result);
    }

    /**
     * Wraps a single command in a one-element list; buff must be non-null because its length is
     * read.
     */
    public static CmdList buildCmdList(int cmdId, byte[] buff) {
        // cmd list
        CmdList cmdList = new CmdList();

        // cmd item
        CmdItem cmdItem = new CmdItem();
        cmdItem.iCmdId = cmdId;
        cmdItem.tCmdBuf.iLen = buff.length;
        cmdItem.tCmdBuf.pcBuff = buff;

        // assemble
        CmdItem[] items = new CmdItem[1];
        items[0] = cmdItem;
        cmdList.ptList = items;
        cmdList.iCount = 1;

        return cmdList;
    }

    public static ResponseCallback<Response> createResultCallback(final ResultCallback cb) {
        return new ResponseCallback<Response>() {

            @Override
            public void onResponse(int errType, String errMsg, int reqId, Response data) {
                NewSyncDataResponse response = (NewSyncDataResponse) data;
                // Example: errType 0 with a first result iRet of 5 yields 5; errType 0 with an
                // empty result list yields -1; a nonzero errType is passed through unchanged.
                int ret = errType;
                if (errType == 0) {
                    if (response.tOpCmdResp != null && response.tOpCmdResp.ptList != null && response.tOpCmdResp.ptList.length > 0) {
                        if (response.tOpCmdResp.ptList[0].iRet == 0) {
                            ret = 0;
                        } else {
                            ret = response.tOpCmdResp.ptList[0].iRet;
                        }
                    } else {
                        ret = -1;
                    }
                }
                cb.onResult(ret);
            }
        };
    }

    public static final void sendOpLog(CmdList cmdList, ResponseCallback<Response> callback) {
        // When no user is logged in nothing is sent and the callback is never invoked.
        if (ImCore.getInstance().getLoginModule().isLogined()) {
            // An empty SyncKey with scene 0 and selector 0 asks for no data keys, so the request
            // only carries the operation log.
            final SyncKey syncKey = new SyncKey();
            final NewSyncDataRequest syncDataRequest = new NewSyncDataRequest();
            syncDataRequest.iScene = 0;
            syncDataRequest.iSelector = 0;
            syncDataRequest.tOplog = cmdList;

            final byte[] synckeyBuf = JavaCallC.ObjectToBuffer("SyncKey", syncKey);
            syncDataRequest.tKeyBuf.iLen = synckeyBuf.length;
            syncDataRequest.tKeyBuf.pcBuff = synckeyBuf;

            ApiManager.getInstance().sendRequest(NetCmd.MM_NewSyncData, syncDataRequest, callback);
        }
    }

}
