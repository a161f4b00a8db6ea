package app.norberia.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.util.DisplayUtils;

/**
 * Helpers for gift detail dialogs (send gift friend).
 */
public class SendGiftDialogs {
    /**
     * Notified after the copy button is clicked, whether or not anything was copied.
     */
    public interface CopyListener {
        void onCopied();
    }

    /**
     * Dialog to send a gift to a friend: shows the gift code, the address line,
     * and a "copy" button that copies both lines.
     */
    public static Dialog showSendGiftDialog(Context context, String eventName, String cdkey,
                                            final SendGiftDialogs.CopyListener copyListener) {
        final Dialog dialog = new Dialog(context, R.style.UnionDialogNormalStyle);
        View view = View.inflate(context, R.layout.dialog_send_gift_friend, null);

        TextView cdkeyTextView = (TextView) view.findViewById(R.id.txt_send_gift_code);
        TextView addressTextView = (TextView) view.findViewById(R.id.txt_send_gift_address);
        TextView copyTextView = (TextView) view.findViewById(R.id.txt_send_gift_copy);

        // eventName goes into the code view and cdkey into the address view. Empty values keep the
        // layout's own text.
        if (!TextUtils.isEmpty(eventName)) {
            cdkeyTextView.setText(eventName);
        }
        if (!TextUtils.isEmpty(cdkey)) {
            addressTextView.setText(cdkey);
        }
        // Both values are joined with a newline: "E" and "K" copy as "E\nK".
        SendGiftDialogs.bindCopyButton(context, copyListener, dialog, view, eventName + "\n" + cdkey);

        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();

        // Done after show(). The window width is set to the full screen width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = DisplayUtils.getScreenWidth();
        lp.width = screenWidth;
        dialog.onWindowAttributesChanged(lp);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    /**
     * Helper function to bind the "copy" button of a
     * send-gift-to-friend dialog.
     *
     * @param context      the activity context
     * @param copyListener the listener notified after copying
     * @param dialog       the dialog to dismiss after copying
     * @param root         the root view of the dialogs content
     * @param text         the text to copy to the clipboard
     */
    public static void bindCopyButton(final Context context, final SendGiftDialogs.CopyListener copyListener,
                                      final Dialog dialog, final View root, final String text) {
        // The layout must contain txt_send_gift_copy. The click copies, dismisses and then
        // notifies.
        View copyButton = root.findViewById(R.id.txt_send_gift_copy);
        copyButton.setOnClickListener(new CopyClickListener(
                context,
                text,
                dialog,
                copyListener));
    }
}
