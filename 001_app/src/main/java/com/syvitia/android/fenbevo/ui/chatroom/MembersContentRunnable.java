package com.syvitia.android.fenbevo.ui.chatroom;

/**
 * Posted after the members list is committed: once the list has its view, its first page of the
 * room's members is loaded through the pull-to-refresh handler.
 */
public class MembersContentRunnable implements Runnable {

    private final ChatRoomMembersActivity activity;

    public MembersContentRunnable(ChatRoomMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatRoomMembersFragment fragment = ChatRoomMembersActivity.getMembersFragment(activity);
        if (fragment.pullLayout != null) {
            fragment.pullLayout.autoRefresh();
        }
    }
}
