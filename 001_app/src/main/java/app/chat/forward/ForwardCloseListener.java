/*
 * Dialog button listener that sets RESULT_OK on ForwardActivity and finishes it, so the screen
 * that started it receives success.
 */
package app.chat.forward;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class ForwardCloseListener implements DialogInterface.OnClickListener {
  public final ForwardActivity activity;

  public ForwardCloseListener(ForwardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
