/*
 * Removes the native connect timer, passing the same first argument, 1, that the start task gives
 * SetTimer, and only when the native layer is initialized. Unlike the start task, nothing is
 * deferred.
 */
package app.game.storage;

import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;

import java.util.concurrent.Callable;

public class StopConnectBroadcastTask implements Callable<Object> {
    public final SocketConnectModule module;

    public StopConnectBroadcastTask(SocketConnectModule module) {
        this.module = module;
    }

    @Override
    public Object call() throws Exception {
        LogUtils.errorLink("SocketConnectModule: stopConnectBroadcast");
        if (JavaCallC.isInit()) {
            JavaCallCHelper.RemoveTimer(1);
        }
        return null;
    }

}
