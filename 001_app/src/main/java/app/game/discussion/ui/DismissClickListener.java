/*
 * Click handler that closes the dialog it was built with; GiftFocusDialog binds it to its cancel
 * button.
 */
package app.game.discussion.ui;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final GiftFocusDialog giftDialog;
    public final Dialog dialog;

    public DismissClickListener(GiftFocusDialog giftDialog, Dialog dialog) {
        this.giftDialog = giftDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
