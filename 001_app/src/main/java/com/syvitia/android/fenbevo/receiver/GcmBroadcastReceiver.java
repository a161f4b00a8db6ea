/*
 * Handles incoming GCM broadcasts. It first lets the base GcmReceiver process each one and then
 * marks the broadcast result OK. For the message-receive action only, it logs the message text and
 * shows it as a toast in debug builds. It then sets up the language and asks the chat notifier to
 * handle the push.
 */
package com.syvitia.android.fenbevo.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GcmReceiver;
import com.syvitia.util2.AppConfig;
import app.util.Logger;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.ConfigManager;

public class GcmBroadcastReceiver extends GcmReceiver {

    private final String TAG = GcmBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        setResultCode(Activity.RESULT_OK);
        String action = intent.getAction();

        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            //处理消息
            String message = intent.getExtras().getString("message");
            Logger.d(TAG, "message:" + message);
            if (AppConfig.isDebug) {
                ToastUtil.showShortText("GCM Message :" + message);
            }
            ConfigManager.initLanguage();
            // Only the notification is triggered here, and the message text read above is not
            // passed to it. The language setup on the previous line runs first.
            NotifyManager.getChatNotifier(context).handlePushMessage();
        }
    }
}
