/*
 * Links the password entry view to the nickname screen: an entered password goes with the screen's
 * room id to the presenter's joinRoom, and finishing the view closes the screen unless it is
 * already closing.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.EditNickNameActivity;

import chatroom.password.ChatRoomPasswordView;

public class EditNickNameCallback implements ChatRoomPasswordView.JoinListener {

  public final EditNickNameActivity activity;

  public EditNickNameCallback(EditNickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPasswordEntered(String result) {
    activity.getPresenter().joinRoom(EditNickNameActivity.getRoomId(activity), result);
  }

  @Override
  public void onFinish() {
    // Checking both the activity's own flag and isFinishing keeps finish from being called on a
    // screen that is already closing.
    if (!EditNickNameActivity.isActivityFinished(activity) && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
