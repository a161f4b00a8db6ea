package app.chatroom.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomRemoveMemberView extends ActivityDelegate {

    void joinRoom(long roomId);

    void setNickName(long roomId, String nickName);

    void joinRoom(long roomId, String password);

    /**
     * Failures come as a code from onRequestFailed. onNickNameSet follows the nickname update and
     * onJoinSuccess carries the joined room's chat id.
     */
    public interface ChatRoomRemoveMemberCallback {

        void onRequestFailed(int error);

        void onJoinSuccess(String chatRoomId);

        void onNickNameSet();

        void onLoginRequired();
    }
}
