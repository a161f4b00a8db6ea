package com.syvitia.im.core.module.system;

import com.syvitia.im.core.module.BaseModule;

/**
 * Whether a data sync round is running; the sync managers set it, and the base screen clears it
 * when the app comes back to the foreground.
 */
public class SyncStatusModule extends BaseModule {
    public volatile boolean syncing;

    public final void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }
}
