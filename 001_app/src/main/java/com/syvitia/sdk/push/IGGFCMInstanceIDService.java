/*
 * Receives Firebase token-refresh callbacks, logs the new token and passes it to a PushTokenTask
 * run on a new thread, which keeps that work off the callback's thread.
 */
package com.syvitia.sdk.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.push.message.PushTokenTask;

public class IGGFCMInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCMInstanceIDService", "Refreshed token: " + refreshedToken);
        uploadToken(refreshedToken);
    }

    public final void uploadToken(String token) {
        // Each call starts its own thread, so back-to-back refreshes are not serialized.
        new Thread(new PushTokenTask(this, token)).start();
    }

}
