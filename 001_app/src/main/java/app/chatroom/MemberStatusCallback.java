/*
 * Updates the member-status bits of one room after a successful status change. transform casts the
 * reply and calls applyMemberStatus, which picks a mask and a direction from memberStatusOp. It
 * sets or clears that mask with ConvertUtil.setFlag on the cached ChatRoomInfo's IMemberStatus and
 * writes the new value to the same room's database column. Nothing changes when retCode is
 * nonzero, when the op is outside 1 to 4, or when no ChatRoomInfo is found, since the database
 * value is computed from the cached one.
 */
package app.chatroom;

import app.chat.room.ConvertUtil;
import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.ModBigRoomMemberStatusResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class MemberStatusCallback extends AbstractResultCallback {
    public final ChatRoomModule chatRoomModule;
    public final int memberStatusOp;
    public final long roomId;

    public MemberStatusCallback(ChatRoomModule chatRoomModule, CacheHolder cache, int memberStatusOp, long roomId) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.memberStatusOp = memberStatusOp;
        this.roomId = roomId;
    }

    public ModBigRoomMemberStatusResp applyMemberStatus(int retCode, String errMsg, int errCode, ModBigRoomMemberStatusResp resp) {
        if (retCode == 0) {
            // Ops come in pairs by mask: 1 and 2 call setFlag with mask 1 and true or false, while
            // 3 and 4 use mask 128. In each branch the in-memory object is updated before the row,
            // so both hold the same value.
            int op = this.memberStatusOp;
            if (op == 1) {
                ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
                if (info != null) {
                    // The new status comes from the cached value, not from the reply, so the reply
                    // body plays no part in the result.
                    long status = ConvertUtil.setFlag(info.getIMemberStatus(), 1L, true);
                    info.setIMemberStatus(status);
                    ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IMemberStatus.columnName, status);
                }
            } else if (op == 2) {
                ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
                if (info != null) {
                    long status = ConvertUtil.setFlag(info.getIMemberStatus(), 1L, false);
                    info.setIMemberStatus(status);
                    ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IMemberStatus.columnName, status);
                }
            } else if (op == 3) {
                ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
                if (info != null) {
                    long status = ConvertUtil.setFlag(info.getIMemberStatus(), 128L, true);
                    info.setIMemberStatus(status);
                    ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IMemberStatus.columnName, status);
                }
            } else if (op == 4) {
                ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
                if (info != null) {
                    long status = ConvertUtil.setFlag(info.getIMemberStatus(), 128L, false);
                    info.setIMemberStatus(status);
                    ChatRoomModule.updateRoomLongField(this.chatRoomModule, this.roomId, ChatRoomInfoDao.Properties.IMemberStatus.columnName, status);
                }
            }
        }
        return resp;
    }

    @Override
    public Object transform(int retCode, String errMsg, int errCode, Object resp) {
        ModBigRoomMemberStatusResp modBigRoomMemberStatusResp = (ModBigRoomMemberStatusResp) resp;
        applyMemberStatus(retCode, errMsg, errCode, modBigRoomMemberStatusResp);
        return modBigRoomMemberStatusResp;
    }
}
