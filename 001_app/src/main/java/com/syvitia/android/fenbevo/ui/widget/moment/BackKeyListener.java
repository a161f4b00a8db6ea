package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    final InputDialogs.InputListener listener;

    public BackKeyListener (InputDialogs.InputListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key down events with a repeat count of 0 notify the listener. It returns false, so
        // the dialog still handles back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0 && listener != null) {
            listener.onClose();
        }
        return false;
    }
}
