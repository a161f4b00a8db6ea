/*
 * Builds the base header that identifies user, device, client version and install channel on
 * outgoing requests. fillBaseRequest pushes such a header into the native layer, createBaseRequest
 * returns one in memory, and fillRequestHeader builds one from the current account and copies it
 * into the request's own header type, which ApiManager.sendRequest does for every packet.
 */
package app.net.api;

import android.content.Context;

import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.im.msg.BaseRequest;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.game.storage.MingleConfig;
import app.resources.AppConfig;
import app.resources.strings.CoreHolder;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class BaseRequestHelper {

    /**
     * Release builds always use the stable id from DeviceUtils.getUuidBytes, whatever
     * randomlyGenerateDeviceId says; the flag counts only in other builds. A null session key
     * leaves the field unset, and a failing native call is only logged.
     */
    public static void fillBaseRequest(Context ctx, int uid, byte[] sessionKey, boolean randomlyGenerateDeviceId) {
        ctx = AppUtil.getAppContext(ctx);
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = uid;
        baseRequest.sDeviceType = AppConfig.platformTag.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(ctx);
        if (AppDebugFlags.release) {
            randomlyGenerateDeviceId = false;
        }
        if (randomlyGenerateDeviceId) {
            baseRequest.cDeviceID = DeviceUtils.generateRandomChars();
        } else {
            baseRequest.cDeviceID = DeviceUtils.getUuidBytes(ctx);
        }
        MingleConfig cfg = MingleConfig.getInstance();
        String lang = MingleConfig.getLanguageCode();
        // Semicolon-terminated pairs, e.g. channel gp, language en and no af_channel give
        // down=gp;lang=en;adx_channel=;.
        baseRequest.strDownFrom = "down=" + cfg.getChannel() + ";lang=" + lang + ";adx_channel=" + cfg.getString("af_channel", "") + ";";
        if (sessionKey != null) {
            baseRequest.sSessionKey = sessionKey;
        }
        try {
            JavaCallCHelper.SetBaseRequest(baseRequest);
        } catch (Throwable throwable) {
            LogUtils.errorLink("BaseRequestApi:changeIp   " + throwable.getMessage());
        }
    }

    /**
     * Unlike fillBaseRequest, uses the given context as is, always takes the stable device id, and
     * turns the session key into bytes with the platform default charset.
     */
    public static BaseRequest createBaseRequest(Context ctx, int uid, String sessionKey) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.iScene = 0;
        baseRequest.iUin = uid;
        baseRequest.sDeviceType = AppConfig.platformTag.getBytes();
        baseRequest.iClientVersion = AppUtil.getVersionCode(ctx);
        baseRequest.cDeviceID = DeviceUtils.getUuidBytes(ctx);
        MingleConfig cfg = MingleConfig.getInstance();
        String lang = MingleConfig.getLanguageCode();
        baseRequest.strDownFrom = "down=" + cfg.getChannel() + ";lang=" + lang + ";adx_channel=" + cfg.getString("af_channel", "") + ";";
        if (sessionKey != null) {
            baseRequest.sSessionKey = sessionKey.getBytes();
        }
        return baseRequest;
    }

    /**
     * Without a current account the header carries uid 0 and no session key. The new header is
     * attached to the request before its fields are copied, so if copying throws, the request
     * keeps a partly filled header and false is returned.
     */
    public static boolean fillRequestHeader(DataPacket dataPacket, Request request) {
        AccountInfo accountInfo = CoreHolder.getOrCreate().getAccountModule().getCurrentAccount();
        int uid = 0;
        String sessionKey = null;
        if (accountInfo != null) {
            uid = accountInfo.getAccountHelpInfo().getUserId();
            sessionKey = accountInfo.getAccountHelpInfo().getSessionKey();
        }
        BaseRequest baseRequest = createBaseRequest(CoreHolder.getOrCreate().getContext(), uid, sessionKey);
        // 填充 Request 中的 BaseRequest
        com.syvitia.android.im.core.request.BaseRequest baseRequestNew = new com.syvitia.android.im.core.request.BaseRequest();
        request.tBaseRequest = baseRequestNew;
        try {
            baseRequestNew.sSessionKey = baseRequest.sSessionKey;
            baseRequestNew.iUin = baseRequest.iUin;
            baseRequestNew.cDeviceID = baseRequest.cDeviceID;
            baseRequestNew.iClientVersion = baseRequest.iClientVersion;
            baseRequestNew.sDeviceType = baseRequest.sDeviceType;
            baseRequestNew.iScene = baseRequest.iScene;
            baseRequestNew.iSeq = 0;
            MingleConfig cfg = MingleConfig.getInstance();
            String lang = MingleConfig.getLanguageCode();
            baseRequestNew.tReserve.pcBuff = "down=" + cfg.getChannel() + ";lang=" + lang + ";adx_channel=" + cfg.getString("af_channel", "") + ";";
            // createBaseRequest never sets iMonitorFlag, so this copies the value a new
            // BaseRequest starts with.
            baseRequestNew.iMonitorFlag = baseRequest.iMonitorFlag;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
