/*
 * Confirm handler for the detail menu's first entry. Using the shared activity and moment of
 * SnsMomentMenuListener, it shows loading, calls updateMomentLike with action 0 and dismisses the
 * dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class MomentManageConfirmListener implements DialogInterface.OnClickListener {

    private final SnsMomentMenuListener listener;

    public MomentManageConfirmListener(SnsMomentMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.showLoading(true);
        listener.activity.getPresenter().updateMomentLike(listener.moment, 0);
        dialog.dismiss();
    }
}
