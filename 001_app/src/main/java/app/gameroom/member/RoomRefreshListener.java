/*
 * Group listener, registered by MemberProfilePresenter.clearRecent, that reruns the presenter's
 * refresh when the group module reports onGroupClear.
 */
package app.gameroom.member;

import app.listener.group.GroupListenerBase;

public class RoomRefreshListener extends GroupListenerBase {
    public final MemberProfilePresenter presenter;

    public RoomRefreshListener(MemberProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.refresh();
    }
}
