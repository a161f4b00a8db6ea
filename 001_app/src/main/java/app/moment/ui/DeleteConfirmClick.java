/*
 * Confirm handler for the delete prompt that MomentWebMenuListener opens. It shows loading, asks
 * the presenter to update the menu's moment with action code 0, then closes the dialog.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class DeleteConfirmClick implements DialogInterface.OnClickListener {

    public final MomentWebMenuListener menuListener;

    public DeleteConfirmClick(MomentWebMenuListener momentWebMenuListener) {
            menuListener = momentWebMenuListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Loading is shown before the request starts; nothing in this class hides it again.
            menuListener.webActivity.showLoading(true);
            menuListener.webActivity.getPresenter().updateMoment(menuListener.moment, 0);
            dialog.dismiss();
        }
    }
