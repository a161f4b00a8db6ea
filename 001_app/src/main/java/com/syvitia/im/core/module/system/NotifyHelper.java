package com.syvitia.im.core.module.system;

import android.app.NotificationManager;
import android.content.Context;

import com.syvitia.im.core.eventbus.dravavik.DravavikManager;
import com.syvitia.im.core.module.BaseModule;

/**
 * Resets the message notifications when the app comes back to the foreground: the ones posted
 * while it was away are removed and the desktop message count goes back to 0.
 */
public class NotifyHelper extends BaseModule {

    public final void resetNotify() {
        Context context = getAppContext();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
        DravavikManager.clearDesktopMsgCount();
    }
}
