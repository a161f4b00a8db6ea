/*
 * Dialog button listener that finishes the pre-login activity reached through the given permission
 * callback, whichever button was pressed.
 */
package app.login;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final PermissionRequestCallback permissionCallback;

    public FinishOnClickListener(PermissionRequestCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissionCallback.activity.finish();
    }
}
