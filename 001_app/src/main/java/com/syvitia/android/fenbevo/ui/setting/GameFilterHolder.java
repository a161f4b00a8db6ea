/*
 * Groups the views, adapter and confirm callback of a game filter dialog, so the click listeners
 * can read its checkbox and call its callback.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.adapter.GameListAdapter;

public final class GameFilterHolder {
    public TextView titleView;
    public TextView messageView;
    public ListView listView;
    public CheckBox bindGameCheck;

    public GameListAdapter adapter;

    /**
     * When null, the confirm button only closes the dialog and saves nothing.
     */
    public ConfirmListener confirmListener;

    /**
     * Invoked after the game filter dialog is confirmed.
     */
    public interface ConfirmListener {
        public void onConfirm();
    }

}
