/*
 * Sends request packets to a native networking layer and routes each reply back to the caller's
 * callback. init loads the native library once, passing a log directory, a temp directory and a
 * server XML copied from assets. sendRequest tags each packet with a random UUID, stores the
 * callback under that id in mPackCallbackMap and hands the packet to JavaCallC on a background
 * task. N2A_SendDataPacket removes the callback by id and runs it on another background task, so a
 * callback is taken at most once per id. When the native send returns -1, sendRequest calls
 * N2A_SendDataPacket itself to deliver the error.
 */
package com.syvitia.im.core.api;

import com.syvitia.agent.IggAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.JNIStructInitTable;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.core.response.Response;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.event.ServerErrorReport;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import bolts.Task;
import org.acra.ACRA;

public final class ApiManager {

    /**
     * Created eagerly and only returned by getInstance; the public constructor still allows other
     * instances, each with its own callback map.
     */
    private static volatile ApiManager sInstance = new ApiManager();
    public ApiManager() {
    }

    public static ApiManager getInstance() {
        return sInstance;
    }

    /**
     * Skips all setup when context is null or the native side already reports init. The log level
     * is 1 in debug builds and 3 otherwise.
     */
    public static void init(Context context) {
        if (context != null && !JavaCallC.isInit()) {
            String netLogDir = FileStorage.getNetLogDir();
            FileUtils.createDirsByPath(netLogDir);
            // upgradeSerXml must run before loadLibrary because its returned path is passed to the
            // library.
            File file = upgradeSerXml(context);
            JavaCallC.loadLibrary(context, netLogDir, FileStorage.getSecretChatTempDir(),
                    file.getAbsolutePath(), JNIStructInitTable.initTable);
            JavaCallC.IM_SetLogLevel(AppConfig.debug ? 1 : 3);
        }
    }

    /**
     * Keeps one copy of the server XML per app version code under files/resxml, e.g.
     * xmlser.xml.120 for version 120. Other files in that directory are deleted, but only when
     * more than one file is present. The asset is rewritten when the versioned file is missing,
     * and on every call in debug builds. Errors are only logged, and the path is returned even if
     * the copy failed.
     */
    private static File upgradeSerXml(Context context) {
        File resxmlDir = new File(context.getFilesDir(), "resxml");
        File dst = new File(resxmlDir, "xmlser.xml." + AppUtil.getVersionCode(context));
        InputStream xmlis = null;
        try {
            if (!resxmlDir.exists()) {
                resxmlDir.mkdirs();
            } else {
                File[] files = resxmlDir.listFiles();
                if (files != null && files.length > 1) {
                    for (File file : files) {
                        if (!file.equals(dst)) {
                            file.delete();
                        }
                    }
                }
            }
            if (!dst.exists() || AppConfig.debug) {
                xmlis = context.getResources().getAssets().open("serverXml/micromsg.xml");
                FileUtils.writeStreamToFile(xmlis, dst);
            }
        } catch (Throwable e) {
            LogUtils.error("ApiManager", e.getMessage());
        } finally {
            // Runs on success and failure alike; xmlis stays null when no copy was needed.
            FileUtils.close(xmlis);
        }
        return dst;
    }

    /**
     * Keyed by request UUID, and an entry is removed when its result is delivered. It is a
     * concurrent map because puts happen on the caller's thread while the failure path removes
     * entries inside a background task.
     */
    public Map<String, ResponseCallback> mPackCallbackMap = new ConcurrentHashMap<>();

    /**
     * Returns 0 once the packet is queued; the send result arrives later through the callback. A
     * null callback is allowed: the request is still sent, and its result is then only logged as
     * having no callback.
     */
    public final int sendRequest(NetCmd netCmd, Request request, ResponseCallback responseCallback) {
        final String requestId = java.util.UUID.randomUUID().toString();
        if (null != responseCallback) {
            mPackCallbackMap.put(requestId, responseCallback);
        }
        final DataPacket packet = new DataPacket();
        packet.iMMFuncID = netCmd.iMMFuncID;
        packet.iRequestCmdID = netCmd.iRequestCmdID;
        packet.strRequestStructName = netCmd.strRequestStructName;
        packet.iResponseCmdID = netCmd.iResponseCmdID;
        packet.strResponseStructName = netCmd.strResponseStructName;
        // 配置baseRequest
        BaseRequestHelper.fillBaseRequest(packet, request);
        // 请求体
        packet.objTemp = request;
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A return of -1 means the native layer did not take the packet, so the error is
                // delivered at once with an empty message instead of waiting for a reply. The
                // failure is also logged and sent to ACRA.
                int iRet = JavaCallC.SendDataPacket(requestId, packet);
                if (iRet == -1) {
                    N2A_SendDataPacket(iRet, "", requestId, packet);
                    String errorMsg = " callApi Error iRet = " + iRet;
                    LogUtils.errorLink("ApiManager" + errorMsg);
                    final Exception e = new Exception(errorMsg);
                    ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                }
                return null;
            }
        });
        return 0;
    }

    /**
     * Returns without any action for an empty id, or for an id whose callback was already taken or
     * never stored.
     */
    public final void N2A_SendDataPacket(final int iRet, final String errMsg, String requestId, final DataPacket packet) {
        try {
            if (TextUtils.isEmpty(requestId)) {
                return;
            }
            final ResponseCallback responseCallback = mPackCallbackMap.remove(requestId);
            if (null == responseCallback) {
                LogUtils.errorLink("ApiManager N2A_SendDataPacket callback null functionId = " + (packet != null ? packet.iMMFuncID : 0));
                return;
            }
            Task.callInBackground(new Callable() {
                @Override
                public Object call() throws Exception {
                    // A nonzero send result, such as -1, reaches the callback as -65535. When the
                    // send succeeded and the response has a base response, the server's code and
                    // text replace the defaults, e.g. send result 0 with server code 5 gives the
                    // callback 5. If packet is null, the callback gets iRet, errMsg, command 0 and
                    // a null response.
                    int retType = iRet;
                    String retMessage = errMsg;
                    Response response = null;
                    if (packet != null) {
                        response = packet.objRespTemp;
                        // Only -1 triggers a location report, using the response command id.
                        if (iRet == -1) {
                            reportLocation((int)packet.iResponseCmdID);
                        }
                        if (iRet != 0) {
                            retType = -65535;
                            LogUtils.error("ApiManager", "N2A_SendDataPacket iRet = " + iRet + " iRequestCmdID = " + packet.iRequestCmdID);
                        } else if (response != null && response.tBaseResponse != null) {
                            retType = response.tBaseResponse.iRet;
                            retMessage = response.tBaseResponse.tErrMsg.pcBuff;
                            CoreModuleHolder.getInstance().onResponseReceived();
                            ChatNotifyManager.postRespNotify(retType, retMessage);
                        }
                    }

                    // Exceptions thrown by the caller's callback are reported to ACRA and printed,
                    // not rethrown, so they end inside this task.
                    try {
                        int responseCmdId = packet != null ? (int) packet.iResponseCmdID : 0;
                        responseCallback.onResponse(retType, retMessage, responseCmdId, response);
                    } catch (Exception e) {
                        ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                        e.printStackTrace();
                    }

                    return null;
                }
            });
        } catch (Throwable e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    /**
     * Wraps the number as a string in a ServerErrorReport event sent through IggAgent.
     */
    public static void reportLocation(int location) {
        ServerErrorReport event = new ServerErrorReport();
        event.location = String.valueOf(location);
        IggAgent.getInstance().onEvent(event);
    }
}
