/*
 * Cancel button handler for PickerDialog. It dismisses the Android dialog and then calls the
 * holder's onCancel, skipping the callback when no listener was given.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.view.View;

public final class PickerCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PickerDialog pickerDialog;

    public PickerCancelListener(Dialog dialog, PickerDialog pickerDialog) {
        this.dialog = dialog;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (PickerDialog.getListener(pickerDialog) != null) {
            PickerDialog.getListener(pickerDialog).onCancel();
        }
    }

}
