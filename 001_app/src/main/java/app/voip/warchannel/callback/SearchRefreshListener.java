/*
 * Reloads the MemberSearchPresenter's member list each time the group module reports a group
 * clear.
 */
package app.voip.warchannel.callback;

import app.listener.group.GroupListenerBase;

/**
 * 实时更新成员列表
 */
public class SearchRefreshListener extends GroupListenerBase {
    public final MemberSearchPresenter presenter;

    public SearchRefreshListener(MemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        presenter.loadMembers();
    }
}
