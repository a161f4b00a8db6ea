/*
 * Turns a fetch-room-by-id reply into a ChatRoomInfo and persists it. On failure it returns
 * whatever the module holds for roomId, which may be null. On success it merges the reply's room
 * item into that info via toChatRoomInfo and copies the member status, flag and banned time from
 * the reply. It then stores the row and any attribute-language rows, and returns the merged
 * object.
 */
package app.chatroom;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetBigRoomByRoomIdResp;
import com.syvitia.im.core.dao.model.ChatRoomAttrLang;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import java.util.List;

public class RoomByIdCallback extends AbstractResultCallback<GetBigRoomByRoomIdResp, ChatRoomInfo> {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;

    public RoomByIdCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long roomId) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
    }

    @Override
    public ChatRoomInfo transform(int retCode, String errMsg, int errCode, GetBigRoomByRoomIdResp resp) {
        ChatRoomInfo roomInfo = this.chatRoomModule.getChatRoomInfo(this.roomId);
        if (retCode != 0) {
            return roomInfo;
        }
        ChatRoomInfo info = this.chatRoomModule.toChatRoomInfo(resp.tBigRoomItem, roomInfo);
        if (info != null) {
            info.setIMemberStatus(resp.iMemberStatus);
            info.setIMemberFlag(resp.iMemberFlag);
            info.setIMemberBannedTime(resp.iMemberBannedTime);
            ChatRoomModule.accessChatRoomInfoDao(this.chatRoomModule).insertOrReplace(info);
            List<ChatRoomAttrLang> attrLangList = info.getChatRoomAttrLangList();
            // The transaction write is skipped for a null or empty list, so no empty batch is
            // issued.
            if (attrLangList != null && attrLangList.size() > 0) {
                ChatRoomModule.accessChatRoomAttrLangDao(this.chatRoomModule).insertOrReplaceInTx(attrLangList);
            }
        }
        return info;
    }
}
