/*
 * Dialog button handler that closes the forward screen with RESULT_OK for the caller, without
 * dismissing the dialog first.
 */
package app.chat.forward;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class ForwardCancelListener implements DialogInterface.OnClickListener {

    public final ForwardActivity activity;

    public ForwardCancelListener(ForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
