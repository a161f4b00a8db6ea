package app.chatroom.impl;

import app.analytics2.IGGAgent;
import app.analytics.event.ReportChatRoomMemberEvent;
import app.chatroom.contract.RoomMemberContract;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

/**
 * Presenter for member actions. Each request gets a new callback bound to this presenter and its
 * router.
 */
public class RoomMemberPresenter extends ActivityDelegateImpl
        implements RoomMemberContract {

    private RoomMemberContract.RoomMemberCallback view;

    public RoomMemberPresenter(RoomMemberCallback view) {
        this.view = view;
    }

    @Override
    public void showMemberInfo(long roomId) {
        // The view receives whatever getChatRoomInfo returns, including null.
        view.onRoomInfo(CoreProvider.getInstance().getChatRoomModule()
                .getChatRoomInfo(roomId));
    }

    @Override
    public void reportEvent(long roomId, long count, long userId, String userName,
                            int publicFlag) {
        // Argument order matters: publicFlag, count and roomId go in as strings, then userId, two
        // empty strings and userName.
        ReportChatRoomMemberEvent event = new ReportChatRoomMemberEvent(
                String.valueOf(publicFlag),
                String.valueOf(count),
                String.valueOf(roomId),
                userId,
                "",
                "",
                userName
        );
        // The event result reaches the view through onNameChanged.
        event.setCallback(new RoomNameListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public boolean isInRoom(long roomId) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag64Set(roomId);
    }

    @Override
    public boolean isOwner(long roomId) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag4Set(roomId);
    }

    @Override
    public void updateRoomName(long roomId, String roomName) {
        // Sends a user card request. The reply arrives through onUserCard or onError, not
        // onNameChanged.
        CoreProvider.getInstance().getChatRoomModule().requestRoomUserCard(roomId,
                roomName, new UserCardCallback(this, getRouter()));
    }

    @Override
    public void blockUser(long roomId, String userName) {
        // blockUser, muteUser and setAdmin all use sendMemberOperation. They differ only in the
        // operation code and in which callback handles the reply.
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 5L, userName,
                new SetBlockCallback(this, getRouter()));
    }

    @Override
    public void banUser(long roomId, String userName, long banTime) {
        CoreProvider.getInstance().getChatRoomModule().banRoomUser(roomId, userName, banTime,
                new BanUserCallback(this, getRouter()));
    }

    @Override
    public void muteUser(long roomId, String userName) {
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 4L, userName,
                new SetMuteCallback(this, getRouter()));
    }

    @Override
    public void setAdmin(long roomId, String userName) {
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 3L, userName,
                new SetAdminCallback(this, getRouter()));
    }

    @Override
    public boolean isBanned(long roomId) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag2Set(roomId);
    }

    public RoomMemberCallback getView() {
        return view;
    }
}
