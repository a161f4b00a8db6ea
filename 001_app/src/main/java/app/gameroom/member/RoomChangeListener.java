/*
 * Group listener that makes the member list presenter run refresh each time the group module
 * reports onGroupClear.
 */
package app.gameroom.member;

import app.listener.group.GroupListenerBase;

public class RoomChangeListener extends GroupListenerBase {

    public final MemberListPresenter presenter;

    public RoomChangeListener(MemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.refresh();
    }
}
