/*
 * Listens for group events; when groups are cleared, it asks the presenter to recheck membership
 * for its union id.
 */
package app.gameroom.profile.presenter;

import app.listener.group.GroupListenerBase;

public class LeaveRoomTask extends GroupListenerBase {

    public final UnionProfilePresenter presenter;

    public LeaveRoomTask(final UnionProfilePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.isMember(UnionProfilePresenter.getUnionIdOf(presenter));
    }
}
