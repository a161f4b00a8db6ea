/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the click does not
 * touch the held ForwardActivity.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  public final ForwardActivity activity;

  public DismissDialogListener(ForwardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
