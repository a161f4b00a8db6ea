/*
 * Singleton that carries each API request from the caller to the native network layer and the
 * result back. sendRequest tags a request with a random UUID stamp, registers its listener under
 * that stamp and queues an ApiCallTask. The result comes back through N2A_SendDataPacket, which
 * times the call, removes the listener and hands it to a ResponseTask on a background thread. The
 * two concurrent maps, listeners and start times, share the same stamp keys and are also used by
 * those tasks. init loads the native library once, giving it a log directory and an XML file
 * copied out of the app's assets.
 */
package app.net.api;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.im.core.constant.JNIStructInitTable;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.eventbus.model.RespNotify;
import com.syvitia.im.core.eventbus.model.SysNotice;

import app.net.error.ServerErrorReport;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import app.resources.strings.StringIds;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import app.task.TaskRunner;
import bolts.Task;

import java.io.File;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import org.acra.ACRA;

public class ApiManager {

    public static volatile ApiManager instance = new ApiManager();

    /**
     * Pending listeners by stamp; each entry is removed when its result arrives, so a listener
     * fires at most once.
     */
    public Map<String, ResponseListener> callbacks = new ConcurrentHashMap<>();
    /**
     * Send times in milliseconds by stamp, written by ApiCallTask and removed on send failure or
     * by logSlowCall.
     */
    public Map<String, Long> start_times = new ConcurrentHashMap<>();

    public static ApiManager getInstance() {
        return instance;
    }

    public static Map getStartTimes(ApiManager instance) {
        return instance.start_times;
    }

    public static UUID getStamp() {
        return UUID.randomUUID();
    }

    public static void init(Context ctx) {
        if (ctx == null) return;
        // Skips setup when it has finished or is still running, so repeated calls do nothing.
        if (!JavaCallC.isInit() && !JavaCallC.isIniting()) {
            String netLogDir = ChatStorageUtil.getNetLogDir();
            FileUtils.createDirsAt(netLogDir);

            File xmlFile = prepareXmlFile(ctx);

            try {
                // JavaCallC.init is passed to loadLibrary as a callback; if this throws, a
                // RespNotify with code -61186 and a localized message is posted on the default
                // EventBus instead.
                JavaCallC.loadLibrary(ctx, () -> JavaCallC.init(ctx,
                        netLogDir, ChatStorageUtil.getSecretChatTempDir(), xmlFile.getAbsolutePath(),
                        JNIStructInitTable.initTable));
            } catch (Throwable throwable) {
                RespNotify notify = new RespNotify(-61186,
                        ctx.getResources().getString(StringIds.net_work_msg_to_online_service));
                EventBus.getDefault().post(notify);
            }

        }
    }

    /**
     * Names the file after the version code, e.g. version 42 gives resxml/xmlser.xml.42. Other
     * files are deleted only when the folder holds more than one file, and the asset is copied
     * when the file is missing or in debug builds. Errors are only logged, so the returned file
     * may not exist.
     */
    public static File prepareXmlFile(Context ctx) {
        File parent = new File(ctx.getFilesDir(), "resxml");
        File file = new File(parent, "xmlser.xml." + AppUtil.getVersionCode(ctx));

        InputStream is = null;
        try {
            if (!parent.exists()) {
                parent.mkdirs();
            } else {
                // 删除其他版本遗留的文件
                File[] files = parent.listFiles();
                if (files != null && files.length > 1) {
                    for (File f : files) {
                        if (!f.equals(file)) {
                            f.delete();
                        }
                    }
                }
            }
            // 调试模式下每次都从 assets 重新拷贝
            if (!file.exists() || AppDebugFlags.debug) {
                is = ctx.getResources().getAssets().open("serverXml/micromsg.xml");
                FileUtils.writeStreamToFile(is, file);
            }
        } catch (Throwable e) {
            LogUtils.error("ApiManager", e.getMessage());
        } finally {
            FileUtils.close(is);
        }

        return file;
    }

    /**
     * Completion point for every request, including send failures from ApiCallTask; an empty stamp
     * is ignored and any throwable goes to ACRA instead of the caller.
     */
    public void N2A_SendDataPacket(int retCode, String errMsg, String stamp, DataPacket packet) {
        try {
            if (TextUtils.isEmpty(stamp)) {
                return;
            }
            logSlowCall(retCode, stamp, packet);
            // remove rather than get, so a second result for the same stamp finds no listener and
            // is only logged.
            ResponseListener callback = callbacks.remove(stamp);
            if (callback == null) {
                LogUtils.errorLink("ApiManager N2A_SendDataPacket callback null iRequestCmdID = " + (packet != null ? packet.iResponseCmdID : 0));
            } else {
                Task.callInBackground(new ResponseTask(this, retCode, errMsg, packet, callback));
            }
        } catch (Throwable throwable) {
            ACRA.getErrorReporter().handleException(throwable, AppDebugFlags.debug);
        }
    }

    /**
     * Always removes the recorded start time; a call lasting at least 5 seconds is logged and
     * reported at level 5, e.g. start 1000 and now 7500 give 6500 ms, shown as 6 s by integer
     * division. A slow call that also failed posts a SysNotice of type 4.
     */
    public final void logSlowCall(int retCode, String stamp, DataPacket packet) {
        try {
            Long start = start_times.get(stamp);
            if (start != null) {
                start_times.remove(stamp);
                long nowTime = System.currentTimeMillis();
                // 耗时不少于 5 秒才记录
                if ((nowTime - start) >= 5 * 1000) {
                    String msg = String.format("接口请求 %s 使用时间 %s s,iRet = %s",
                            String.valueOf(packet != null ? packet.strResponseStructName : ""),
                            String.valueOf((nowTime - start) / 1000), String.valueOf(retCode));
                    LogUtils.error("ApiManager", msg);
                    int level = 5;
                    ServerErrorReport.reportErrorWithLevel(retCode, msg, "", level);

                    if (retCode != 0) {
                        SysNotice notice = new SysNotice();
                        notice.notifytype = 4;
                        notice.content = msg;
                        EventBus.getDefault().post(notice);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds lines for connectivity, whether the network type equals 4 (labelled wifi), login and
     * guest state, then the error; the network lines are left out without a context, and any
     * exception returns null.
     */
    public StringBuilder buildNetworkDiagnostics(String errMsg) {
        try {
            StringBuilder sbError = new StringBuilder();
            Context context = CoreProvider.getInstance().getContext();
            if (context != null) {
                sbError.append("network connect = " + DeviceUtils.isNetworkConnected(context)).append("\n");
                int nWifi = DeviceUtils.getNetworkType2(context);
                sbError.append("network is wif = " + (nWifi == 4)).append("\n");
            }
            boolean isLogin = CoreProvider.getInstance().getLoginModule().isLogined();
            sbError.append("isLogin = " + isLogin).append("\n");
            sbError.append("isGuestLogin = " + CoreProvider.getInstance().getLoginModule().isGuestAccount()).append("\n");
            sbError.append("error:" + errMsg);
            return sbError;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Clears only listeners; start times stay until their results arrive.
     */
    public void reset() {
        this.callbacks.clear();
    }

    public static void logFailureFor(ApiManager instance, String err, int retCode, DataPacket dataPacket) {
        instance.logFailureDiagnostics(err, retCode, dataPacket);
    }

     /**
      * The listener is stored before the task is queued, so a result arriving on another thread
      * can find it; a null callback means the result is only logged. The packet carries the
      * command ids and struct names from netCmd, the account header and the request in objTemp.
      * Always returns 0; failures arrive through the listener.
      */
     public int sendRequest(NetCmd netCmd, Request request, ResponseListener callback) {
        String stamp = getStamp().toString();
        if (callback != null) {
            callbacks.put(stamp, callback);
        }
        DataPacket packet = new DataPacket();
        packet.iMMFuncID = netCmd.iMMFuncID;
        packet.iRequestCmdID = netCmd.iRequestCmdID;
        packet.strRequestStructName = netCmd.strRequestStructName;
        packet.iResponseCmdID = netCmd.iResponseCmdID;
        packet.strResponseStructName = netCmd.strResponseStructName;

        BaseRequestHelper.fillRequestHeader(packet, request);

        packet.objTemp = request;

        Task.callInBackground(new ApiCallTask(this, stamp, packet));

        return 0;
    }

    /**
     * Reports the diagnostics text at level 2, using the response struct name as location.
     */
    public final void logFailureDiagnostics(String err, int retCode, DataPacket packet) {
        int level = 2;
        ServerErrorReport.reportErrorWithLevel(retCode, buildNetworkDiagnostics(err).toString(),
                packet.strResponseStructName, level);
    }
}
