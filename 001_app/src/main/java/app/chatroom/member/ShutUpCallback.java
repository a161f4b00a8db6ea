/*
 * Forwards the result of a shut-up change to the presenter's view: the error code on failure, or
 * the shut-up state given at construction on success.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ShutUpCallback extends CacheHolder<Integer> {
    public final UnionMemberPresenter presenter;
    /**
     * The state that was asked for, echoed to the view only when the request succeeds.
     */
    public final boolean shutUp;

    public ShutUpCallback(UnionMemberPresenter presenter, RefTracker tracker, boolean shutUp) {
        super(tracker);
        this.presenter = presenter;
        this.shutUp = shutUp;
    }

    @Override
    public void onEvent2(int errorCode, Integer data) {
        if (errorCode != 0) {
            UnionMemberPresenter.viewOf(presenter).onShutUpFailed(errorCode);
        } else {
            UnionMemberPresenter.viewOf(presenter).onShutUpChanged(shutUp);
        }
    }
}
