/*
 * When a union member list arrives, compares each member's union id with the room id parsed from
 * the activity's group name and, on the first match, has the activity resolve its members again.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.CreateVideoGroupActivity;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.callback.union.UnionAdapter;
import app.chat.room.ChatRoomUtils;

import java.util.ArrayList;

public class VideoGroupUnionListener extends UnionAdapter {
    private final CreateVideoGroupActivity activity;

    public VideoGroupUnionListener(CreateVideoGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberList(ArrayList<UnionMemberInfo> infos) {
        super.onMemberList(infos);
        long groupId = ChatRoomUtils.parseRoomId(CreateVideoGroupActivity.getGroupName(activity));
        for (UnionMemberInfo unionId : infos) {
            // getUnionId() returns a boxed Long, unboxed here for the comparison; the loop breaks
            // after one refresh.
            if (unionId.getUnionId().longValue() == groupId) {
                CreateVideoGroupActivity.triggerResolveMembers(activity);
                break;
            }
        }
    }
}
