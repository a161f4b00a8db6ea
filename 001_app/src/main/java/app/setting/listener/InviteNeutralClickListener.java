/*
 * Neutral button of the invite dialog: it dismisses the dialog first and then calls the invite
 * listener's onNeutral.
 */
package app.setting.listener;

import android.app.Dialog;
import android.view.View;

public final class InviteNeutralClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final InviteDialogHelper.InviteDialogListener listener;

    public InviteNeutralClickListener(Dialog dialog, InviteDialogHelper.InviteDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onNeutral();
    }
}
