/*
 * Forwards taps on the popup's copy item to the dialog's shared click handler.
 */
package app.contacts;

import android.view.View;

public class InvitePopupCopyClickListener implements View.OnClickListener {
    public final InvitePopupDialog dialog;

    public InvitePopupCopyClickListener(InvitePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The dialog picks the action from the clicked view's id.
        InvitePopupDialog.handleClick(this.dialog, v);
    }
}
