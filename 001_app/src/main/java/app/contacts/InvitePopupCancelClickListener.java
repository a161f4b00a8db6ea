/*
 * Closes the invite popup when its background is tapped.
 */
package app.contacts;

import android.view.View;

public class InvitePopupCancelClickListener implements View.OnClickListener {
    public final InvitePopupDialog dialog;

    public InvitePopupCancelClickListener(InvitePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Goes through InvitePopupDialog's overridden dismiss, so the closing animations play
        // first.
        this.dialog.dismiss();
    }
}
