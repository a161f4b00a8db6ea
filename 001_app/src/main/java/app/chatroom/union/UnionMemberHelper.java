/*
 * Static helpers that take a room user name, parse its numeric id and route member flag updates,
 * membership checks and room flag checks to the union module for chat rooms or the game room
 * module for game rooms.
 */
package app.chatroom.union;

import android.text.TextUtils;

import com.syvitia.im.core.module.union.model.UnionMemberReq;

import app.chat.room.ChatRoomUtils;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;

public class UnionMemberHelper {

    public static void sendMemberRequest(String userName, long roomId, ArrayList<UnionMemberReq> members, CacheHolder<Integer> cacheHolder) {
        // The id is parsed before the kind is checked; names that are neither kind send nothing
        // and the cache holder gets no result.
        long id = ChatRoomUtils.parseRoomId(userName);
        if (ChatRoomUtils.isChatRoom(userName)) {
            CoreProvider.getInstance().getUnionModule().setMemberFlags(id, roomId, members, cacheHolder);
        } else if (ChatRoomUtils.isGameRoom(userName)) {
            CoreProvider.getInstance().getGameRoomModule().setMemberFlags(id, roomId, members, cacheHolder);
        }
    }

    public static boolean isNotMember(String roomID) {
        long roomId = ChatRoomUtils.parseRoomId(roomID);
        String userName = CoreProvider.getInstance().getAccountInfo().getUserName();
        // An empty current user name counts as not a member, as does a name of neither room kind.
        if (TextUtils.isEmpty(userName)) {
            return true;
        }
        if (ChatRoomUtils.isChatRoom(roomID)) {
            return !CoreProvider.getInstance().getUnionModule().isMember(roomId, userName);
        } else if (ChatRoomUtils.isGameRoom(roomID)) {
            return !CoreProvider.getInstance().getGameRoomModule().isMember(roomId, userName);
        } else {
            return true;
        }
    }

    /**
     * Returns false for names that are neither a chat room nor a game room.
     */
    public static boolean isRoomFlagSet(String userName) {
        long roomId = ChatRoomUtils.parseRoomId(userName);
        if (ChatRoomUtils.isChatRoom(userName)) {
            return CoreProvider.getInstance().getUnionModule().hasFlag(roomId);
        } else if (ChatRoomUtils.isGameRoom(userName)) {
            return CoreProvider.getInstance().getGameRoomModule().hasFlag(roomId);
        } else {
            return false;
        }
    }
}
