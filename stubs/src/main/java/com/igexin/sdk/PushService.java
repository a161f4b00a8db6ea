package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the getui push SDK's push service (a push service that is not rebuilt here): the
 * service an app subclasses and hands to PushManager.initialize. It keeps no connection to a push
 * server and binds to nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
