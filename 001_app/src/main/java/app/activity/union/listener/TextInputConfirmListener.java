/*
 * Confirm button of the activity input dialog. Empty text shows a toast and leaves the dialog
 * open. Non-empty text closes the dialog and passes the text to the callback, if one was given.
 */
package app.activity.union.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class TextInputConfirmListener implements DialogInterface.OnClickListener {

    public final ActivityInputDialog inputDialog;
    public final ActivityInputDialog.ActivityInputCallback callback;

    public TextInputConfirmListener(ActivityInputDialog inputDialog, ActivityInputDialog.ActivityInputCallback callback) {
        this.inputDialog = inputDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed in this branch, so the user can type and press confirm
        // again.
        if (TextUtils.isEmpty(ActivityInputDialog.getInputEditText(inputDialog).getText().toString())) {
            ToastUtil.showResShort(R.string.group_activity_txt_inputinfo4);
        } else {
            dialog.dismiss();
            // A null callback is allowed: the dialog still closes, but the text goes nowhere.
            if (callback != null) {
                callback.onInputConfirmed(
                        ActivityInputDialog.getInputEditText(inputDialog).getText().toString());
            }
        }
    }

}
