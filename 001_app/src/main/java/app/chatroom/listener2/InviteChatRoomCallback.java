/*
 * Links the password entry view to the invite screen: it shows the loading state and joins the
 * screen's room with the entered password, and it closes the screen when the view finishes.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.InviteChatRoomActivity;

import chatroom.password.ChatRoomPasswordView;

public class InviteChatRoomCallback implements ChatRoomPasswordView.JoinListener {

  public final InviteChatRoomActivity activity;

  public InviteChatRoomCallback(InviteChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override public void onPasswordEntered(String result) {
    // Loading is shown before the join request so the user sees progress while it runs.
    activity.showLoading(true);
    activity.getPresenter().joinRoom(InviteChatRoomActivity.getRoomId(activity), result);
  }

  @Override public void onFinish() {
    // Both checks keep finish from running on a screen that is already closing.
    if (!InviteChatRoomActivity.isActivityFinished(activity) && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
