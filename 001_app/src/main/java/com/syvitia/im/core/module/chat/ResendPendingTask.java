/*
 * Wraps the manager's resendPendingMsgs as a Callable for a task executor; it returns null and
 * lets exceptions propagate.
 */
package com.syvitia.im.core.module.chat;

import java.util.concurrent.Callable;

public final class ResendPendingTask implements Callable {

    final ChatMessageManager manager;

    public ResendPendingTask(ChatMessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() throws Exception {
        manager.resendPendingMsgs();
        return null;
    }

}
