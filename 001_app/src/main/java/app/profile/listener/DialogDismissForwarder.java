/*
 * Installed by SelectGameDialog.show as the dialog's dismiss listener, so dismisses from cancel,
 * OK or a single-select tap all arrive here. The listener is looked up at dismiss time, so one set
 * after show still receives the event.
 */
package app.profile.listener;

import android.content.DialogInterface;

/**
 * Forwards the dialog's dismiss event to the listener set on SelectGameDialog.
 */

public class DialogDismissForwarder implements DialogInterface.OnDismissListener {

    private final SelectGameDialog selectGameDialog;

    public DialogDismissForwarder(SelectGameDialog selectGameDialog){
        this.selectGameDialog = selectGameDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SelectGameDialog.getDismissListener(selectGameDialog) != null) {
            SelectGameDialog.getDismissListener(selectGameDialog).onDismiss(dialog);
        }
    }
}
