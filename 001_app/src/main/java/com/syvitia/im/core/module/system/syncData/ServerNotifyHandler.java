/*
 * Reads a server push selector bit mask and starts the matching work: login error handling, an SNS
 * sync, or an incremental data sync through SyncDataManager. While paused, only the data sync bits
 * are ignored.
 */
package com.syvitia.im.core.module.system.syncData;

import com.syvitia.im.core.util.ValueUtils;

import app.util.Logger;
import com.syvitia.im.core.ImCore;

public final class ServerNotifyHandler {
    private static boolean paused = false;
    private static long lastNotifyTime = 0;

    /**
     * 处理服务器的通知
     */
    public static final void N2A_Notify(long lSelector) {
    	// Logs at error level at most once per 30 minutes (30 * 60 * 1000 = 1,800,000 ms), while
    	// every call is also logged at debug level.
    	if (System.currentTimeMillis() - lastNotifyTime > 30 * 60 * 1000) {
    		Logger.error("ServerNotify, N2A_Notify lSelector = " + lSelector);
    		lastNotifyTime = System.currentTimeMillis();
    	}

    	Logger.debug("ServerNotify lSelector = " + lSelector);

        if (lSelector <= 0) {
            return;
        }

        if (ValueUtils.hasFlag(8192L, lSelector)) {
        	ImCore.getInstance().getLoginModule().handleErrorCode(-73);
        }

        if (ValueUtils.hasFlag(256L, lSelector)) {
            SnsSync.startSnsSync();
        }

        if (ValueUtils.hasFlag(16384L, lSelector)) {
        	ImCore.getInstance().getLoginModule().handleErrorCode(-51);
        }

        // Pausing skips only the data sync below; the login and SNS bits above are still acted on.
        if (paused) {
            return;
        }

        // These are the key bits from SyncKeyMapping; a selector of 258 (256 | 2) starts the SNS
        // sync above and then passes all of 258 to onNotifySync.
        if (ValueUtils.hasFlag(1L, lSelector)
                || ValueUtils.hasFlag(2L, lSelector)
                || ValueUtils.hasFlag(4L, lSelector)
                || ValueUtils.hasFlag(8L, lSelector)
                || ValueUtils.hasFlag(512L, lSelector)) {
            SyncDataManager.onNotifySync(lSelector);
        }
    }

    public static void setPaused(boolean paused) {
        ServerNotifyHandler.paused = paused;
    }
}
