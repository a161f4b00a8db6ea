package lib.app.client.ui.chat.room.recent;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.view.adapter.expandable.BaseExpandableAdapter;

/**
 * A tap on a room of the recent room list selects it: a group row stands for its parent room.
 */
public class RecentItemClickListener implements BaseExpandableAdapter.OnItemClickListener<RecentListGroup, ChatRoomInfo> {
    public final ChatRoomRecentActivity activity;

    public RecentItemClickListener(ChatRoomRecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupClick(RecentListGroup group) {
        ChatRoomRecentActivity.selectRoom(activity, group.mParentRoomInfo);
    }

    @Override
    public void onChildClick(ChatRoomInfo child) {
        ChatRoomRecentActivity.selectRoom(activity, child);
    }
}
