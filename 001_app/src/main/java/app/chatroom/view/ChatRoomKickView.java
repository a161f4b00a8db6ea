package app.chatroom.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomKickView extends ActivityDelegate {

    void joinRoom(long roomId, String password);

    void joinChatRoom(long roomId);

    /**
     * Failures come as a code from onRequestFailed. onJoinError carries the joined room's chat id
     * once the server accepted the join.
     */
    public interface ChatRoomKickCallback {

        void onRequestFailed(int error);

        void onJoinError(String chatRoomId);
    }
}
