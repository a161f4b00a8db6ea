/*
 * Starts the chat services through ChatServices.startServices on every broadcast it receives,
 * skipping the call only when the Context is null.
 */
package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatServices;

public class CheckServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            ChatServices.startServices(context);
        }
    }

}
