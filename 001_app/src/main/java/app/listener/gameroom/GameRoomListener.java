/*
 * Concrete listener with empty hooks for game rooms: flags for a list of room ids, a join result
 * carrying several strings and an id, loaded members, and loaded rooms. Every body is empty, so a
 * subclass overrides only the hooks it uses.
 */
package app.listener.gameroom;

import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.listener.Listener;

import java.util.ArrayList;
import java.util.List;

public class GameRoomListener implements Listener {
    public void onGameRoomFlags(ArrayList<Long> a, List<Boolean> b) {
    }
    public void onGameRoomJoined(int seq, String intent, String groupId, long id,String resultStr,String verifyCode,String qrCode) {

    }

    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> param) {
    }
    public void onGameRoomsLoaded(List<GameRoomInfo> intent) {

    }
}
