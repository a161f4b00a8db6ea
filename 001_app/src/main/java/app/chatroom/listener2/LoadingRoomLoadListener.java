/*
 * Join listener for the password view in ChatRoomLoadingActivity: an entered password starts a
 * password join of the activity's room, and closing the view finishes the activity unless the room
 * was joined.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomLoadingActivity;

import chatroom.password.ChatRoomPasswordView;

/**
 * {@link ChatRoomLoadingActivity} 进入房间时的加载监听器.
 */
public class LoadingRoomLoadListener implements ChatRoomPasswordView.JoinListener {

    public final ChatRoomLoadingActivity activity;

    public LoadingRoomLoadListener(ChatRoomLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String pwd) {
        // The waiting indicator goes up before the join request is sent.
        activity.showWaiting(true);
        activity.getPresenter().enterRoomWithPassword(ChatRoomLoadingActivity.getRoomId(activity), pwd);
    }

    @Override
    public void onFinish() {
        // The activity stays open after a successful join, and finish is skipped if the activity
        // is already finishing.
        if (!ChatRoomLoadingActivity.hasJoinedRoom(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
