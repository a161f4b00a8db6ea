/*
 * Continuation run on the URI list from ShareImagesCallable. It writes the resolved file URIs back
 * into the share intent, then records the activity for login tips, launches login, and finishes
 * ForwardActivity.
 */
package app.chat.forward;

import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;

import app.login.tips.LoginTipsManager;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;

public class ShareIntentContinuation implements Continuation<ArrayList<Uri>, Void> {
  public final ForwardActivity activity;

  public final String action;
  public final Intent intent;

  public ShareIntentContinuation(ForwardActivity activity, String action, Intent intent) {
    this.activity = activity;
    this.action   = action;
    this.intent   = intent;
  }

  @Override
  public Void then(Task<ArrayList<Uri>> task) {
    if (task != null) {
      ArrayList<Uri> uris = task.getResult();
      // SEND stores the first URI and SEND_MULTIPLE the whole list. A null or empty result leaves
      // the intent's original stream extra in place.
      if (uris != null && !uris.isEmpty()) {
        if (Intent.ACTION_SEND.equals(action)) {
          intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }
        else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
          intent.putExtra(Intent.EXTRA_STREAM, uris);
        }
      }
    }
    // These steps run even when the task or its result is missing, so login is launched on every
    // call.
    LoginTipsManager.getInstance().recordActivity(activity);
    LoginActivity.launch(activity);
    activity.finish();
    return null;
  }
}
