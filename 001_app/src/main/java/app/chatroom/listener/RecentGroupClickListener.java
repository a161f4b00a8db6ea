/*
 * Routes clicks from the recent rooms expandable list to ChatRoomRecentActivity. Group and child
 * clicks enter a room, and group and child actions pass a room to handleRoomAction. For a group,
 * the room used is its mParentRoomInfo.
 */
package app.chatroom.listener;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.view.adapter.expand.ExpandableAdapter;

public class RecentGroupClickListener implements ExpandableAdapter.OnItemListener<RecentListGroup, ChatRoomInfo> {
    public final ChatRoomRecentActivity activity;

    public RecentGroupClickListener(ChatRoomRecentActivity chatRoomRecentActivity) {
        this.activity = chatRoomRecentActivity;
    }

    @Override
    public boolean onGroupClick(RecentListGroup info) {
        // Null items are ignored; every click method returns false whether or not a room was
        // entered.
        if (info == null) {
            return false;
        }

        activity.enterRoom(activity, info.mParentRoomInfo);
        return false;
    }

    @Override
    public boolean onChildClick(ChatRoomInfo info) {
        if (info == null) {
            return false;
        }

        activity.enterRoom(activity, info);
        return false;
    }

    @Override
    public boolean onGroupExpand(RecentListGroup group, boolean isOpen) {
        // Expanding a group triggers nothing here; the method only returns false.
        return false;
    }

    @Override
    public void onGroupAction(RecentListGroup group) {
        ChatRoomInfo room = group.mParentRoomInfo;
        activity.handleRoomAction(activity, room);
    }

    @Override
    public void onChildAction(RecentListGroup group,ChatRoomInfo room ) {
        activity.handleRoomAction(activity, room);
    }
}
