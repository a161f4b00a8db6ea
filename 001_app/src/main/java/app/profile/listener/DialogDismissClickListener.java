/*
 * Passed by SelectGameDialog.show as the cancel action; it just dismisses the clicked dialog, and
 * that dismiss reaches the DialogDismissForwarder installed there.
 */
package app.profile.listener;

import android.content.DialogInterface;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {

    private final SelectGameDialog selectGameDialog;

    public DialogDismissClickListener(SelectGameDialog selectGameDialog){
        this.selectGameDialog = selectGameDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
