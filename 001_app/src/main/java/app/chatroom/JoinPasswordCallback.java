/*
 * Records a room's join-password change locally once the server accepts it, then defers to
 * IdentityResultCallback's onResponse with the same arguments. On success the password is stored
 * in the room row together with a derived need-password flag. The cached ChatRoomInfo, if found,
 * gets only the flag, not the password.
 */
package app.chatroom;

import android.content.ContentValues;
import android.text.TextUtils;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.ModBigRoomInfoResp;
import com.syvitia.im.core.dao.ChatRoomInfoDao;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

public class JoinPasswordCallback extends IdentityResultCallback<ModBigRoomInfoResp> {
    public final ChatRoomModule chatRoomModule;
    public final long roomId;
    public final String password;

    public JoinPasswordCallback(ChatRoomModule chatRoomModule, CacheHolder cache, long roomId, String password) {
        super(cache);
        this.chatRoomModule = chatRoomModule;
        this.roomId = roomId;
        this.password = password;
    }

    @Override
    public void onResponse(int retCode, String errMsg, int errCode, ModBigRoomInfoResp resp) {
        if (retCode == 0) {
            ChatRoomInfo info = this.chatRoomModule.getChatRoomInfo(this.roomId);
            // The flag is 0 for a null or empty password and 1 otherwise; e.g. "" gives 0 and
            // "abc" gives 1.
            int needPassWord = TextUtils.isEmpty(this.password) ? 0 : 1;
            if (info != null) {
                info.setINeedPassWord(needPassWord);
            }
            ContentValues values = new ContentValues();
            values.put(ChatRoomInfoDao.Properties.JoinPassWord.columnName, this.password);
            values.put(ChatRoomInfoDao.Properties.INeedPassWord.columnName, needPassWord);
            ChatRoomModule.accessUpdateRoomRow(this.chatRoomModule, this.roomId, values);
        }
        super.onResponse(retCode, errMsg, errCode, resp);
    }
}
