/*
 * Runs queued push intents as background work: it logs every extra, asks Google Cloud Messaging
 * for the message type, and parses ordinary messages into a GcmMessage. Send-error and deleted
 * types are only logged. A parsed message either goes to its own internal handling or is shown as
 * a notification, depending on shouldHandleMessage. Notifications use the notification center's
 * options plus the icon and channel id that the subclass supplies. Once the extras checks pass,
 * the wake lock is released whatever the message type turned out to be.
 */
package com.syvitia.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import sdk.internal.core.push.GcmConfig;
import sdk.internal.core.push.GcmMessage;

import java.util.Set;

/**
 * GCMIntentService is used for handling incoming messages.
 *
 * Subclasses supply the notification icon and channel id, and may override
 * shouldHandleMessage to keep a message from being shown as a notification.
 */
public abstract class IGGGCMIntentService extends JobIntentService {

    /**
     * The default false sends every parsed message to show as a notification. Returning true
     * routes it to handleInternally instead. The token argument is read from GcmConfig anew for
     * each message.
     */
    public boolean shouldHandleMessage(Context context, String senderId, String messageId, String token, Class<?> cls) {
        return false;
    }

    public abstract int getNotificationIcon(Context context);

    public abstract String getNotificationChannelId(Context context);

    @Override
    public void onHandleWork(Intent intent) {
        Log.e("GCMIntentService", "--------onHandleWork------");
        // A null intent, or one with no extras, returns before the wake-lock release at the end of
        // the method.
        if ( intent == null ) {
            return;
        }
        if ( intent.getExtras() == null ) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                Log.d("GCMIntentService", String.format("%s %s (%s)", key,
                        value.toString(), value.getClass().getName()));
            }
        }

        Context context = getApplicationContext();
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // Message types other than the three checked below, and an empty bundle, reach the
        // wake-lock release without anything being handled.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.e("GCMIntentService", "Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.e("GCMIntentService", "Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                GcmMessage msg = GcmMessage.parse(extras);
                // When parse yields null, the message is dropped with nothing logged.
                if (msg != null) {
                    if (shouldHandleMessage(context, msg.getSender(), msg.getMessageId(), GcmConfig.getToken(context), msg.getHandlerClass(context))) {
                        msg.handleInternally(context);
                    } else {
                        msg.show(context, IGGNotificationMessageCenter.sharedInstance().getConfig().getNotificationOptions(context), getNotificationIcon(context), getNotificationChannelId(context));
                    }
                }
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
