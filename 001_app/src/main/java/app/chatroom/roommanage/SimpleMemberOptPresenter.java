/*
 * Sends a room join through the big-room module as a member operation carrying the current user
 * name and an optional password. SimpleMemberOptCallback reports the result to view.
 */
package app.chatroom.roommanage;

import app.chatroom.view.ChatRoomKickView;
import app.chatroom.view.ChatRoomKickView.ChatRoomKickCallback;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class SimpleMemberOptPresenter extends ActivityDelegateImpl implements ChatRoomKickView {

    public ChatRoomKickCallback view;

    public SimpleMemberOptPresenter(ChatRoomKickCallback v) {
        this.view = v;
    }

    @Override
    public void joinChatRoom(long groupId) {
        // Joining without a password is sent as the same status change, with a null password.
        joinRoom(groupId, null);
    }

    @Override
    public void joinRoom(long groupId, String whom) {
        // The user name is read from the account module at call time and sent after the 1L code.
        String currentName = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperationWithPassword(
                groupId,
                whom,
                1L,
                currentName,
                new SimpleMemberOptCallback(this, getRouter(), groupId)
        );
    }
}
