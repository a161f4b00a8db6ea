/*
 * Starts the services a chat session depends on, using the given context. The Task returned by
 * callInBackground is discarded, so callers neither wait for the heartbeat start nor see an
 * exception thrown in the background.
 */
package com.syvitia.android.fenbevo.ui.chat;

import bolts.Task;

import android.content.Context;

import com.syvitia.android.fenbevo.service.HeartbeatService;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public final class ChatServices {

    /**
     * 启动后台service
     */
    public static void startServices(final Context context) {
        // Reauth always starts. The login check and heartbeat start run inside the Callable handed
        // to Task.a.
        MsgService.startReauth(context);
        Task.callInBackground(new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                // 登录之后启动服务
                if (CoreModuleHolder.getInstance().getAccountModule().isLogined()) {
                    // When the account is not logged in, the task returns without starting the
                    // heartbeat.
                    LogUtils.debugLink("----CheckServiceBroadcastReceiver receive");
                    HeartbeatService.startHeartbeat(context);
                }
                return null;
            }
        });
    }
    
}
