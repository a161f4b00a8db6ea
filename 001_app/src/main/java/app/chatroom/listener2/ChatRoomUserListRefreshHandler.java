package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomActUserListActivity;

import refresh.widget.pull.handler.DefaultRefreshHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the chat room user list.
 */
public class ChatRoomUserListRefreshHandler extends DefaultRefreshHandler {
    public final ChatRoomActUserListActivity activity;

    public ChatRoomUserListRefreshHandler(ChatRoomActUserListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down reloads from the start (true) under the activity's request key.
     */
    @Override
    public void onRefreshRequested(PtrFrameLayout frame) {
        activity.getPresenter().loadUsers(true, ChatRoomActUserListActivity.getRequestKey(activity));
    }
}
