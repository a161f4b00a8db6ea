/*
 * Runnable for ChatRoomMembersActivity that resets the member search state by passing an empty
 * query to the activity's member list search when run.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersActivity;

/**
 * {@link ChatRoomMembersActivity} 搜索结束, 重置状态
 */
public class MembersSearchResetRunnable implements Runnable {

    public final ChatRoomMembersActivity activity;

    public MembersSearchResetRunnable(ChatRoomMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatRoomMembersActivity.getMemberList(activity).search("");
    }
}
