/*
 * Main-thread handler that turns messages queued by NotificationHelper.sendNotifyMessage into
 * posted notifications. what 1 proceeds only with a signed-in account, what 2 always proceeds,
 * what 3 only cancels id 20, and any other value is ignored. For a Notification payload it cancels
 * the conflicting ring id, sets the LED, and drops id 0 when the user is already looking at chat.
 * Otherwise it wakes a locked screen and posts through the helper.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.resources.strings.CoreProvider;
import app.chat.room.LogHelper;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class NotifyHandler extends Handler {
    public final NotificationHelper helper;

    public NotifyHandler(NotificationHelper helper, Looper mainLooper) {
        super(mainLooper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message message) {
        int _looperId;
        super.handleMessage(message);
        switch (message.what) {
            case 1: {
                if (CoreProvider.getInstance().getAccountModule().getCurrentAccount() == null) {
                    return;
                }
                break;
            }
            case 3:
                helper.cancelNotify(20);
                return;
            case 2:
                break;
            default:
                return;
        }
        Object _msgObj = message.obj;
        // A message without a Notification in obj is dropped silently.
        if (_msgObj == null
                || !(_msgObj instanceof Notification)) {
            return;
        }
        _looperId = message.arg1;
        // Cancelling happens before the activity check below, so a suppressed chat notification
        // still clears notifications 2 and 3.
        helper.cancelOtherNotifications(_looperId);
        Notification _pendingNotify = (Notification) message.obj;
        NotificationHelper.applyLedLight(helper, _pendingNotify);
        if (_looperId == 0) {
            boolean isNotifyForActivity = helper.isNotifyForActivity();
            if (isNotifyForActivity) {
                LogUtils.debugLink("checkAtChatActivity removeMessages1");
                // Also drops every other queued what-1 message and resets the stagger, so the next
                // delayed notification waits only 100 ms.
                NotificationHelper.getHandler(helper).removeMessages(1);
                NotificationHelper.setNextNotifyTime(helper, 0L);
                LogUtils.debugLink("checkAtChatActivity removeMessages2");
                return;
            }
        }
        // The screen is woken before posting, so the notification appears on a lit screen.
        if (DeviceUtils.isScreenLocked(helper.mContext)) {
            DeviceUtils.wakeUpScreen(helper.mContext);
        }
        NotificationManager _notifyManager = helper.getNotificationManager();
        if (_notifyManager != null) {
            // Throwable is caught so a channel or notify failure is logged instead of crashing the
            // main thread.
            try {
                helper.showNotification(_looperId, _pendingNotify);
            } catch (Throwable e) {
                LogUtils.errorLink(LogHelper.getStackTraceString(e));
            }
        }

    }
}
