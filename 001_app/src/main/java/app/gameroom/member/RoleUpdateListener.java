/*
 * Receives the result of the role change started by promoteToManager. It passes the result code,
 * not the role value, to the profile listener's onRoleChanged when a listener is set.
 */
package app.gameroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoleUpdateListener extends CacheHolder<Integer> {
    public final MemberProfilePresenter presenter;

    public RoleUpdateListener(MemberProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, Integer role) {
        if (MemberProfilePresenter.listenerOf(presenter) != null) {
            MemberProfilePresenter.listenerOf(presenter).onRoleChanged(code);
        }
    }
}
