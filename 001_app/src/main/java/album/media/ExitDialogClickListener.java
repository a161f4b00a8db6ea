/*
 * Dialog button listener that closes the dialog first and then calls
 * MomentTextUtils.finishWithQuitResult on the activity it was given.
 */
package album.media;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public ExitDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MomentTextUtils.finishWithQuitResult(activity);
    }
}
