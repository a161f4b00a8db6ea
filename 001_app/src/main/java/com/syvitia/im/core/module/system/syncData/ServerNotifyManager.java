/*
 * Collects selector bits pushed by the server in pendingNotifySelector and handles them in one
 * background pass, so bursts of notifications cost fewer passes. In the foreground, each
 * notification cancels the previous token and schedules a new pass at once. In the background, the
 * first notification schedules a pass, delayed 10 s if the last pass ended within 10 s, and later
 * ones only add bits. A pass takes and clears the bits under the class lock and acts on flags
 * 8192, 256, 16384, 1024, 65536 and 131072. Unless paused, it also merges chat-related bits into
 * NewSyncManager.
 */
package com.syvitia.im.core.module.system.syncData;

import android.content.Context;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

/**
 * This class receives notification from server and determines how to sync data by flag.
 *
 */
public final class ServerNotifyManager {
    /**
     * When set, server notifications don't start a new chat sync.
     */
    private static boolean paused = false;

    /**
     * Read and cleared together under the class lock, which N2A_Notify also holds, so bits
     * arriving between the read and the clear cannot be lost.
     */
    private static long pendingNotifySelector = 0;
    /**
     * End time of the last pass; the background path compares it with now to choose between
     * running at once and waiting 10 s.
     */
    private static long lastNotifyTime = 0;
    /**
     * One task object serves every pass: as a Callable when run at once, and as a Continuation
     * after a delay.
     */
    private static final NotifyTask notifyRunnable = new NotifyTask();
    /**
     * Source of the token for the most recently scheduled pass; replaced whenever a new pass is
     * scheduled.
     */
    private static CancellationTokenSource notifyTask;

    /**
     * Reduce frequency when receiving too many notifications from server
     *
     * @param selectFlag would the flag from notification
     * 1:开启同步，包含手机联系人 temp 好友 标签 新朋友等；2:开启好友同步；4:开启聊天同步；8:同步设置；16:公众号同步;512:同步语音锁信息;
     * 8192:用户到别的设备登录(用户密码被修改了);16384:用户超时没操作被踢下线;1024:本地群信息信息被修改 ;65536:同步商城表情;
     * 131072:同步客户端配置状态;256:同步朋友圈;(按位开启)
     */
    public static final synchronized void N2A_Notify(long selectFlag) {
        LogUtils.debugLink("ServerNotify lSelector = " + selectFlag);
        Context context = CoreModuleHolder.getInstance().getAppContext();
        // Without a context the notification, bits included, is dropped.
        if (context == null) {
            return;
        }
        // Foreground: the earlier token is cancelled and a new pass carries all bits gathered so
        // far.
        if (AppUtil.isAppForeground(context)) {
            // cancel previous task
            if (notifyTask != null) {
                notifyTask.cancel();
            }
            // create a new task
            notifyTask = new CancellationTokenSource();
            pendingNotifySelector |= selectFlag;
            Task.callInBackground(notifyRunnable, notifyTask.getToken());
        } else {
            // Bits already pending mean a background pass is scheduled, so new bits just join it.
            if (pendingNotifySelector != 0) {
                pendingNotifySelector |= selectFlag;
            } else {
                pendingNotifySelector = selectFlag;
                notifyTask = new CancellationTokenSource();
                CancellationToken ct = notifyTask.getToken();
                // Example: last pass at t and a notification at t+4000 ms gives 4000 ≤ 10000, so
                // the pass waits 10 s; at t+12000 it runs at once.
                if (System.currentTimeMillis() - lastNotifyTime > 10000) {
                    Task.callInBackground(notifyRunnable, ct);
                } else {
                    Task.delay(10000).continueWith(notifyRunnable, Task.BACKGROUND_EXECUTOR, ct);
                }

            }
        }
    }

    /**
     * Affects only the chat-sync merge in later passes; kick-out, SNS, group, sticker and update
     * flags are still handled.
     */
    public static void setPaused(boolean paused) {
        ServerNotifyManager.paused = paused;
    }

    private static final class NotifyTask implements Continuation<Void, Void>, Callable<Void> {
        @Override
        public Void call() throws Exception {
            return runNotify();
        }

        @Override
        public Void then(Task<Void> task) throws Exception {
            return runNotify();
        }

        private static Void runNotify() throws Exception {
            long selector;
            synchronized (ServerNotifyManager.class) {
                selector = pendingNotifySelector;
                // reset
                pendingNotifySelector = 0;
            }
            // A selector of zero or less skips every action but is still reset above.
            if (selector > 0) {
                if (ValueUtils.hasFlag(8192L, selector)) {
                    CoreModuleHolder.getInstance().getLoginModule().kickOut(-73);
                }

                if (ValueUtils.hasFlag(256L, selector)) {
                    SnsSyncManager.startSnsSync();// 启动SNS Sync同步
                }

                if (ValueUtils.hasFlag(16384L, selector)) {
                    CoreModuleHolder.getInstance().getLoginModule().kickOut(-51);
                }

                if (ValueUtils.hasFlag(1024L, selector)) {
                    // 本地群信息信息被修改
                    CoreModuleHolder.getInstance().getGroupModule().syncUnionMembers();
                }

                if (ValueUtils.hasFlag(65536L, selector)) {
                    // 商城表情被修改
                    CoreModuleHolder.getInstance().getStickerModule().resetStoreStickers();
                }

                if (ValueUtils.hasFlag(131072L, selector)) {
                    // 同步客户端配置状态
                    CoreModuleHolder.getInstance().getAppUpdateModule().checkAppUpdate(true);
                }

                // While paused, chat bits are lost, since they were already cleared from
                // pendingNotifySelector above.
                if (!paused) {
                    // Any one of bits 1, 2, 4, 8, 512 or 16 passes the whole selector, other bits
                    // included, to mergeSelector.
                    if (ValueUtils.hasFlag(1L, selector)
                            || ValueUtils.hasFlag(2L, selector)
                            || ValueUtils.hasFlag(4L, selector)
                            || ValueUtils.hasFlag(8L, selector)
                            || ValueUtils.hasFlag(512L, selector)
                            || ValueUtils.hasFlag(16L, selector)) {
                        NewSyncManager.mergeSelector(selector);
                    }
                }
            }
            // Stamped even for an empty selector, which restarts the 10 s window used in the
            // background path.
            lastNotifyTime = System.currentTimeMillis();
            return null;
        }
    }
}
