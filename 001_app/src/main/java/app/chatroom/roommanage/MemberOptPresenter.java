/*
 * Joins rooms and sets the user's nickname. joinRoom sends a member operation through the big-room
 * module with the current user name and a MemberOptCallback that reports back to view. setNickName
 * instead submits a profile change through the account module, and clearRecent registers a
 * ChatRoomUiCallback with that module.
 */
package app.chatroom.roommanage;

import app.chatroom.view.ChatRoomRemoveMemberView;
import app.chatroom.view.ChatRoomRemoveMemberView.ChatRoomRemoveMemberCallback;
import app.resources.strings.CoreProvider;
import app.login2.UserInfoBuilder;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class MemberOptPresenter extends ActivityDelegateImpl implements ChatRoomRemoveMemberView {

    public ChatRoomRemoveMemberCallback view;

    /**
     * Holds the group id from the last setNickName call that got past the unchanged-name check.
     */
    public long targetUserId;

    public MemberOptPresenter(ChatRoomRemoveMemberCallback v) {
        this.view = v;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        addRequest(CoreProvider.getInstance().getAccountModule(), new ChatRoomUiCallback(this));
    }

    @Override
    public void joinRoom(long groupId) {
        // Joining without a password is sent as a status change with a null password.
        joinRoom(groupId, null);
    }

    @Override
    public void setNickName(long groupId, String nickName) {
        // 昵称没有变化时不提交
        if (nickName != null && nickName.equals(CoreProvider.getInstance().getAccountModule().getNickName())) {
            return;
        }

        // A null nickName never counts as unchanged, so it is submitted.
        targetUserId = groupId;
        UserInfoBuilder ub = new UserInfoBuilder();
        ub.setNickName(nickName);
        CoreProvider.getInstance().getAccountModule().fetchAccountInfo(ub);
    }

    @Override
    public void joinRoom(long groupId, String whom) {
        String currentName = CoreProvider.getInstance().getAccountModule().getUserName();
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperationWithPassword(
                groupId,
                whom,
                1L,
                currentName,
                new MemberOptCallback(this, getRouter(), groupId)
        );
    }
}
