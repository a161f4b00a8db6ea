/*
 * Callback for the nickname change sent by MemberProfilePresenter. It keeps the presenter but does
 * nothing with the result code or the role.
 */
package app.gameroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class RoleNoopListener extends CacheHolder<Integer> {
    public final MemberProfilePresenter presenter;

    public RoleNoopListener(MemberProfilePresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, Integer role) {
    }
}
