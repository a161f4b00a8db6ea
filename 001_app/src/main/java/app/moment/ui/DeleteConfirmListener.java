/*
 * Confirm handler for the remove dialog opened from MomentMenuItemClickListener: on OK it calls
 * callShowLoading on the binder, sends updateMomentLikes with 0 for the menu's moment, then
 * dismisses the dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MomentMenuItemClickListener menuListener;

    public DeleteConfirmListener(MomentMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MomentViewBinder.callShowLoading(menuListener.binder);
        menuListener.binder.actionListener.updateMomentLikes(menuListener.moment, 0);
        dialog.dismiss();
    }
}
