/*
 * Mirrors a room's join-permission change into local state after a successful reply, then defers
 * to IdentityResultCallback's onResponse with the unchanged arguments. The cached ChatRoomInfo,
 * when present, and the database row both receive the same flag value.
 */
package app.chatroom;

import android.content.ContentValues;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class JoinPermissionCallback extends IdentityResultCallback<ModBigRoomInfoResp> {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;
    public final boolean allowJoin;

    public JoinPermissionCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long roomId, boolean allowJoin) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
        this.allowJoin = allowJoin;
    }

    @Override
    public void onResponse(int retCode, String errMsg, int errCode, ModBigRoomInfoResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
            // The stored value is the inverse of the argument: allowJoin true writes 0 and false
            // writes 1, so the column holds a not-allowed flag.
            int notAllowJoin = this.allowJoin ? 0 : 1;
            if (info != null) {
                info.setINotAllowJoin(notAllowJoin);
            }
            ContentValues values = new ContentValues();
            values.put(ChatRoomInfoDao.Properties.INotAllowJoin.columnName, notAllowJoin);
            ChatRoomModule.accessUpdateRoomRow(this.chatRoomModule, this.roomId, values);
        }
        super.onResponse(retCode, errMsg, errCode, resp);
    }
}
