/*
 * After a game room invite is sent with a zero code, inserts a tip message into that room's chat.
 * The chat is keyed by the id built from the stored room id. The reply then goes to the base
 * callback on every path.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import android.text.TextUtils;

import com.syvitia.android.im.core.response.SendGameRoomInviteMsgResponse;

import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;

public class InviteSendCallback extends ResultCodeCallback<SendGameRoomInviteMsgResponse> {
    private final GroupRoomManager manager;
    private final long roomId;

    public InviteSendCallback(GroupRoomManager manager, CacheHolder pcache, long roomId) {
        super(pcache);
        this.manager = manager;
        this.roomId = roomId;
    }

    @Override
    public void onResponse(final int code, final String errMsg, final int requestType, final SendGameRoomInviteMsgResponse rsp) {
        if (code == 0) {
            // The group invite text takes priority. The plain invite text is used only when the
            // group text is null or empty.
            if (TextUtils.isEmpty(rsp.pcGroupInviteContent)) {
                CoreProvider.getInstance().getConfig().insertTipMsg(ChatRoomUtils.makeGameRoomId(roomId), rsp.pcInviteContent);
            } else {
                CoreProvider.getInstance().getConfig().insertTipMsg(ChatRoomUtils.makeGameRoomId(roomId), rsp.pcGroupInviteContent);
            }
        }
        super.onResponse(code, errMsg, requestType, rsp);
    }
}
