/*
 * Declares a chat-room client-config fetch whose result code and text come back through
 * ClientConfigCallback.
 */
package app.moment.share.chatroom;

import app.lifecycle.delegate.ActivityDelegate;

public interface ClientConfigContract extends ActivityDelegate {

    void fetchClientConfig(String pcType, long chatRoomId);


    interface ClientConfigCallback {

        void onConfigLoaded(int code, String text);

    }
}
