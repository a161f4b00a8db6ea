/*
 * Turns a chat-room profile response into a UnionInfo. Game rooms (type 2000) go to the game-room
 * module and yield null. Other rooms are applied through the union module, which also records the
 * id and time of this query.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.response.GetChatRoomProfileResponse;
import com.syvitia.im.core.dao.model.UnionInfo;

import app.resources.strings.CoreProvider;
import app.ref.PendingResult;
import app.db.convert.AbstractResultCallback;

public class ChatRoomProfileCallback extends AbstractResultCallback<GetChatRoomProfileResponse, UnionInfo> {
    private final UnionModule unionModule;

    public ChatRoomProfileCallback(UnionModule unionModule, PendingResult pendingResult) {
        super(pendingResult);
        this.unionModule = unionModule;
    }

    @Override
    public UnionInfo transform(int errCode, String msg, int reqId, GetChatRoomProfileResponse result) {
        // A nonzero error code returns null with nothing applied; with errCode 0, result is
        // dereferenced without a null check.
        if (errCode == 0) {
            if (result.tRoomInfo.iRoomType == 2000L) {
                // 游戏群资料交给游戏群模块处理
                CoreProvider.getInstance().getGameRoomModule().handleRoomProfile(result);
                return null;
            } else {
                UnionInfo unionInfo = unionModule.applyProfileResponse(result);
                unionModule.lastQueryRoomId = unionInfo.getUnionId();
                // lastQueryRoomId and lastQueryTime change only after a successful non-game
                // profile; the time is wall-clock milliseconds.
                unionModule.lastQueryTime = System.currentTimeMillis();
                return unionInfo;
            }
        }
        return null;
    }
}
