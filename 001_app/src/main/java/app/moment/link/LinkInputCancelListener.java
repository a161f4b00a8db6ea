/*
 * Handles the cancel button of the link input dialog: logs an analytics event, hides the keyboard
 * for the dialog's text field, dismisses the dialog, then tells the callback the input was closed.
 */
package app.moment.link;

import android.content.DialogInterface;
import android.widget.EditText;

import app.analytics2.IGGAgent;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.KeyboardUtil;

public final class LinkInputCancelListener implements DialogInterface.OnClickListener {
    private final LinkInputDialog.LinkInputCallback callback;

    public LinkInputCancelListener(LinkInputDialog.LinkInputCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        IGGAgent.getInstance().onEvent("03024000");
        EditText editText = DialogFactory.findPasswordField(dialogInterface);
        KeyboardUtil.hideKeyboard(editText);
        dialogInterface.dismiss();
        // A null callback is allowed; the dialog still closes.
        if(callback != null) {
            callback.onClose();
        }
    }
}
