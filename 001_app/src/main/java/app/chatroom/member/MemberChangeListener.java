/*
 * Reloads the presenter's members whenever a group-clear event arrives. Other events keep
 * GroupListenerBase's behaviour.
 */
package app.chatroom.member;

import app.listener.group.GroupListenerBase;

public class MemberChangeListener extends GroupListenerBase {
    private final UnionMemberPresenter2 presenter;

    public MemberChangeListener(UnionMemberPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.loadMember();
    }
}
