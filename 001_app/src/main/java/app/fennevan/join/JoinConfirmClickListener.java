/*
 * Click handler for the join dialog's confirm button: it closes the held dialog and then reports
 * the confirmation to the given join listener.
 */
package app.fennevan.join;

import android.app.Dialog;
import android.view.View;

public final class JoinConfirmClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final JoinFenneVanDialog.JoinListener listener;

    public JoinConfirmClickListener(Dialog dialog, JoinFenneVanDialog.JoinListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onJoinConfirmed();
    }
}
