/*
 * Cache callback that, for any result, makes the member list presenter reload its members with the
 * flag true, ignoring both code and value.
 */
package app.gameroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReloadListener extends CacheHolder {
    public final MemberListPresenter presenter;

    public ReloadListener(MemberListPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, Object value) {
        MemberListPresenter.reloadMembers(presenter, true);
    }
}
