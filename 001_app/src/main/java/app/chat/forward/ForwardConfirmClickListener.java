/*
 * On confirm, dismisses the dialog and forwards to the chat name captured at construction, so the
 * target is fixed when the dialog is built.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class ForwardConfirmClickListener implements DialogInterface.OnClickListener {
    public final ForwardActivity activity;
    public final String chatName;

    public ForwardConfirmClickListener(ForwardActivity activity, String chatName) {
        this.activity = activity;
        this.chatName = chatName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ForwardActivity.forwardToUser(activity, chatName);
    }
}
