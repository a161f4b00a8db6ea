/*
 * Click handler that copies a stored text, trimmed, to the system clipboard, then dismisses its
 * dialog and calls the copy listener, in that order.
 */
package app.norberia.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.DeviceUtils;

/**
 * Copies the dialog text to the clipboard, then dismisses the dialog and notifies the listener.
 *
 * @see SendGiftDialogs#bindCopyButton(Context, SendGiftDialogs.CopyListener, Dialog, View, String)
 */
public final class CopyClickListener implements View.OnClickListener {

    public final Context context;
    public final String text;
    public final Dialog dialog;
    public final SendGiftDialogs.CopyListener listener;

    public CopyClickListener(Context context, String text, Dialog dialog, SendGiftDialogs.CopyListener listener) {
        this.context = context;
        this.text = text;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // When this check fails nothing is copied, yet the dialog is still dismissed and the
        // listener still called.
        if (DeviceUtils.isSdkAtLeast11()) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // text must be non-null; trim drops leading and trailing whitespace such as a trailing
            // line break.
            String trimmedText = text.trim();
            cm.setText(trimmedText);
        }
        dialog.dismiss();
        listener.onCopied();
    }
}
