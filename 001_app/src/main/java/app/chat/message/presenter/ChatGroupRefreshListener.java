/*
 * Group listener that reloads the member list of the ChatRoomSelectPresenter's view whenever
 * members are added or a group count arrives, ignoring the list and count it is given.
 */
package app.chat.message.presenter;

import app.listener.group.GroupListenerBase;

import java.util.List;

public class ChatGroupRefreshListener extends GroupListenerBase {

    public final ChatRoomSelectPresenter presenter;

    public ChatGroupRefreshListener(ChatRoomSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMembersAdded(List<String> notAddList) {
        presenter.getView().refreshMemberList();
    }

    @Override
    public void onGroupCount(int count) {
        presenter.getView().refreshMemberList();
    }
}
