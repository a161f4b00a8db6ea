/*
 * List item handler in ChatRoomMemberCardActivity that maps the chosen row to a mute length in
 * seconds and sends a mute request for the card's user in its room.
 */
package app.chatroom.listener2;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMemberCardActivity;

/**
 * {@link ChatRoomMemberCardActivity} 禁言监听器.
 */
public class MemberCardMuteDurationListener implements AdapterView.OnItemClickListener {

    public final ChatRoomMemberCardActivity activity;

    public MemberCardMuteDurationListener(ChatRoomMemberCardActivity activity) {
        this.activity = activity;
    }

    // 禁言时间持续多长时间, 单位秒
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showWaiting(true);
        long duration = 0;
        // Rows 0 to 3 map to 6, 12, 24 and 48 hours; for example, row 2 gives 24 * 60 * 60 = 86400
        // seconds. Any other row keeps duration 0, the value MemberCardMuteListener sends.
        switch (position) {
            case 0:
                duration = 6 * 60 * 60;
                break;
            case 1:
                duration = 12 * 60 * 60;
                break;
            case 2:
                duration = 24 * 60 * 60;
                break;
            case 3:
                duration = 48 * 60 * 60;
                break;
        }

        activity.getPresenter().muteMember(ChatRoomMemberCardActivity.getRoomId(activity), ChatRoomMemberCardActivity.getUserName(activity), duration);
    }
}
