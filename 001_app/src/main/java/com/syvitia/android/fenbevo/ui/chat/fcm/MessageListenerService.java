/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message makes sure the core is
 * initialized and enqueues MessageJobService. If the message has a data payload, its "message"
 * entry is logged and, when it mentions "jump" and the app is in the foreground, it is handed to
 * MainTabHelper to open. Notification payloads are only logged, and each refreshed token is passed
 * to FcmTokenManager.
 */
package com.syvitia.android.fenbevo.ui.chat.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonSyntaxException;

import lib.app.base.common.state.AppStateUtils;
import lib.app.client.main.navigation.MainTabHelper;
import app.push.FcmTokenManager;
import lib.app.im.core.util.AppBootstrap;
import lib.app.im.core.util.ExceptionFormatter;
import app.util.Logger;

public class MessageListenerService extends FirebaseMessagingService {
    /**
     * The from argument is not used. A null or empty message is skipped. A message containing
     * "jump" is dropped while the app is in the background and opened otherwise. A
     * JsonSyntaxException thrown while opening it is logged, not rethrown.
     */
    public void handleJumpMessage(String from, String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger.d("FCM -message " + message);
        }
        if (!TextUtils.isEmpty(message) && message.contains("jump")) {
            try {
                boolean isAppInBg = AppStateUtils.isAppInBackground(MessageListenerService.this);
                if (isAppInBg) {
                    return;
                }
                MainTabHelper.getInstance(MessageListenerService.this).openJump(message);
            } catch (JsonSyntaxException e) {
                Logger.e("MessageListenerService", ExceptionFormatter.format(e));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("MessageListenerService", "onCreate");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.d("MessageListenerService", "From: " + remoteMessage.getFrom());
        AppBootstrap.ensureInitialized(this);
        // Enqueued for every message, whether or not it carries data or a notification.
        MessageJobService.startJob(this, new Intent());
        if (remoteMessage.getData().size() > 0) {
            Logger.d("MessageListenerService", "Message data payload: " + remoteMessage.getData());
            // Null when the data map has no "message" key; handleJumpMessage treats that as empty.
            String message = remoteMessage.getData().get("message");
            handleJumpMessage(remoteMessage.getFrom(), message);
        }
        if (remoteMessage.getNotification() != null) {
            Logger.d("MessageListenerService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            Logger.d("MessageListenerService", "Message Priority (normal:2, high:1) " + remoteMessage.getPriority());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Each new token goes straight to the token manager singleton for this context.
        FcmTokenManager.getInstance(this).onTokenRefresh(token);
    }
}
