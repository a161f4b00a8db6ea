/*
 * Forwards a notification-click broadcast to NotificationTransferActivity and passes the
 * "extrs_bundle" payload along unchanged. Broadcasts with another action or an empty payload are
 * ignored.
 */
package com.syvitia.android.fenbevo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.syvitia.android.fenbevo.notify.click".equals(intent.getAction())) {
            return;
        }

        String payload = intent.getStringExtra("extrs_bundle");
        if (TextUtils.isEmpty(payload)) {
            return;
        }

        Intent transferIntent = new Intent(context, NotificationTransferActivity.class);
        transferIntent.putExtra("extrs_bundle", payload);
        // A receiver's Context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        transferIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(transferIntent);
    }
}
