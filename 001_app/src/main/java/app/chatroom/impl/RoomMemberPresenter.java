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
    public void loadRoomInfo(long roomId) {
        // The view receives whatever getChatRoomInfo returns, including null.
        view.onRoomInfoLoaded(CoreProvider.getInstance().getChatRoomModule()
                .getChatRoomInfo(roomId));
    }

    @Override
    public void report(long roomId, long count, long userId, String userName,
                            long publicFlag) {
        // Argument order matters: the reason (publicFlag), game id (count) and roomId go in as
        // strings, then the room type (userId), two empty strings and the reported user.
        ReportChatRoomMemberEvent event = new ReportChatRoomMemberEvent(
                String.valueOf(publicFlag),
                String.valueOf(count),
                String.valueOf(roomId),
                userId,
                "",
                "",
                userName
        );
        // The event result reaches the view through onReportResult.
        event.setCallback(new RoomNameListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public boolean isBlocked(long identifyFlag) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag64Set(identifyFlag);
    }

    @Override
    public boolean isManager(long identifyFlag) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag4Set(identifyFlag);
    }

    @Override
    public void loadUserCard(long roomId, String roomName) {
        // Sends a user card request. The reply arrives through onUserCardLoaded or onError.
        CoreProvider.getInstance().getChatRoomModule().requestRoomUserCard(roomId,
                roomName, new UserCardCallback(this, getRouter()));
    }

    @Override
    public void blockUser(long roomId, String userName) {
        // blockUser, setManager and cancelManager all use sendMemberOperation. They differ only in the
        // operation code and in which callback handles the reply.
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 5L, userName,
                new SetBlockCallback(this, getRouter()));
    }

    @Override
    public void muteMember(long roomId, String userName, long banTime) {
        CoreProvider.getInstance().getChatRoomModule().banRoomUser(roomId, userName, banTime,
                new BanUserCallback(this, getRouter()));
    }

    @Override
    public void setManager(long roomId, String userName) {
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 4L, userName,
                new SetMuteCallback(this, getRouter()));
    }

    @Override
    public void cancelManager(long roomId, String userName) {
        CoreProvider.getInstance().getChatRoomModule().sendMemberOperation(roomId, 3L, userName,
                new SetAdminCallback(this, getRouter()));
    }

    @Override
    public boolean isOwner(long identifyFlag) {
        return CoreProvider.getInstance().getChatRoomModule().isFlag2Set(identifyFlag);
    }

    public RoomMemberCallback getView() {
        return view;
    }
}
