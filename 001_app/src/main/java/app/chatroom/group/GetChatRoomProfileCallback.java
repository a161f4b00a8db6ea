/*
 * Turns a chat room profile reply into a GameRoomInfo. For room type 2000 the manager builds the
 * room info and records which room sent the last profile and when. Failed replies yield null.
 */
package app.chatroom.group;

import app.im.engine.core.module.gameroom.GroupRoomManager;
import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.im.core.dao.model.GameRoomInfo;

import app.resources.strings.CoreProvider;
import app.ref.PendingResult;
import app.db.convert.AbstractResultCallback;

public class GetChatRoomProfileCallback extends AbstractResultCallback<GetChatRoomProfileResponse, GameRoomInfo> {
    private final GroupRoomManager manager;

    public GetChatRoomProfileCallback(GroupRoomManager manager, PendingResult pcache) {
        super(pcache);
        this.manager = manager;
    }

    @Override
    public GameRoomInfo transform(int code, String msg, int requestType, GetChatRoomProfileResponse res) {
        if (code == 0) {
            // Any other room type goes to the union module, so callers get null for those rooms
            // even when the code is zero.
            if (res.tRoomInfo.iRoomType != 2000L) {
                CoreProvider.getInstance().getUnionModule().applyProfileResponse(res);
                return null;
            }
            final GameRoomInfo roomInfo = manager.handleRoomProfile(res);
            GroupRoomManager.setLastProfileRoomId(manager, roomInfo.getRoomId());
            GroupRoomManager.setLastProfileTime(manager, System.currentTimeMillis());
            return roomInfo;
        }
        return null;
    }
}
