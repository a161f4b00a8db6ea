/*
 * Sends one prepared packet to the native layer on a background thread, first recording its start
 * time under the request stamp so the manager can time the call. If the send throws or returns -1,
 * it drops that timing entry and passes -1 back through ApiManager.N2A_SendDataPacket so the
 * registered listener still gets an answer, then reports the failure.
 */
package app.net.api;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.DataPacket;

import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import org.acra.ACRA;

public class ApiCallTask implements Callable<Object> {

    public final ApiManager manager;
    public final String stamp;
    public final DataPacket packet;

    public ApiCallTask(ApiManager manager, String stamp, DataPacket packet) {
        this.manager = manager;
        this.stamp = stamp;
        this.packet = packet;
    }

    @Override
    public Object call() throws Exception {
        int iRet = 0;
        long nowTime = System.currentTimeMillis();
        ApiManager.getStartTimes(manager).put(stamp, nowTime);
        try {
            iRet = JavaCallC.SendDataPacket(stamp, packet);
        } catch (Throwable throwable) {
            LogUtils.errorLink("ApiManager:callApi   " + throwable.getMessage());
            iRet = -1;
        }
        // Only -1 counts as a failed hand-off; any other value leaves the start time and the
        // listener in place.
        if (iRet == -1) {
            ApiManager.getStartTimes(manager).remove(stamp);
            manager.N2A_SendDataPacket(iRet, "", stamp, packet);

            String msg = " callApi Error iRet = " + iRet;
            LogUtils.errorLink("ApiManager" + msg);
            Exception e = new Exception(msg);
            ACRA.getErrorReporter().handleException(e, AppDebugFlags.debug);
        }

        return null;
    }
}
