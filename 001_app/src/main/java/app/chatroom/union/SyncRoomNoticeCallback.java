/*
 * Handles one page of synced room notices: the first notice is saved through the union module and
 * returned, and an empty page marks the room's notice as read.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.ChatRoomNotice;
import com.syvitia.android.im.core.response.SyncChatRoomNoticeByPageResponse;
import com.syvitia.im.core.dao.model.UnionNotice;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class SyncRoomNoticeCallback extends AbstractResultCallback<SyncChatRoomNoticeByPageResponse, UnionNotice> {

    public final UnionModule unionModule;
    public final long roomId;

    public SyncRoomNoticeCallback(UnionModule unionModule, CacheHolder cacheHolder, long roomId) {
        super(cacheHolder);
        this.unionModule = unionModule;
        this.roomId = roomId;
    }

    @Override
    public UnionNotice transform(int iRet, String pcErrMsg, int iSendDataLen, SyncChatRoomNoticeByPageResponse result) {
        UnionNotice notice = null;
        if (iRet == 0 && result != null) {
            // Only the first entry of the page is used; later entries are ignored.
            if (result.ptList != null && result.ptList.length > 0) {
                // 群公告
                ChatRoomNotice chatRoomNotice = result.ptList[0];
                notice = unionModule.saveNotice(chatRoomNotice.pcCreator, chatRoomNotice.iChatRoomId, chatRoomNotice.iNoticeId,
                        chatRoomNotice.pcTitle, true, chatRoomNotice.iUpdateTime);
            } else {
                // An empty or missing list uses the room id given at construction, since the reply
                // carries no notice to take it from.
                unionModule.markNoticeRead(roomId);
            }
        }
        // Null when the call failed, the body is missing or the page was empty.
        return notice;
    }
}
