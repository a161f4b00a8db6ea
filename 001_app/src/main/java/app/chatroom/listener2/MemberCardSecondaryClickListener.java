package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;

/**
 * {@link ChatRoomMemberCardActivity} 转让ownerShip二次提示的确定按钮事件.
 */
public class MemberCardSecondaryClickListener implements DialogInterface.OnClickListener{

    public final ChatRoomMemberCardActivity activity;

    public MemberCardSecondaryClickListener(ChatRoomMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, then shows progress and sends the cancel-manager request for this card's room
        // and user. The button index i is ignored.
        dialogInterface.dismiss();
        activity.showWaiting(true);
        activity.getPresenter().cancelManager(ChatRoomMemberCardActivity.getRoomId(activity), ChatRoomMemberCardActivity.getUserName(activity));
    }
}
