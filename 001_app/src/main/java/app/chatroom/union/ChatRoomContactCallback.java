/*
 * Handles a check-user-contact response. Only when the error code is 0, the result is present and
 * iStatus is 1, it writes the room as a contact row and marks either the game-room cache or the
 * union module for reload. In every case it then runs the base transform and returns the response
 * unchanged.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.CheckUserContactResp;
import com.syvitia.im.core.dao.model.ContactType;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;
import app.chat.room.ChatRoomUtils;

public class ChatRoomContactCallback extends IdentityResultCallback<CheckUserContactResp> {
    private final UnionModule unionModule;

    public ChatRoomContactCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public CheckUserContactResp transform(int errCode, String msg, int reqId, CheckUserContactResp result) {
        if (errCode == 0 && result != null && result.iStatus == 1) {
            // 检查联系人（群ID）
            ContactType contactType = new ContactType();
            // Every contact row created here gets bit value 2 and the room's create time. The user
            // name is the room id, formatted by the game-room or the chat-room helper according to
            // the room type.
            contactType.setBitVal(2L);
            contactType.setCreateTime(result.tRoomInfo.iCreateTime);
            // 2000 为游戏群
            if (result.tRoomInfo.iRoomType == 2000L) {
                contactType.setUserName(ChatRoomUtils.makeGameRoomId(result.tRoomInfo.iChatRoomId));
            } else {
                contactType.setUserName(ChatRoomUtils.makeChatRoomId(result.tRoomInfo.iChatRoomId));
            }
            unionModule.getContactDao().insertOrReplaceInTx(new ContactType[]{contactType});
            // Same room-type test as above: a game room marks the game-room module's cache dirty,
            // and any other room sets needReload on the union module.
            if (result.tRoomInfo.iRoomType == 2000L) {
                CoreProvider.getInstance().getGameRoomModule().cacheDirty = true;
            } else {
                unionModule.needReload = true;
            }
        }

        // Runs for errors and null results too; its return value is ignored, because this method
        // always returns result as given.
        super.transform(errCode, msg, reqId, result);

        return result;
    }
}
