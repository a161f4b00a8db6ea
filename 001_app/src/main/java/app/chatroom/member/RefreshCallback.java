/*
 * Extends the raw CacheHolder type, so it accepts a result of any type. On every reply it asks the
 * presenter to refresh its members with the flag set to true.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RefreshCallback extends CacheHolder {

    private final UnionMemberPresenter2 presenter;

    public RefreshCallback(UnionMemberPresenter2 presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, Object o) {
        UnionMemberPresenter2.refreshMembers(presenter, true);
    }
}
