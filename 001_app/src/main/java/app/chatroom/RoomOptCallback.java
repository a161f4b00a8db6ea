/*
 * Applies a room-level operation after a successful reply. transform casts the raw reply and runs
 * applyRoomOpt, which branches on opType. For 1 it removes the room's caches. For 2 and 3 it sets
 * or clears mask 128 of the cached room's IStatus via ConvertUtil.setFlag and writes the new value
 * to the status column. Other opTypes and nonzero retCodes leave state as it is, and the reply is
 * returned unchanged.
 */
package app.chatroom;

import app.chat.room.ConvertUtil;
import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.BigRoomOptResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class RoomOptCallback extends AbstractResultCallback {
    public final ChatRoomModule chatRoomModule;
    public final long opType;
    public final long roomId;

    public RoomOptCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long opType, long roomId) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.opType = opType;
        this.roomId = roomId;
    }

    public BigRoomOptResp applyRoomOpt(int retCode, String errMsg, int errCode, BigRoomOptResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info;
            long updatedStatus;
            if (this.opType == 1) {
                ChatRoomModule.accessRemoveRoomCaches(this.chatRoomModule, this.roomId);
            } else if (this.opType == 2) {
                ChatRoomInfo roomInfo = this.chatRoomModule.getChatRoomInfo(this.roomId);
                if (roomInfo != null) {
                    long status = ConvertUtil.setFlag(roomInfo.getIStatus(), 128L, true);
                    roomInfo.setIStatus(status);
                    ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IStatus.columnName, status);
                }
            } else if (this.opType == 3 && (info = this.chatRoomModule.getChatRoomInfo(this.roomId)) != null) {
                updatedStatus = ConvertUtil.setFlag(info.getIStatus(), 128L, false);
                info.setIStatus(updatedStatus);
                ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IStatus.columnName, updatedStatus);
            }
        }
        return resp;
    }

    @Override
    public Object transform(int retCode, String errMsg, int errCode, Object resp) {
        BigRoomOptResp roomOptResp = (BigRoomOptResp) resp;
        applyRoomOpt(retCode, errMsg, errCode, roomOptResp);
        return roomOptResp;
    }
}
