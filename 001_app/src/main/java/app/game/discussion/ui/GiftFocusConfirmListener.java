/*
 * Confirm-button handler for GiftFocusDialog: logs an analytics event, runs the caller's onConfirm
 * callback, then closes the dialog.
 */
package app.game.discussion.ui;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.view.View;


public class GiftFocusConfirmListener implements View.OnClickListener {

    public final GiftFocusDialog giftDialog;
    public final GiftFocusDialog.OnGiftFocusListener listener;
    public final Dialog dialog;

    public GiftFocusConfirmListener(GiftFocusDialog giftDialog, GiftFocusDialog.OnGiftFocusListener listener, Dialog dialog) {
        this.giftDialog = giftDialog;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("03301002");
        // onConfirm runs before dismiss, so the callback executes while the dialog is still
        // showing.
        listener.onConfirm();
        dialog.dismiss();
    }
}
