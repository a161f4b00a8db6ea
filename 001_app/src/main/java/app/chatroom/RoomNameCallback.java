/*
 * Applies a successful room rename locally. transform casts the raw reply to ModBigRoomInfoResp
 * and runs applyGroupName. On a zero retCode that method sets the new name on the cached
 * ChatRoomInfo when one is found and writes it to the room's name column through ChatRoomModule.
 * The reply is then returned unchanged.
 */
package app.chatroom;

import android.content.ContentValues;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class RoomNameCallback extends AbstractResultCallback {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;
    public final String groupName;

    public RoomNameCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long roomId, String groupName) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
        this.groupName = groupName;
    }

    @Override
    public Object transform(int retCode, String errMsg, int errCode, Object resp) {
        ModBigRoomInfoResp modBigRoomInfoResp = (ModBigRoomInfoResp) resp;
        applyGroupName(retCode, errMsg, errCode, modBigRoomInfoResp);
        return modBigRoomInfoResp;
    }

    public ModBigRoomInfoResp applyGroupName(int retCode, String errMsg, int errCode, ModBigRoomInfoResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
            if (info != null) {
                info.setTGroupName(this.groupName);
            }
            // The row update runs even when no ChatRoomInfo is cached, so the database keeps the
            // new name for a later load.
            ContentValues values = new ContentValues();
            values.put(ChatRoomInfoDao.Properties.TGroupName.columnName, this.groupName);
            ChatRoomModule.accessUpdateRoomRow(this.chatRoomModule, this.roomId, values);
        }
        return resp;
    }
}
