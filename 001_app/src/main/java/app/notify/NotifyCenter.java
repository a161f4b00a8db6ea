/*
 * Process-wide holder for the notifier objects, each built once against the application context.
 * getInstance applies the saved language before creating the single instance under double-checked
 * locking on a volatile field. The static getters return the shared members, and the instance
 * methods forward to them. isActivityTop is a shared flag read by
 * NotificationHelper.isNotifyForActivity.
 */
package app.notify;

import android.content.Context;

import app.chat.room.LanguageUtil;
import com.syvitia.android.fenbevo.notification.ChatNotifier;
import com.syvitia.android.fenbevo.notification.WarChannelNotification;
import com.syvitia.util2.AppUtil;

public class NotifyCenter {
    public static volatile NotifyCenter mInstance;
    public ChatNotifier chatHelper;
    public SystemNotifier soundHelper;
    public ScreenRecordNotifier systemHelper;
    public VoipNotifyHelper voipHelper;
    public WarChannelNotification contactHelper;
    public boolean isRegistered;

    /**
     * When true, and the chat or main screen is in front and the screen unlocked, NotifyHandler
     * drops chat notifications with id 0.
     */
    public boolean isActivityTop;

    public NotifyCenter(Context context) {
        this.chatHelper = new ChatNotifier(context);
        this.soundHelper = new SystemNotifier(context);
        this.systemHelper = new ScreenRecordNotifier(context);
        this.contactHelper = new WarChannelNotification(context);
        // Through NotificationHelper's constructor, VoipNotifyHelper registers its own time-change
        // receiver and creates its own SoundPool and handler.
        this.voipHelper = new VoipNotifyHelper(context);
    }

    /**
     * 初始化单例模式
     */
    public static NotifyCenter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NotifyCenter.class) {
                if (mInstance == null) {
                    // The saved language is applied only on the first creation, not on later
                    // calls.
                    LanguageUtil.applySavedLanguage(context);
                    Context appContext = AppUtil.getAppContext(context);
                    mInstance = new NotifyCenter(appContext);
                }
            }
        }
        return mInstance;
    }

    public static ChatNotifier getChatHelper(Context context) {
        return getInstance(context).chatHelper;
    }

    public static VoipNotifyHelper getVoipHelper(Context context) {
        return getInstance(context).voipHelper;
    }

    public static ScreenRecordNotifier getSystemHelper(Context context) {
        return getInstance(context).systemHelper;
    }

    public static SystemNotifier getSoundHelper(Context context) {
        return getInstance(context).soundHelper;
    }

    public static WarChannelNotification getContactHelper(Context context) {
        return getInstance(context).contactHelper;
    }

    /**
     * Delegates only to the chat notifier; the other helpers' notifications are left as they are.
     */
    public void cancelAllNotifications() {
        chatHelper.cancelAllNotifications();
    }

    public void playMessageSound() {
        soundHelper.playMessageSound(null);
    }
}
