/*
 * Dialog button listener that sends a game-info card. The card's title, image, id and type come
 * from the activity's launch intent, and the text typed in the dialog becomes the note.
 */
package app.chat.forward;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

import app.chat.mention.ChatSender;

public class ForwardShareClickListener implements DialogInterface.OnClickListener {
  public final ForwardActivity activity;

  public final String   userName;
  public final String   targetName;
  public final EditText inputBox;

  public ForwardShareClickListener(ForwardActivity activity, String userName, String targetName, EditText inputBox) {
    this.activity   = activity;
    this.userName   = userName;
    this.targetName = targetName;
    this.inputBox   = inputBox;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatSender sender = new ChatSender(userName, targetName);
    // Only message type -100 sends anything. For any other type the click does nothing, and this
    // listener does not dismiss the dialog.
    if (ForwardActivity.getMsgType(activity) == -100) {
      Intent i = activity.getIntent();
      String msg = i.getStringExtra("extrs_share_gameinfo_title");
      String img = i.getStringExtra("extrs_share_gameinfo_img");
      String id = i.getStringExtra("extrs_share_gameinfo_id");
      // A missing type extra defaults to 0, while missing string extras arrive as null and are
      // passed on unchanged.
      long type = i.getLongExtra("extrs_share_gameinfo_type", 0);
      // The typed note goes first, then title, image, id and type, and the relay callback for
      // userName handles the outcome.
      sender.sendCard(inputBox.getText().toString(), msg, img, id, type, ForwardActivity.createRelayCallback(activity, userName));
    }
  }
}
