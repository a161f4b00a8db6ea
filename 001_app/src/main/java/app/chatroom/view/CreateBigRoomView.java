/*
 * Declares creating a big room from a conversation id with two texts, a flag and a second id. The
 * callback gets an error code and the CreateBigRoomResp.
 */
package app.chatroom.view;

import com.syvitia.android.im.core.response.CreateBigRoomResp;

import app.lifecycle.delegate.ActivityDelegate;

public interface CreateBigRoomView extends ActivityDelegate {

    void createRoom(long conversationId, String message, String message1, boolean flag, long convert);

    public interface CreateBigRoomCallback {
        void onCreated(int error, CreateBigRoomResp createBigRoomResp);
    }
}
