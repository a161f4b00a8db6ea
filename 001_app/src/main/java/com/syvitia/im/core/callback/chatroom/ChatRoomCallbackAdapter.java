package com.syvitia.im.core.callback.chatroom;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.UnionInfo;

/**
 * Chat room events for a chat screen, registered on the chat room (union) module. A successful
 * room edit with edit flag 1 (the name) is handed on as onChatRoomNameChanged with the stored name.
 */
public class ChatRoomCallbackAdapter extends UnionCallbackAdapter {

    @Override
    public void onUnionUpdated(int nEvent, long nUnionID, long nTime) {
        super.onUnionUpdated(nEvent, nUnionID, nTime);
        if (nEvent == 0 && nTime == 1L) {
            UnionInfo info = CoreModuleHolder.getInstance().getChatRoomModule().getUnionById(nUnionID);
            if (info != null) {
                onChatRoomNameChanged(nUnionID, info.getPcChatRoomName());
            }
        }
    }

    public void onChatRoomNameChanged(long roomId, String roomName) {
    }
}
