/*
 * Closes the given dialog on tap. Dismissing also fires the dismiss listener that createDialog
 * attaches, which stops the countdown.
 */
package app.chat.meldelor;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final MeldeLorViewHolder holder;
    public final Dialog dialog;

    public DismissClickListener(MeldeLorViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
