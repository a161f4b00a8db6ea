/*
 * Handles confirmation of the leave dialog by closing it, showing the loading state and calling
 * the presenter's showProgress.
 */
package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSettingActivity;

public class ChatRoomLeaveDialogListener implements DialogInterface.OnClickListener {
  public final ChatRoomSettingActivity activity;

  public ChatRoomLeaveDialogListener(ChatRoomSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any button wired to this listener takes the same path, since which is not checked.
    dialog.dismiss();
    activity.showLoading(true);
    activity.getPresenter().showProgress();
  }
}
