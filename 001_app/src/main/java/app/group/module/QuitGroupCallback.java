/*
 * Handles the reply to a quit-group request. On success it derives the room's group id from the
 * response, deletes the chat data stored under it, clears its contact bit flag and sets the
 * module's groupCheking flag. The reply then always goes to the base IdentityResultCallback.
 */
package app.group.module;

import com.syvitia.android.im.core.response.QuitGroupResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;

public class QuitGroupCallback extends IdentityResultCallback<QuitGroupResponse> {
    public final GroupModule groupModule;

    public QuitGroupCallback(GroupModule groupModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.groupModule = groupModule;
    }

    @Override
    public void onResponse(int errorCode, String errorMessage, int opCode, QuitGroupResponse response) {
        if (errorCode == 0) {
            // On success the response must carry tQuitChatRoom, since its room id is read without
            // a null check.
            String roomUserName = ChatRoomUtils.makeGroupId(response.tQuitChatRoom.iChatRoomId);
            CoreProvider.getInstance().getChatDataManager().deleteChatData(roomUserName);
            ContactManager.clearBitFlag(roomUserName);
            this.groupModule.groupCheking = true;
        }
        super.onResponse(errorCode, errorMessage, opCode, response);
    }
}
