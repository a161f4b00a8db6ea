package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the getui push SDK's push service (a push connection that is not rebuilt here): the
 * service the app names to PushManager.initialize; it keeps no connection and delivers nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
