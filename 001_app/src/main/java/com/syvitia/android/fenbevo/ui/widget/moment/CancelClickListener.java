/*
 * Cancel-button handler for the link input dialog: it logs an analytics event, hides the keyboard
 * from the field, dismisses the dialog, then tells the listener it closed.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.util2.KeyboardUtil;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    final InputDialogs.InputListener listener;
    final EditText editText;

    public CancelClickListener (EditText editText, InputDialogs.InputListener listener){
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface cancelDialog, int which) {
        IGGAgent.getInstance().onEvent("03024000");
        KeyboardUtil.hideKeyboard(editText);
        cancelDialog.dismiss();
        // The listener is optional; the dialog is dismissed whether or not one is set.
        if (listener != null){
            listener.onClose();
        }
    }
}
