/*
 * Passes the error code of an invite request, together with the presenter's current room id, to
 * the presenter's listener. The integer result is not forwarded.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class InviteCallback extends CacheHolder<Integer> {

    private final UnionMemberPresenter2 presenter;

    public InviteCallback(UnionMemberPresenter2 presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }
 
    @Override
    public void onEvent2(int errCode, Integer result) {
        presenter.getListener().onInviteResult(errCode, presenter.getRoomId());
    }
}
