package com.syvitia.android.fenbevo.notification;

import android.content.Context;

/**
 * Holds one instance of each notifier for the process, each built on first use with the
 * application context.
 */
public class NotifyManager {
    private static NotifyManager instance;

    private final Context context;
    /**
     * Set while the chat or main screen is on top; chat notifications under id 0 are then dropped
     * (see BaseNotification.isActivityNotifyEnabled).
     */
    public boolean enabled;
    /** The chat notifier; cancelling through it covers every id the app posts. */
    public final ChatNotifier notifier;
    private RecordNotification recordNotifier;
    private WarChannelNotification warChannelNotifier;
    private MessageNotification messageNotifier;

    private NotifyManager(Context context) {
        this.context = context;
        this.notifier = new ChatNotifier(context);
    }

    public static synchronized NotifyManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyManager(context.getApplicationContext());
        }
        return instance;
    }

    public static ChatNotifier getChatNotifier(Context context) {
        return getInstance(context).notifier;
    }

    /** The screen-record panel and progress notifications. */
    public static RecordNotification getGroupNotifier(Context context) {
        NotifyManager manager = getInstance(context);
        synchronized (manager) {
            if (manager.recordNotifier == null) {
                manager.recordNotifier = new RecordNotification(manager.context);
            }
            return manager.recordNotifier;
        }
    }

    /** The war-channel notification of a group's voice room. */
    public static WarChannelNotification getSystemNotifier(Context context) {
        NotifyManager manager = getInstance(context);
        synchronized (manager) {
            if (manager.warChannelNotifier == null) {
                manager.warChannelNotifier = new WarChannelNotification(manager.context);
            }
            return manager.warChannelNotifier;
        }
    }

    /** Friend, comment, group and live notices. */
    public static MessageNotification getPushNotifier(Context context) {
        NotifyManager manager = getInstance(context);
        synchronized (manager) {
            if (manager.messageNotifier == null) {
                manager.messageNotifier = new MessageNotification(manager.context);
            }
            return manager.messageNotifier;
        }
    }
}
