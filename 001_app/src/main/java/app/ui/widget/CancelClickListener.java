/*
 * Closes the time picker dialog when its cancel button is tapped. If the owner has a listener, it
 * is then told that the choice was cancelled.
 */
package app.ui.widget;

import android.app.Dialog;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TimePickerDialog owner;

    public CancelClickListener(Dialog dialog, TimePickerDialog owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (TimePickerDialog.getListener(owner) != null) {
            TimePickerDialog.getListener(owner).onCancel();
        }
    }
}
