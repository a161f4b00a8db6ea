/*
 * Resets JoinSuccessDialogHelper's shown flag when the dialog closes, so another can open.
 */
package app.skin;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        JoinSuccessDialogHelper.setDialogShown(false);
    }
}
