/*
 * Handles the reply to adding a chat room notice: when a response body is present it updates the
 * union module's notice state, then reports whether the server marked the notice as pinned.
 */
package app.chatroom.union;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.AddChatRoomNoticeResponse;

import app.chat.room.ConvertUtil;
import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class AddRoomNoticeCallback extends AbstractResultCallback<AddChatRoomNoticeResponse, Boolean> {

    public final UnionModule unionModule;
    public final String notice;

    public AddRoomNoticeCallback(UnionModule unionModule, CacheHolder cacheHolder, String notice) {
        super(cacheHolder);
        this.unionModule = unionModule;
        this.notice = notice;
    }

    /**
     * 是否置顶
     *
     * @return true：置顶
     */
    @Override
    public Boolean transform(int iRet, String pcErrMsg, int iSendDataLen, AddChatRoomNoticeResponse result) {
        // Only the body decides this, whatever iRet is; an empty notice text given at construction
        // marks the room's notice read, otherwise the returned id, title and content are stored.
        if (result != null) {
            if (TextUtils.isEmpty(notice)) {
                unionModule.markNoticeRead(result.iChatRoomId);
            } else {
                unionModule.updateNoticeTranslation(result.iChatRoomId, ConvertUtil.toLong(result.iNoticeId), result.tTitle.pcBuff, result.tContent.pcBuff);
            }
        }
        // Only iBeTop == 1 yields true; a null body or any other value yields false.
        return result != null && result.iBeTop == 1;
    }
}
