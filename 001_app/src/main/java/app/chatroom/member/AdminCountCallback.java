/*
 * Finishes the member save started by SaveMembersContinuation. When the save call returns, it
 * reports only the error code to the presenter's listener through onCountChanged and ignores the
 * returned integer.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AdminCountCallback extends CacheHolder<Integer> {
    private final SaveMembersContinuation continuation;

    public AdminCountCallback(SaveMembersContinuation ref, RefTracker tracker) {
        super(tracker);
        this.continuation = ref;
    }

    @Override
    public void onEvent2(int errCode, Integer result) {
        if (continuation.presenter.getListener() != null) {
            continuation.presenter.getListener().onCountChanged(errCode);
        }
    }
}
