/*
 * Handles row clicks in the list-picker dialog. It closes the dialog, then reports the clicked row
 * to the holder's ItemPickListener if one is set.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final PickerDialogHolder   holder;

    PickerItemClickListener(Dialog dialog, PickerDialogHolder holder) {
        super();
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is passed on and the adapter row id is ignored, so the caller maps the
        // position back into its own item list.
        dialog.dismiss();
        if (holder.listener != null) {
            holder.listener.onItemPick(position);
        }
    }

}
