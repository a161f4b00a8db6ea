/*
 * Builds the common header that requests carry: account id, session key, device type and id,
 * client version, and a "down=...;lang=...;adx_channel=...;" string. setBaseRequest pushes such a
 * header into the native layer through JavaCallC. fillBaseRequest instead attaches one to a single
 * Java request object, reading the current account from CoreModuleHolder.
 */
package com.syvitia.im.core.api;

import android.content.Context;

import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.BaseRequest;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

public final class BaseRequestHelper {

    /**
     * The session key stays unset when null. The uin comes from the caller rather than from the
     * current account.
     */
    public static void setBaseRequest(Context context, int uin, byte[] sessionKey, boolean force) {
        context = AppUtil.resolveContext(context);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = uin;
        baseRequest.sDeviceType = AppConfig.DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(context);
        baseRequest.cDeviceID = DeviceUtil.getDeviceIdBytes(context);
        MingleConfig mingleConfig = MingleConfig.getInstance();
        baseRequest.strDownFrom = "down=" + mingleConfig.getClientInfo() + ";lang=" + MingleConfig.getLanguageCode() + ";adx_channel=" + mingleConfig.getString("af_channel", "") + ";";
        if (sessionKey != null) {
            baseRequest.sSessionKey = sessionKey;
        }
        JavaCallC.SetBaseRequest(baseRequest);
    }

    /**
     * With no current account the header carries uin 0 and no session key. Returns false only if
     * copying the fields throws.
     */
    public static boolean fillBaseRequest(DataPacket packet, Request request) {
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        int uin = 0;
        String sessionKey = null;
        if (accountInfo != null) {
            uin = accountInfo.getAccountHelpInfo().getUserId();
            sessionKey = accountInfo.getAccountHelpInfo().getSessionKey();
        }

        Context context = CoreModuleHolder.getInstance().getAppContext();
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = uin;
        baseRequest.sDeviceType = AppConfig.DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(context);
        baseRequest.cDeviceID = DeviceUtil.getDeviceIdBytes(context);
        MingleConfig mingleConfig = MingleConfig.getInstance();
        baseRequest.strDownFrom = "down=" + mingleConfig.getClientInfo() + ";lang=" + MingleConfig.getLanguageCode() + ";adx_channel=" + mingleConfig.getString("af_channel", "") + ";";
        if (sessionKey != null) {
            // Converts the session key string with the platform default charset.
            baseRequest.sSessionKey = sessionKey.getBytes();
        }

        com.syvitia.android.im.core.request.BaseRequest request1 = new com.syvitia.android.im.core.request.BaseRequest();
        // The header is attached before its fields are filled, so a failure during the copy leaves
        // a partly filled header on the request.
        request.tBaseRequest = request1;

        boolean result = true;
        try {

            // 以下是获取BaseRequest的步骤.
            request1.sSessionKey = baseRequest.sSessionKey;
            request1.iUin = baseRequest.iUin;
            request1.cDeviceID = baseRequest.cDeviceID;
            request1.iClientVersion = baseRequest.iClientVersion;
            request1.sDeviceType = baseRequest.sDeviceType;
            request1.iScene = baseRequest.iScene;
            // The sequence is set to 0 for every request built here.
            request1.iSeq = 0;

            // 给服务器带语言标识.
            MingleConfig tMingleConfig = MingleConfig.getInstance();
            request1.tReserve.pcBuff = "down=" + tMingleConfig.getClientInfo() + ";lang=" + MingleConfig.getLanguageCode()
                    + ";adx_channel=" + tMingleConfig.getString("af_channel", "") + ";";

            // Copied from a freshly built BaseRequest, so it carries that class's default value.
            request1.iMonitorFlag = baseRequest.iMonitorFlag;

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;

    }

}
