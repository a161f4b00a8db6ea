/*
 * Row-click handler: it closes the dialog first, so the dialog closes even with no listener, then
 * reports the clicked row.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class ItemPickerDialog$2 implements AdapterView.OnItemClickListener {
    final Dialog val$dialog;
    final ItemPickerDialog this$0;

    ItemPickerDialog$2(Dialog dialog, ItemPickerDialog pickerDialog) {
        val$dialog = dialog;
        this$0 = pickerDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        val$dialog.dismiss();
        if (this$0.listener != null) {
            // position is the zero-based row index, so the first row reports 0.
            this$0.listener.onItemSelected(position);
        }
    }
}
