/*
 * Cancel button of the invite dialog: it dismisses the dialog first and then tells the invite
 * listener that the user cancelled.
 */
package app.setting.listener;

import android.app.Dialog;
import android.view.View;

public final class InviteCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InviteDialogHelper.InviteDialogListener listener;

    public InviteCancelClickListener(Dialog dialog, InviteDialogHelper.InviteDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onCancel();
    }
}
