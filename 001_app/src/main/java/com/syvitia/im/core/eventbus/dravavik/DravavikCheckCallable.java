/*
 * Handles one check result. On code 0 it compares the server count and update time with the values
 * stored under dravavik_count and dravavik_update, and calls DravavikManager.fetchDravavikList if
 * either differs. Any other code is only logged, and call always returns null.
 */
package com.syvitia.im.core.eventbus.dravavik;

import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

/**
 * Check dravavik
 */
public final class DravavikCheckCallable implements Callable<Void> {

    final DravavikManager manager;
    final long count;
    final long updateTime;
    final String errorMsg;
    final int code;

    public DravavikCheckCallable(final DravavikManager manager, final int code,
                       final long count, final long updateTime, final String errorMsg) {
        this.manager = manager;
        this.code = code;
        this.count = count;
        this.updateTime = updateTime;
        this.errorMsg = errorMsg;
    }

    @Override
    public Void call() throws Exception {
        if (code == 0) {
            LogUtils.debug("CheckNeedGetDravavikList", "count :" + count + " update time :" + updateTime);
            MingleConfig config = MingleConfig.getInstance();
            long dravavikCount = config.getLong("dravavik_count", 0L);
            long dravavikUpdate = config.getLong("dravavik_update", 0L);
            // Both stored values default to 0. So with nothing saved yet, a report of count 3
            // triggers a fetch, while count 0 and time 0 does not.
            if (count != dravavikCount || dravavikUpdate != updateTime) {
                LogUtils.debug("CheckNeedGetDravavikList", " need get delFriendList");
                DravavikManager.fetchDravavikList(AppUtil.getVersionCode(manager.getAppContext()));
            }
        } else {
            LogUtils.debug("CheckNeedGetDravavikList", "fail " + errorMsg);
        }
        return null;
    }
}
