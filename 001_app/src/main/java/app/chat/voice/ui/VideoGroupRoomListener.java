/*
 * When game-room members load, checks whether any of them belongs to the room whose id is parsed
 * from the activity's group name, and if so has the activity resolve its members again.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;

import app.chat.room.ChatRoomUtils;
import app.listener.gameroom.GameRoomListener;

import java.util.ArrayList;

public class VideoGroupRoomListener extends GameRoomListener {
    private final CreateVideoGroupActivity activity;

    public VideoGroupRoomListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameRoomMembersLoaded(ArrayList<GameRoomMemberInfo> infos) {
        super.onGameRoomMembersLoaded(infos);
        long groupId = ChatRoomUtils.parseRoomId(CreateVideoGroupActivity.getGroupName(activity));
        for (GameRoomMemberInfo gameRoomMemberInfo : infos) {
            if (gameRoomMemberInfo.getIRoomId() == groupId) {
                CreateVideoGroupActivity.triggerResolveMembers(activity);
                // Stops at the first match, so one loaded batch triggers at most one refresh; an
                // empty list triggers none.
                break;
            }
        }
    }
}
