/*
 * Cancel handler for the item picker: it only closes the dialog and never notifies the selection
 * listener.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;

final class ItemPickerDialog$1 implements View.OnClickListener {
    final Dialog val$dialog;
    final ItemPickerDialog this$0;

    ItemPickerDialog$1(Dialog dialog, ItemPickerDialog pickerDialog) {
        val$dialog = dialog;
        this$0 = pickerDialog;
    }

    @Override
    public final void onClick(View view) {
        val$dialog.dismiss();
    }
}
