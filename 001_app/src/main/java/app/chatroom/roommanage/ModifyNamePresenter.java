/*
 * Sends a room name change as a member operation through the big-room module, and
 * ModifyNameCallback reports the outcome to view.
 */
package app.chatroom.roommanage;

import app.chatroom.view.ChatRoomSettingView;
import app.chatroom.view.ChatRoomSettingView.ChatRoomSettingCallback;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class ModifyNamePresenter extends ActivityDelegateImpl implements ChatRoomSettingView {

    public ChatRoomSettingCallback view;

    public ModifyNamePresenter(ChatRoomSettingCallback v) {
        this.view = v;
    }

    @Override
    public void updateName(long groupId, String roomName) {
        String currentName = CoreProvider.getInstance().getAccountModule().getUserName();
        // The new room name goes in the second argument, the slot the join presenters fill with a
        // password, and the current user name follows the 1L code.
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperationWithPassword(groupId, roomName, 1L, currentName,
                new ModifyNameCallback(this, getRouter(), groupId));
    }
}
