package com.syvitia.im.core.module.chat;

import java.util.concurrent.Callable;

/**
 * Loads the recent chat list again in the background; the module hands it to its listeners.
 */
public final class ChatLoadTask implements Callable<Object> {
    private final RecentMsgModule module;

    public ChatLoadTask(RecentMsgModule module) {
        this.module = module;
    }

    @Override
    public Object call() throws Exception {
        module.refresh();
        return null;
    }
}
