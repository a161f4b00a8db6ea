/*
 * Holds the views and selection callback that the item picker's click handlers use.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.widget.PressedImageButton;

public final class ItemPickerDialog {
    TextView titleView;
    ListView listView;
    PressedImageButton cancelButton;
    ItemSelectListener listener;

    /**
     * Receives the zero-based index of the chosen row.
     */
    public interface ItemSelectListener {
        void onItemSelected(int index);
    }


}
