/*
 * Join listener for the password view in ChatRoomFromWebActivity: an entered password shows the
 * waiting indicator and asks the presenter to join the room with it, and closing the view finishes
 * the activity unless the room was joined.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomFromWebActivity;

import chatroom.password.ChatRoomPasswordView;

/**
 * {@link ChatRoomFromWebActivity} 进入房间时的加载监听器.
 */
public class WebRoomLoadListener implements ChatRoomPasswordView.JoinListener {

    public final ChatRoomFromWebActivity activity;

    public WebRoomLoadListener(ChatRoomFromWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String pwd) {
        activity.showWaiting(true);
        activity.getPresenter().joinRoomWithPassword(ChatRoomFromWebActivity.getRoomId(activity), pwd);
    }

    @Override
    public void onFinish() {
        // Finish is skipped when the room is already joined or the activity is finishing, so
        // closing the view after a successful join keeps the room open.
        if (!ChatRoomFromWebActivity.hasJoinedRoom(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
