/*
 * Confirm-button listener for forwarding. It dismisses the dialog and sends the stored message as
 * raw text from userName to targetName.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

import app.chat.mention.ChatSender;

public class ForwardConfirmListener implements DialogInterface.OnClickListener {
  public final ForwardActivity activity;

  public final String userName;
  public final String targetName;
  public final String message;

  public ForwardConfirmListener(ForwardActivity activity, String userName, String targetName, String message) {
    this.activity   = activity;
    this.userName   = userName;
    this.targetName = targetName;
    this.message    = message;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // The relay callback from ForwardActivity, keyed on userName, decides what happens once the
    // send completes.
    new ChatSender(userName, targetName).sendRaw(message, ForwardActivity.createRelayCallback(activity, userName));
  }
}
