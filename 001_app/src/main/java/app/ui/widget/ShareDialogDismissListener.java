/*
 * Dismiss handler for the share dialog that cancels a pending preview fetch, if one was started,
 * and hides the soft keyboard from the edit box.
 */
package app.ui.widget;

import android.content.DialogInterface;
import android.widget.EditText;

import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import bolts.CancellationTokenSource;

public final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CancellationTokenSource task;
    public final EditText editText;

    public ShareDialogDismissListener(CancellationTokenSource task, EditText editText) {
        this.task = task;
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.logLinkDebug("onDismiss");
        // The token source is null when the page already had an image URL and no preview fetch was
        // started.
        if (task != null) {
            task.cancel();
        }
        KeyboardUtil.hideSoftInput(editText);
    }
}
