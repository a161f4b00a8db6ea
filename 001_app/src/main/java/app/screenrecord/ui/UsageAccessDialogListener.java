/*
 * Dialog button handler for ScreenRecordActivity. It dismisses the dialog first, then asks
 * PermissionChecker to request the floating-window permission with the activity as the context.
 */
package app.screenrecord.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

public class UsageAccessDialogListener implements DialogInterface.OnClickListener {

    public final ScreenRecordActivity activity;

    public UsageAccessDialogListener(ScreenRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionChecker.requestFloatPermission(activity);
    }
}
