/*
 * Cancel button of the update dialog from showUpdateDialog: dismisses it and nulls the handler's
 * field so a later notice builds a new dialog.
 */
package app.dialog;

import android.content.DialogInterface;

public class UpdateCancelListener implements DialogInterface.OnClickListener {

    public final SysNoticeHandler sysNoticeHandler;

    public UpdateCancelListener(SysNoticeHandler handler) {
        sysNoticeHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SysNoticeHandler.setUpdateDialog(sysNoticeHandler, null);
    }
}
