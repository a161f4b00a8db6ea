package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;

/**
 * {@link ChatRoomMemberCardActivity} action sheeting菜单项的确定事件
 */
public class MemberCardActionListener implements DialogInterface.OnClickListener {

    public final ChatRoomMemberCardActivity activity;

    public MemberCardActionListener(ChatRoomMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, then shows progress and sends the block request for this card's user
        // in this room. The button index i is ignored.
        dialogInterface.dismiss();
        activity.showWaiting(true);
        activity.getPresenter().blockUser(ChatRoomMemberCardActivity.getRoomId(activity), ChatRoomMemberCardActivity.getUserName(activity));
    }
}
