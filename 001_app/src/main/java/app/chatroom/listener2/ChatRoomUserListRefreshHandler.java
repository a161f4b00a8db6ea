package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomActUserListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the chat room user list.
 */
public class ChatRoomUserListRefreshHandler extends PtrDefaultHandler {
    public final ChatRoomActUserListActivity activity;

    public ChatRoomUserListRefreshHandler(ChatRoomActUserListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down reloads from the start (true) for the activity's room.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().loadMemberList(true, ChatRoomActUserListActivity.getRoomId(activity));
    }
}
