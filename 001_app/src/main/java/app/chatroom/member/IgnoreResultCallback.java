/*
 * A completion callback for UnionMemberPresenter requests whose outcome needs no handling.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/** 不关心返回的代码为空 */
public class IgnoreResultCallback extends CacheHolder<Integer> {
    public final UnionMemberPresenter presenter;

    public IgnoreResultCallback(UnionMemberPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    /**
     * Error code and data are both discarded, so failures go unreported.
     */
    @Override
    public void onEvent2(int errorCode, Integer data) {

    }
}
