/*
 * Dialog button handler that dismisses the dialog and then finishes every activity tracked by
 * ActivityStack; it is the button action for the storage-denied dialog.
 */
package app.main.ui;

import android.content.DialogInterface;

import app.ui.util.ActivityStack;

public class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainPermissionCallback permissionCallback;

    public StoragePermissionDialogListener(MainPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.getInstance().finishAll();
    }
}
