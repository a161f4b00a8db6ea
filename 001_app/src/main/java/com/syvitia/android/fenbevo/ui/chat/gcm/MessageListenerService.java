package com.syvitia.android.fenbevo.ui.chat.gcm;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.im.core.ImCore;
import app.notify.NotifyCenter;
import app.util.Logger;
import com.syvitia.util2.AppUtil;

public class MessageListenerService extends GcmListenerService {

    /**
     * 接收新消息
     */
    @Override
    public void onMessageReceived(String s, Bundle data) {
        String message = null;
        if (data != null) {
            message = data.getString("message");
            Logger.d("GCM -message " + message);
        }

        // ImCore is initialized before any notifier runs, because a push can start this service
        // while the app process is cold.
        ImCore.getInstance().ensureInitialized();

        // The new-message notification fires for every push, even when data or message is null.
        NotifyManager.getChatNotifier(this).handlePushMessage();

        // Only messages containing "jump" get a push notification, and only when this app's
        // activity is not on top.
        if (!TextUtils.isEmpty(message) && message.contains("jump")) {
            try {
                if (!isForegroundActivity(this)) {
                    NotifyCenter.getSoundHelper(this).handlePushJson(message);
                }
            } catch (JsonSyntaxException e) {
                Logger.e("MessageListenerService", e.getMessage());
            }
        }
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package.
     * Since Android 5.0 only this app's own tasks are listed, so its process must also run with
     * foreground importance. Returns false when no task info is available.
     */
    private boolean isForegroundActivity(Context mContext) {
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // get running tasks of this activity manager
        java.util.List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            Logger.e("isForegroundActivity", "running task is null, " + "ams is abnormal!!!");
            result = false;
        } else {
            // get the top running task
            ActivityManager.RunningTaskInfo runningTaskInfo =
                    tasks.get(0);
            if (runningTaskInfo == null || runningTaskInfo.topActivity == null) {
                Logger.e("isForegroundActivity", "failed to get RunningTaskInfo");
                result = false;
            } else {
                String pckName = runningTaskInfo.topActivity.getPackageName();
                if (pckName != null) {
                    result = pckName.equals(this.getPackageName()) && AppUtil.isAppForeground(this);
                }
            }
        }
        return result;
    }


}
