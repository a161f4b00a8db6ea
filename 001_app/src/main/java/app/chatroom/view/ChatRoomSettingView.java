/*
 * Declares renaming a room by server id; the callback gets a message once the name is saved, or an
 * error code.
 */
package app.chatroom.view;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomSettingView extends ActivityDelegate {

    void updateName(long serverId, String message);

    public interface ChatRoomSettingCallback {

        void onNameSaved(String message);

        void onError(int error);
    }
}
