/*
 * Fills the common request header sent with every command. setBaseRequest builds it from an
 * explicit uin and session key and hands it to native code. attachBaseRequest builds it from the
 * current account and copies it into a request model. Both build the same tag string from channel,
 * language and the stored af_channel setting.
 */
package com.syvitia.im.core.api;

import android.content.Context;

import com.syvitia.util.ContextUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.BaseRequest;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.app.common.AppChannelHelper;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.ConfigManager;

public final class RequestHelper {
    /**
     * A null sessionKey leaves sSessionKey at the value BaseRequest starts with.
     */
    public static void setBaseRequest(Context ctx, int iUin, byte[] sessionKey, boolean isDebug) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = iUin;
        baseRequest.sDeviceType = AppChannelHelper.DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = ContextUtil.getVersionCode(ContextUtil.getAppContext(ctx));
        baseRequest.cDeviceID = NetworkUtils.getDeviceId(ContextUtil.getAppContext(ctx));
        // The format is "down=<channel>;lang=<language>;adx_channel=<af_channel or empty>;".
        baseRequest.strDownFrom = "down=" + AppChannelHelper.getChannel(ConfigManager.getInstance().mContext) + ";lang=" + ConfigManager.getLanguage() + ";adx_channel=" + ConfigManager.getInstance().getString("af_channel", "") + ";";
        Logger.debug("setBaseReqForSocket", "setBaseReqForSocket:sDeviceType:" + baseRequest.sDeviceType);
        if (sessionKey != null) {
            baseRequest.sSessionKey = sessionKey;
        }
        // Pushes the header into native code through JavaCallC.
        JavaCallC.SetBaseRequest(baseRequest);
    }

    /**
     * Returns true only when every field was copied without an exception. modelReq.tBaseRequest is
     * assigned before the copy, so a failed copy still leaves a partly filled header on the
     * request.
     */
    public static boolean attachBaseRequest(DataPacket pkg, Request modelReq) {
        boolean attached = false;
        int userId = 0;
        String sessionKey = null;
        AccountInfo accountInfo = ImCore.getInstance().getAccountModule().getCurrentAccount();
        // With no current account, uin stays 0 and no session key is set.
        if (accountInfo != null) {
            userId = accountInfo.getAccountHelpInfo().getUserId();
            sessionKey = accountInfo.getAccountHelpInfo().getSessionKey();
        }
        Context ctx = ImCore.getInstance().getContext();
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = userId;
        baseRequest.sDeviceType = AppChannelHelper.DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = ContextUtil.getVersionCode(ctx);
        baseRequest.cDeviceID = NetworkUtils.getDeviceId(ctx);
        baseRequest.strDownFrom = "down=" + AppChannelHelper.getChannel(ConfigManager.getInstance().mContext) + ";lang=" + ConfigManager.getLanguage() + ";adx_channel=" + ConfigManager.getInstance().getString("af_channel", "") + ";";
        if (sessionKey != null) {
            // String.getBytes() encodes the session key with the platform default charset.
            baseRequest.sSessionKey = sessionKey.getBytes();
        }
        com.syvitia.android.im.core.request.BaseRequest localReq = new com.syvitia.android.im.core.request.BaseRequest();
        modelReq.tBaseRequest = localReq;
        try {
            localReq.sSessionKey = baseRequest.sSessionKey;
            localReq.iUin = baseRequest.iUin;
            localReq.cDeviceID = baseRequest.cDeviceID;
            localReq.iClientVersion = baseRequest.iClientVersion;
            localReq.sDeviceType = baseRequest.sDeviceType;
            localReq.iScene = baseRequest.iScene;
            // The sequence number is always sent as 0 here.
            localReq.iSeq = 0L;
            // tReserve receives the same tag string, rebuilt instead of taken from strDownFrom.
            localReq.tReserve.pcBuff = "down=" + AppChannelHelper.getChannel(ConfigManager.getInstance().mContext) + ";lang=" + ConfigManager.getLanguage() + ";adx_channel=" + ConfigManager.getInstance().getString("af_channel", "") + ";";
            // iMonitorFlag is never set above, so this copies BaseRequest's initial value.
            localReq.iMonitorFlag = baseRequest.iMonitorFlag;
            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attached;
    }
}
