/*
 * Confirm handler for the block dialog opened from MomentMenuItemClickListener: on OK it calls
 * callShowLoading on the binder, calls updateMomentStatus with code 7 for the menu's moment, then
 * dismisses the dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class BlockConfirmListener implements DialogInterface.OnClickListener {

    public final MomentMenuItemClickListener menuListener;

    public BlockConfirmListener(MomentMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MomentViewBinder.callShowLoading(menuListener.binder);
        menuListener.binder.actionListener.updateMomentStatus(menuListener.moment, 7);
        dialog.dismiss();
    }
}
