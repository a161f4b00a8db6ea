package com.syvitia.android.fenbevo.notification;

import android.content.Context;

import com.syvitia.util2.AppUtil;

/**
 * Holds one notifier of each kind for the process, built on the application context, and whether
 * a chat or main screen is in front (the screens set {@link #enabled} while resumed).
 */
public final class NotifyManager {
    private static NotifyManager instance;

    /** True while a chat or main screen is resumed. */
    public boolean enabled;

    /** The chat message notifier; also cancels the app's notifications by id. */
    public final MessageNotification notifier;

    /** The screen-record control and progress notifications. */
    public final RecordNotification recordNotifier;

    private NotifyManager(Context appContext) {
        notifier = new MessageNotification(appContext);
        recordNotifier = new RecordNotification(appContext);
    }

    public static synchronized NotifyManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyManager(AppUtil.getAppContext(context));
        }
        return instance;
    }

    public static MessageNotification getChatNotifier(Context context) {
        return getInstance(context).notifier;
    }

    public static RecordNotification getGroupNotifier(Context context) {
        return getInstance(context).recordNotifier;
    }
}
