package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;

/**
 * {@link ChatRoomMemberCardActivity} 添加成员的确定按钮监听器.
 */
public class MemberCardConfirmListener implements DialogInterface.OnClickListener {

    public final ChatRoomMemberCardActivity activity;

    public MemberCardConfirmListener(ChatRoomMemberCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses first, then shows progress and sends the set-manager request for this card's room and
        // user. The button index i is ignored.
        dialogInterface.dismiss();
        activity.showWaiting(true);
        activity.getPresenter().setManager(ChatRoomMemberCardActivity.getRoomId(activity), ChatRoomMemberCardActivity.getUserName(activity));
    }
}
