/*
 * Reacts to a Long id event by setting the presenter's kick-pending flag, refreshing caches for
 * that id and telling the view that an item was added. It then cancels the system notification
 * whose id is derived from the union id.
 */
package app.union.activity;

import android.app.NotificationManager;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;

public class ClearNotificationCallback extends CacheHolder<Long> {
    public final UnionActivityPresenter presenter;

    public ClearNotificationCallback(UnionActivityPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, Long id) {
        UnionActivityPresenter.setKickPending(this.presenter, true);
        UnionActivityPresenter.refreshCaches(id);
        if (UnionActivityPresenter.getView(this.presenter) != null) {
            UnionActivityPresenter.getView(this.presenter).onItemAdded(status, id);
        }
        // Cancel the notification posted for this union
        int id2 = (int) ChatRoomUtils.parseRoomId(String.valueOf(UnionActivityPresenter.readUnionId(this.presenter)));
        NotificationManager manager = (NotificationManager) UnionActivityPresenter.contextOf(this.presenter).getSystemService("notification");
        if (manager != null) {
            manager.cancel(id2);
        }
    }
}
