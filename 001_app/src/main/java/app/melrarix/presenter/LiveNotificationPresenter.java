/*
 * Connects live-notification storage, reached through CoreProvider's manager, to a single
 * callback. reloadAll loads every stored notification and hands over the list, and clearAll
 * deletes them all and reports an empty list. removeNotification deletes one item without
 * notifying, leaving the caller to update its own list.
 */
package app.melrarix.presenter;

import com.syvitia.im.core.dao.model.LiveNotification;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

import java.util.Collections;
import java.util.List;

public class LiveNotificationPresenter extends ActivityDelegateImpl {

    public interface NotificationListCallback {
        void onNotificationsChanged(List<LiveNotification> list);
    }

    public NotificationListCallback listener;

    public void reloadAll() {
        // With no listener, reloadAll skips loading entirely, while clearAll still deletes from
        // storage.
        if (listener != null) {
            listener.onNotificationsChanged(CoreProvider.getInstance().getLiveNotificationManager().loadAllNotifications());
        }
    }

    public void clearAll() {
        CoreProvider.getInstance().getLiveNotificationManager().deleteAllNotifications();
        if (listener != null) {
            listener.onNotificationsChanged(Collections.EMPTY_LIST);
        }
    }

    public void removeNotification(LiveNotification notification) {
        CoreProvider.getInstance().getLiveNotificationManager().deleteNotification(notification);
    }

    public LiveNotificationPresenter(NotificationListCallback listener) {
        this.listener = listener;
    }
}
