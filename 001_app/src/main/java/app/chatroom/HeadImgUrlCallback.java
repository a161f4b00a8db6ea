/*
 * Applies a successful head-image change for one room to local state, then passes the reply on. On
 * a zero retCode it updates the in-memory ChatRoomInfo if the module finds one, and writes both
 * URLs to the room's database row through ChatRoomModule. The row write happens even when no
 * in-memory info exists. The caller's listener, when set, gets the original arguments whether or
 * not the call succeeded.
 */
package app.chatroom;

import android.content.ContentValues;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class HeadImgUrlCallback implements ResponseListener<ModBigRoomInfoResp> {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;
    public final String bigHeadUrl;
    public final String smallHeadUrl;
    public final ResponseListener callback;

    public HeadImgUrlCallback(ChatRoomModule chatRoomModule, long roomId, String bigHeadUrl, String smallHeadUrl, ResponseListener callback) {
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
        this.bigHeadUrl = bigHeadUrl;
        this.smallHeadUrl = smallHeadUrl;
        this.callback = callback;
    }

    @Override
    public void onResponse(int retCode, String errMsg, int errCode, ModBigRoomInfoResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
            if (info != null) {
                info.setPcBigHeadImgUrl(this.bigHeadUrl);
                info.setPcSmallHeadImgUrl(this.smallHeadUrl);
            }
            // Column names come from the DAO properties, so the row update touches only the small
            // and big head-image columns and leaves the rest of the row as stored.
            ContentValues values = new ContentValues();
            values.put(ChatRoomInfoDao.Properties.PcSmallHeadImgUrl.columnName, this.smallHeadUrl);
            values.put(ChatRoomInfoDao.Properties.PcBigHeadImgUrl.columnName, this.bigHeadUrl);
            ChatRoomModule.accessUpdateRoomRow(this.chatRoomModule, this.roomId, values);
        }
        if (this.callback != null) {
            this.callback.onResponse(retCode, errMsg, errCode, resp);
        }
    }
}
