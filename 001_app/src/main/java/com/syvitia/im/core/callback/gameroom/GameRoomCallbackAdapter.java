/*
 * Concrete game room listener whose methods are all empty, so subclasses override only the events
 * they need. Events come in three shapes. Some carry whole room or member lists, and others a
 * single user or room change with its fields. The rest are batches that pass room or game ids as
 * an ArrayList<Long> with a separate List<Boolean> of flags.
 */
package com.syvitia.im.core.callback.gameroom;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 游戏房间回调处理类
 * 
 */
public class GameRoomCallbackAdapter implements CallbackMarker {

    public void onGameRoomList(List<GameRoomInfo> gameRoomList){
        
    }

    public void onGameRoomMembers(ArrayList<GameRoomMemberInfo> gameRoomMembers) {
    }
    
    public void onGameWhiteList(ArrayList<Long> gameIds, List<Boolean> whiteList){
        
    }

	/**
	 * Carries one user's change in a room: a status code, the room id as a String, the user name
	 * and numeric id, and app, package and room message strings.
	 */
	public void onUserStatusChanged(int status, String roomId, String userName, long userId, String appData, String packageData, String roomMessage) {

	}
    

    public void onRoomInfosChanged(List<GameRoomInfo> gameRoomList) {
    }

    public void onGameRoomListLoaded(List<GameRoomInfo> gameRoomList) {
    }

    public void onRoomsRemoved(ArrayList<Long> roomIds, List<Boolean> flags) {
    }

    public void onRoomsDismissed(ArrayList<Long> roomIds, List<Boolean> sendQuit) {
    }

    public void onRoomPromptsChanged(ArrayList<Long> roomIds, List<Boolean> prompts) {
    }

    public void onGameRoomStatusChanged(ArrayList<Long> roomIds, List<Boolean> flags) {
    }

    /**
     * Reports a room change as an action code with the room name, its action time both as a String
     * and as a long, a notification title and content, and a time format.
     */
    public void onGameRoomChanged(int action, String chatRoomName, String actionTime, long time, String notifyTitle, String notifyContent, String timeFormat) {
    }

    public void onMemberListChanged(ArrayList<GameRoomMemberInfo> members) {
    }

    public void onRoomMembersLoaded(ArrayList<GameRoomMemberInfo> members) {
    }

    public void onRoomMembersChanged(ArrayList<GameRoomMemberInfo> members) {
    }

    public void onRoomMemberListLoaded(ArrayList<GameRoomMemberInfo> members) {
    }

    public void onGameRoomMembersChanged(ArrayList<GameRoomMemberInfo> members) {
    }
}
