/*
 * Handles incoming GCM broadcasts. The GcmReceiver base handles the intent first, then the
 * broadcast result is marked OK, the optional "message" extra is logged, the current app language
 * is applied to the context, and the chat notifier is asked to handle the push.
 */
package com.syvitia.android.fenbevo.ui.chat.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmReceiver;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.util2.LogUtils;

public class MessageReceiver extends GcmReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        setResultCode(Activity.RESULT_OK);

        LogUtils.debugLink("==MessageReceiver==");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String msg = extras.getString("message");
            LogUtils.debug("MessageReceiver", "message:" + msg);
        }

        LanguageUtil.applyCurrentLanguage(context);

        NotifyManager.getChatNotifier(context).handlePushMessage();
    }
}
