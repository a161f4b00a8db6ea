/*
 * Cancel button handler for ListDialog. It dismisses the Android dialog first and then calls
 * onCancel, but only if the holder has a listener, so callers may pass none.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.view.View;

public final class ListDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ListDialog listDialog;

    public ListDialogCancelListener(Dialog dialog, ListDialog listDialog) {
        this.dialog = dialog;
        this.listDialog = listDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (ListDialog.getListener(listDialog) != null) {
            ListDialog.getListener(listDialog).onCancel();
        }
    }

}
