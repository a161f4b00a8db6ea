/*
 * Shows a message dialog with a cancel button and keeps its message TextView in msgView, so the
 * caller can change the text while the dialog is open. The holder registers itself as the dismiss
 * listener. On dismiss it clears both references, so msgView is null afterwards and dismiss()
 * becomes a no-op.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;

public final class MessageDialog implements DialogInterface.OnDismissListener {

    private Dialog dialog;
    public TextView msgView;

    public static MessageDialog show(Context context, String msg, DialogInterface.OnClickListener listener) {

        MessageDialog messageDialog = new MessageDialog();

        Dialog dialog = DialogUtils.createTitledResButtonDialog(context, msg, null, R.string.btn_cancel, listener);
        Window window = dialog.getWindow();
        if (window != null) {
            // If the dialog has no window, msgView stays null.
            messageDialog.msgView = (TextView) window.findViewById(R.id.dialog_msg);

        }

        messageDialog.dialog = dialog;

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(messageDialog);
        dialog.show();

        return messageDialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dropping the references lets the closed dialog's views be released.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        msgView = null;
        this.dialog = null;
    }
}
