/*
 * Builds and sends oplog requests that push client changes over the NewSyncData command, and wraps
 * their replies. buildCmdList puts one command buffer into a one-item CmdList. sendOplog sends
 * that list with scene 0, selector 4 and a new empty sync key, but only when logged in.
 * newOperateCallback first lets NewSyncManager handle the reply as sync data, then reports the
 * first operation's result to the caller.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.core.response.NewSyncDataResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.util2.LogUtils;

/**
 * 封装了同步数据的各种网络请求请求
 *
 */
public final class SyncDataRequests {
    /**
     * cmdBuf must be non-null because its length is read; the command's length and bytes are
     * stored together.
     */
    public static CmdList buildCmdList(int cmdId, byte[] cmdBuf) {
        CmdList cmdOplog = new CmdList();
        CmdItem[] cmdOplogList = new CmdItem[1];
        CmdItem cmdItem = new CmdItem();
        cmdOplogList[0] = cmdItem;
        cmdOplogList[0].iCmdId = cmdId;// 命令类型
        cmdOplogList[0].tCmdBuf.iLen = cmdBuf.length;
        cmdOplogList[0].tCmdBuf.pcBuff = cmdBuf;
        cmdOplog.ptList = cmdOplogList;
        cmdOplog.iCount = cmdOplogList.length;
        return cmdOplog;
    }

    public interface OperateCallback {
        void onOperateResult(int iRet);
    }

    public interface UserInfoListener {
        void onUserInfo(int iRet, ModUserInfo userInfo);
    }

    public static ResponseCallback newOperateCallback(final OperateCallback callback) {
        return new ResponseCallback() {
            @Override
            public void onResponse(int iRet, String msg, int responseCmdId, Object response) {
                NewSyncDataResponse res = (NewSyncDataResponse) response;
                LogUtils.debugLink("RequestNewSyncDataOperate onResponse iRet = " + iRet);
                // Sync data in the reply is applied first, and a non-zero iRet logs out, before
                // the caller hears the result.
                NewSyncManager.onNewSyncResponse(iRet, res, 0);
                if (iRet == 0) {
                    // 服务器返回的操作结果。
                    if (res.tOpCmdResp != null && res.tOpCmdResp.ptList != null
                            && res.tOpCmdResp.ptList.length > 0) {
                        // On transport success, the result becomes the first op result's iRet.
                        // Example: ptList[0].iRet 5 gives 5, and a missing or empty list gives -1.
                        iRet = res.tOpCmdResp.ptList[0].iRet == 0 ? 0
                                : res.tOpCmdResp.ptList[0].iRet;
                    } else {
                        iRet = -1;
                    }
                }
                // A transport error reaches the caller with its original non-zero iRet.
                callback.onOperateResult(iRet);
            }
        };
    }

    /**
     * 发送修改Oplog操作请求
     * @param tOplog 封装的CmdItem命令
     * @param operateCallback
     */
    public static final void sendOplog(CmdList tOplog, ResponseCallback operateCallback) {
        // When logged out nothing is sent, so the callback is never invoked.
        boolean logined = CoreModuleHolder.getInstance().getLoginModule().isLogined();
        if (logined) {
            // A newly constructed key is serialized here, not the account's stored key.
            SyncKey syncKey = new SyncKey();
            NewSyncDataRequest req = new NewSyncDataRequest();
            req.iScene = 0L;
            req.iSelector = 4L;
            req.tOplog = tOplog;
            byte[] syncKeys = JavaCallC.ObjectToBuffer("SyncKey", syncKey);
            req.tKeyBuf.iLen = syncKeys.length;
            req.tKeyBuf.pcBuff = syncKeys;
            LogUtils.debugLink("RequestNewSyncDataOperate newSyncData");
            ApiManager.getInstance().sendRequest(NetCmd.MM_NewSyncData, req, operateCallback);
        }
    }
}
