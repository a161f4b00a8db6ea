/*
 * Confirm-button handler for the link input dialog: trimmed field text that passes RegexUtil.isUrl
 * goes to the listener and closes the dialog, and anything else shows the hint view.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.RegexUtil;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final InputDialogs.InputListener listener;
    final EditText editText;
    final View hintView;

    public ConfirmClickListener (EditText editText, InputDialogs.InputListener listener, View hintView){
        this.editText = editText;
        this.listener = listener;
        this.hintView = hintView;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        String text = editText.getText().toString().trim();
        // Blank or whitespace-only input does nothing at all: no event, no hint and no dismissal.
        if (!TextUtils.isEmpty(text)){
            IGGAgent.getInstance().onEvent("03023000");
            if (RegexUtil.isUrl(text)){
                if (listener != null){
                    listener.onInput(text);
                }
                KeyboardUtil.hideKeyboard(editText);
                confirmDialog.dismiss();
            }else {
                // Text that is not a URL leaves the dialog up and reveals the hint;
                // InputTextWatcher hides it again on the next edit.
                hintView.setVisibility(View.VISIBLE);
            }
        }
    }
}
