/*
 * Reloads the presenter's members whenever the group listener reports that the group was cleared.
 */
package app.chatroom.member;

import app.listener.group.GroupListenerBase;

public class UnionRefreshListener extends GroupListenerBase {
    public final UnionMemberPresenter presenter;

    public UnionRefreshListener(UnionMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.loadMember();
    }
}
