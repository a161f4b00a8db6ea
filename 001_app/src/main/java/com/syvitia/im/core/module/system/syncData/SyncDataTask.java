/*
 * Base for the per-command sync handlers: SyncKeyHandler creates one instance per command id,
 * fills cmdItems with every item of that id from one response, sets isInit, then calls process.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.android.im.core.model.CmdItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncDataTask {

    /** 每个key的消息列表 */
    public List<CmdItem> cmdItems = new ArrayList<CmdItem>();

    /** 是否初始化的syncdata */
    public boolean isInit;

    public abstract boolean process();
}
