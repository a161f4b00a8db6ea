package app.moment.ui;

import android.content.DialogInterface;

/**
 * Closes the dialog it is attached to, whichever button was pressed, and does nothing else on a
 * click.
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final MomentDetailHeadViewHolder holder;

    public DismissDialogClickListener(MomentDetailHeadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
