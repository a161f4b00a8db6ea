/*
 * Applies the local effect of a room member operation after the server replies. transform casts
 * the raw reply and runs applyMemberOpt, which branches on opType. For 2 it either drops the
 * room's caches or refreshes the stored room from the reply. For 1 it saves the reply's room item
 * under roomId. A retCode of -35 also drops the caches. Both methods return the reply unchanged.
 */
package app.chatroom;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;
import com.syvitia.im.core.dao.model.ChatRoomAttrLang;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import java.util.List;

public class MemberOptCallback extends AbstractResultCallback {
    public final ChatRoomModule chatRoomModule;
    public final long opType;
    public final String userName;
    public final long roomId;

    public MemberOptCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long opType, String userName, long roomId) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.opType = opType;
        this.userName = userName;
        this.roomId = roomId;
    }

    public BigRoomMemberOptResp applyMemberOpt(int retCode, String errMsg, int errCode, BigRoomMemberOptResp resp) {
        LogUtils.debug("ChatRoomModule", "chatRoomMemberOpt:" + retCode);
        if (retCode == 0) {
            boolean needQuery = false;
            if (this.opType == 2) {
                // When userName equals the account user name from CoreProvider, the room's caches
                // are removed. Any other name sets needQuery, so the room is refreshed from the
                // reply below.
                if (this.userName.equals(CoreProvider.getInstance().getAccountModule().getUserName())) {
                    ChatRoomModule.accessRemoveRoomCaches(this.chatRoomModule, this.roomId);
                } else {
                    needQuery = true;
                }
            } else if (this.opType == 1) {
                ChatRoomModule.accessSaveRoomItem(this.chatRoomModule, resp.tBigRoomItem, this.roomId);
            }
            if (resp != null && needQuery) {
                // The lookup uses the reply item's iGroupId, not roomId. The refresh proceeds only
                // when that room is already known to the module; it then writes the merged info
                // and its attribute-language rows and marks the cache dirty.
                ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(resp.tBigRoomItem.iGroupId);
                if (info != null) {
                    ChatRoomInfo updated = this.chatRoomModule.toChatRoomInfo(resp.tBigRoomItem, info);
                    ChatRoomModule.accessChatRoomInfoDao(this.chatRoomModule).insertOrReplace(updated);
                    List<ChatRoomAttrLang> attrLangList = updated.getChatRoomAttrLangList();
                    if (attrLangList != null && attrLangList.size() > 0) {
                        ChatRoomModule.accessChatRoomAttrLangDao(this.chatRoomModule).insertOrReplaceInTx(attrLangList);
                    }
                    this.chatRoomModule.cacheDirty = true;
                }
            }
        } else if (retCode == -35) {
            ChatRoomModule.accessRemoveRoomCaches(this.chatRoomModule, this.roomId);
        }
        return resp;
    }

    @Override
    public Object transform(int retCode, String errMsg, int errCode, Object resp) {
        BigRoomMemberOptResp memberOptResp = (BigRoomMemberOptResp) resp;
        applyMemberOpt(retCode, errMsg, errCode, memberOptResp);
        return memberOptResp;
    }
}
