/*
 * Starts the native connect timer on a background thread. When the native layer is not initialized
 * or the call throws, the same SetTimer call is deferred to the module's pending queue instead.
 */
package app.game.storage;

import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.jni.JavaCallCHelper;

import java.util.concurrent.Callable;

public class StartConnectBroadcastTask implements Callable<Object> {
    public final SocketConnectModule module;

    public StartConnectBroadcastTask(SocketConnectModule module) {
        this.module = module;
    }

    // retries the timer once the pending tasks are flushed after a connect
    public final void postStartTimer() {
        SocketConnectModule.queueTask(module, new Runnable() {
            @Override
            public void run() {
                JavaCallCHelper.SetTimer(1, 10);
            }
        });
    }

    @Override
    public Object call() throws Exception {
        LogUtils.errorLink("SocketConnectModule: startConnectBroadcast");
        // Only the success path returns without queuing. The queued call runs without checking
        // isInit, and any exception it throws is caught per task by flushPending.
        if (JavaCallC.isInit()) {
            try {
                JavaCallCHelper.SetTimer(1, 10);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                this.postStartTimer();
                LogUtils.errorLink("SocketConnectModule: SetTimer isInit error " + e.getMessage());
                return null;
            }
        }
        this.postStartTimer();
        LogUtils.errorLink("SocketConnectModule: SetTimer isInit false");
        return null;
    }

}
