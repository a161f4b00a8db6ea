/*
 * For each member dismissal result, records a daily report through ChatRoomUtils. It then passes
 * the code to the view's onFailed whatever its value, zero included.
 */
package app.union.activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;

public class DismissMemberCallback extends CacheHolder<Integer> {
    public final UnionActivityPresenter presenter;

    public DismissMemberCallback(UnionActivityPresenter presenter, RefTracker memberMonitor) {
        super(memberMonitor);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, Integer value) {
        ChatRoomUtils.recordDailyReport();
        if (UnionActivityPresenter.getView(this.presenter) != null) {
            UnionActivityPresenter.getView(this.presenter).onFailed(code);
        }
    }
}
