package app.chatroom.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomRemoveMemberView extends ActivityDelegate {

    void removeMember(long userId);

    void setNickName(long userId, String message);

    void setMemberRole(long userId, String message);

    /**
     * Failures come as a code from onFailure or as a message from onNameFailed. onSuccess carries
     * nothing.
     */
    public interface ChatRoomRemoveMemberCallback {

        void onFailure(int error);

        void onNameFailed(String message);

        void onSuccess();
    }
}
