/*
 * Share-dialog listener that sends the chosen link, with the user's remark, as a link message from
 * the reported user id to targetName. ForwardActivity's relay callback for that user handles the
 * outcome.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.app.common.model.HtmlBean;

import app.chat.mention.ChatSender;
import app.ui.widget.ShareDialogs;

public class ForwardTextListener implements ShareDialogs.ShareListener {
  public final ForwardActivity activity;
  public final String          targetName;

  public ForwardTextListener(ForwardActivity activity, String targetName) {
    this.activity   = activity;
    this.targetName = targetName;
  }

  @Override
  public void onShare(String userId, HtmlBean htmlBean, String remark) {
    new ChatSender(userId, targetName).sendLinkWithNote(remark, htmlBean, ForwardActivity.createRelayCallback(activity, userId));
  }
}
