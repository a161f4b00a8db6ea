package com.syvitia.sdk.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sdk.internal.core.push.PushHandler;

import java.util.Map;

public abstract class IGGFCMMessagingService extends FirebaseMessagingService {

    /**
     * The action that wants to handle the push message
     * @return the handler for push messages, or null if there is none
     */
    public abstract PushHandler getPushHandler();

    /**
     * Only data payloads are forwarded to the handler. A message carrying only a notification is
     * logged here and goes no further.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("FirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            // get message info
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Map<String, String> datas = remoteMessage.getData();
            // A key missing from the payload is stored as a null extra, so the handler always sees
            // these same four keys.
            bundle.putString("msg", datas.get("msg"));
            bundle.putString("m_qid", datas.get("m_qid"));
            bundle.putString("m_display", datas.get("m_display"));
            bundle.putString("m_crm", datas.get("m_crm"));

            intent.putExtras(bundle);

            PushHandler pushHandler = getPushHandler();
            // With no handler, the intent is built and then dropped.
            if (pushHandler != null) {
                pushHandler.handleIntent(intent);
            }
        }
    }
}
