/*
 * Attaches two chat setup callbacks to the core provider and restarts background messaging; the
 * heartbeat starts only for a logged-in user.
 */
package app.chat.forward;

import android.content.Context;

import com.syvitia.android.fenbevo.service.HeartbeatService;
import com.syvitia.android.fenbevo.service.MsgService;

import app.chat.room.LogHelper;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

public class AppServiceLauncher {
    public static void registerListeners(final Context context){
        CoreProvider.getInstance().addItemCallback(new ChatListenerInstaller(context));
        CoreProvider.getInstance().addItemCallback(new ChatForwardRegistrar(context));
    }

    public static void wakeUpServices(Context context) {
        try {
            MsgService.startReauth(context);
            // Reauth above starts in every case, but the heartbeat waits for the login module to
            // report a session.
            if (CoreProvider.getInstance().getLoginModule().isLogined()) {
                LogUtils.debugLink("----CheckServiceBroadcastReceiver receive");
                HeartbeatService.start(context);
            }
        } catch (Exception e) {
            LogUtils.error("wakeUpMsgService", LogHelper.getStackTraceString(e));
        }
    }
}
