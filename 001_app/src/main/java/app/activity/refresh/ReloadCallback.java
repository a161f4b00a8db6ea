/*
 * Bolts continuation run once a delay task completes; it ignores the task's result and asks the
 * socket connect module to connect if it is idle.
 */
package app.activity.refresh;

import app.resources.strings.CoreProvider;
import bolts.Continuation;
import bolts.Task;

/**
 * 延迟到期后执行一次重连
 */
public final class ReloadCallback implements Continuation<Void, Void> {

    @Override
    public Void then(Task<Void> task) throws Exception {
        CoreProvider.getInstance().getSocketConnectModule().connectIfIdle();
        return null;
    }
}
