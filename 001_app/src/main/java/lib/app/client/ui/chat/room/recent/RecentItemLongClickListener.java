package lib.app.client.ui.chat.room.recent;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.view.adapter.expandable.BaseExpandableAdapter;

/**
 * A long press on a room of the recent room list, or its "more" button, opens the room's menu; a
 * group row stands for its parent room.
 */
public class RecentItemLongClickListener implements BaseExpandableAdapter.OnItemLongClickListener<RecentListGroup, ChatRoomInfo> {
    public final ChatRoomRecentActivity activity;

    public RecentItemLongClickListener(ChatRoomRecentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupLongClick(RecentListGroup group) {
        ChatRoomRecentActivity.openRoomMenu(activity, group.mParentRoomInfo);
    }

    @Override
    public void onChildLongClick(ChatRoomInfo child) {
        ChatRoomRecentActivity.openRoomMenu(activity, child);
    }

    @Override
    public void onMoreClick(ChatRoomInfo item) {
        ChatRoomRecentActivity.openRoomMenu(activity, item);
    }
}
