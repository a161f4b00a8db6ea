/*
 * Send callback that finishes ForwardActivity once forwarding completes. Depending on the
 * activity's mode, it first shows a toast, returns the user name as a result, or opens the chat.
 */
package app.chat.forward;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.chat.navigation.ChatLauncher;
import app.chat.mention.ChatSender;

public class ForwardDoneListener implements ChatSender.SendCallback {
  public final ForwardActivity activity;

  public final String userName;

  public ForwardDoneListener(ForwardActivity activity, String userName) {
    this.activity = activity;
    this.userName = userName;
  }

  @Override
  public void onDone() {
    if (!ForwardActivity.isGotoChat(activity)) {
      ToastUtil.showResShort(R.string.announcement_succeed_txt);
    }
    else {
      ForwardActivity.hideLoading(activity);
      // For a moment share, the user name goes back to the caller in the result_username extra.
      // Otherwise the chat with that user is opened.
      if (ForwardActivity.isMomentShare(activity)) {
        Intent intent = new Intent();
        intent.putExtra("result_username", userName);
        activity.setResult(Activity.RESULT_OK, intent);
      }
      else {
        ChatLauncher.startChat(activity, userName);
      }
    }
    // Every branch reaches this line, including the toast-only path.
    activity.finish();
  }
}
