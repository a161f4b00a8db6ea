package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Stand-in for Google Cloud Messaging's push receiver (a push service that is not rebuilt here):
 * hands the push on to the app's service that takes the push's action, as the library does.
 */
public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent.getAction()).setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            service.putExtras(intent.getExtras());
        }
        ResolveInfo info = context.getPackageManager().resolveService(service, 0);
        if (info != null) {
            context.startService(service.setClassName(context, info.serviceInfo.name));
        }
    }
}
