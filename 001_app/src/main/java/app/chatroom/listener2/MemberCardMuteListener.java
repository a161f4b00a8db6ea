/*
 * Dialog confirm handler in ChatRoomMemberCardActivity that closes the dialog, shows the waiting
 * indicator and sends a mute request with duration 0 for the card's user.
 */
package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;

/**
 * {@link ChatRoomMemberCardActivity} 禁言listener.
 */
public class MemberCardMuteListener implements DialogInterface.OnClickListener {

    public final ChatRoomMemberCardActivity activity;

    public MemberCardMuteListener(ChatRoomMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.showWaiting(true);
        // 0L is the same value MemberCardMuteDurationListener sends for rows outside 0 to 3.
        activity.getPresenter().muteMember(ChatRoomMemberCardActivity.getRoomId(activity), ChatRoomMemberCardActivity.getUserName(activity), 0L);
    }
}
