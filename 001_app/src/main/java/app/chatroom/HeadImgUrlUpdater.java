/*
 * Does the same head-image bookkeeping as a result-callback step. transform casts the raw reply
 * and lets applyHeadImgUrls update the cached ChatRoomInfo and the database row on a zero retCode.
 * It then hands the reply back unchanged. What becomes of the returned value, and of the
 * CacheHolder passed to the superclass, is decided by AbstractResultCallback.
 */
package app.chatroom;

import android.content.ContentValues;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class HeadImgUrlUpdater extends AbstractResultCallback {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;
    public final String bigHeadUrl;
    public final String smallHeadUrl;

    public HeadImgUrlUpdater(ChatRoomModule chatRoomModule, CacheHolder cache, long roomId, String bigHeadUrl, String smallHeadUrl) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
        this.bigHeadUrl = bigHeadUrl;
        this.smallHeadUrl = smallHeadUrl;
    }

    @Override
    public Object transform(int retCode, String errMsg, int errCode, Object resp) {
        // The cast assumes the reply is a ModBigRoomInfoResp; any other non-null type throws
        // ClassCastException here, before any state is touched.
        ModBigRoomInfoResp roomInfoResp = (ModBigRoomInfoResp) resp;
        applyHeadImgUrls(retCode, errMsg, errCode, roomInfoResp);
        return roomInfoResp;
    }

    /**
     * Returns resp as given, so a failed call leaves local state untouched and still yields the
     * server reply to the caller.
     */
    public ModBigRoomInfoResp applyHeadImgUrls(int retCode, String errMsg, int errCode, ModBigRoomInfoResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
            if (info != null) {
                info.setPcBigHeadImgUrl(this.bigHeadUrl);
                info.setPcSmallHeadImgUrl(this.smallHeadUrl);
            }
            ContentValues values = new ContentValues();
            values.put(ChatRoomInfoDao.Properties.PcSmallHeadImgUrl.columnName, this.smallHeadUrl);
            values.put(ChatRoomInfoDao.Properties.PcBigHeadImgUrl.columnName, this.bigHeadUrl);
            ChatRoomModule.accessUpdateRoomRow(this.chatRoomModule, this.roomId, values);
        }
        return resp;
    }
}
