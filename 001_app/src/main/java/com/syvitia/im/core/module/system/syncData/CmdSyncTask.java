/*
 * Abstract base for a sync task that collects command items in the order addCmd receives them;
 * each subclass decides through canSend whether the batch may go out.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.model.CmdItem;

import java.util.ArrayList;
import java.util.List;

public abstract class CmdSyncTask {
    protected boolean running;
    protected boolean finished;
    protected List<CmdItem> cmdItems = new ArrayList<>();

    public final void addCmd(CmdItem item) {
        cmdItems.add(item);
    }

    public abstract boolean canSend();
}
