/*
 * Holds the title, more button and list of a list-picker dialog, plus the callback that receives
 * the picked row position.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.widget.PressedImageButton;

public final class PickerDialogHolder {

    public interface ItemPickListener {
        void onItemPick(int position);
    }

    TextView titleView;
    PressedImageButton moreButton;
    ListView listView;

    ItemPickListener listener;
}
