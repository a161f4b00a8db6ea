/*
 * Send callback for ForwardActivity that shows the announcement-succeeded toast when sending
 * finishes, but only when the activity is not set to go on to the chat.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.chat.mention.ChatSender;

public class ForwardAnnouncementListener implements ChatSender.SendCallback {
  public final ForwardActivity activity;

  public ForwardAnnouncementListener(ForwardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDone() {
    if (!ForwardActivity.isGotoChat(activity)) {
      ToastUtil.showResShort(R.string.announcement_succeed_txt);
    }
  }
}
