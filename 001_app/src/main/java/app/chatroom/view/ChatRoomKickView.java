package app.chatroom.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomKickView extends ActivityDelegate {

    void kickMember(long userId, String message);

    void leaveRoom(long currentRoomId);

    /**
     * Failures come as a code from onFailure or as a message from onKickNameFailed.
     */
    public interface ChatRoomKickCallback {

        void onFailure(int error);

        void onKickNameFailed(String message);
    }
}
