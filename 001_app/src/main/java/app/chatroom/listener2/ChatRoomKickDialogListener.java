/*
 * Handles confirmation of the dialog that removes a member: it closes the dialog, shows the
 * loading state, asks the presenter to quit the room for the account's user name and records an
 * analytics event.
 */
package app.chatroom.listener2;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomSettingActivity;
import com.syvitia.im.core.dao.model.AccountInfo;


public class ChatRoomKickDialogListener implements DialogInterface.OnClickListener {
  public final ChatRoomSettingActivity activity;
  public final AccountInfo accountInfo;

  public ChatRoomKickDialogListener(ChatRoomSettingActivity activity, AccountInfo accountInfo) {
    this.activity = activity;
    this.accountInfo = accountInfo;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is not checked, so any button wired to this listener starts the removal.
    dialog.dismiss();
    activity.showLoading(true);
    activity.getPresenter().quitRoom(accountInfo.getUserName());
    IGGAgent.getInstance().onEvent("03052008");
  }
}
