/*
 * Reads the password from the transfer dialog and asks the presenter to transfer the union. When
 * offline, it shows a toast and closes the dialog without sending anything.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

import app.error.ErrorMessages;
import app.util.DeviceUtils;
import app.ui.dialog.DialogFactory;

public class TransferConfirmListener implements DialogInterface.OnClickListener {
    public final MyUnionProfileActivity activity;

    public TransferConfirmListener(MyUnionProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String password = DialogFactory.findPasswordField(dialog).getText().toString();
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
        } else {
            // On a false result the dialog stays open and no waiting dialog shows. On true the
            // dialog closes first, then the waiting dialog appears.
            if (activity.getPresenter().transferUnion(MyUnionProfileActivity.getUnionId2(activity), password)) {
                dialog.dismiss();
                activity.showWaitingDialog(true);
            }
        }
    }
}
